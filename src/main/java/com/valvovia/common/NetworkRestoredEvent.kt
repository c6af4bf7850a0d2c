/*
 * Empty marker event that NetStateReceiver posts when connectivity returns.
 */
package com.valvovia.common

class NetworkRestoredEvent
