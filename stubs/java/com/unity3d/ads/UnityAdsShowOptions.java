/*
 * Stand-in for Unity Ads (com.unity3d.ads / com.unity3d.services), which no registry here serves.
 * Called members only: initialize succeeds, a load succeeds and a show ends with the callbacks the
 * SDK makes after a completed ad (reward granted).
 */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
