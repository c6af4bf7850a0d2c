/*
 * Event carrying a showPoint flag, true by default, and implementing ProguardDefense.
 */
package com.valvovia.canread.event

import com.welbefen.util.ProguardDefense

class AppUpgradeEvent(
    var showPoint: Boolean = true
) : ProguardDefense
