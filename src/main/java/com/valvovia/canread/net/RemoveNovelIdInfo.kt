/*
 * Wraps one novel id string in a value type that implements ProguardDefense.
 */
package com.valvovia.canread.net

import com.welbefen.util.ProguardDefense

data class RemoveNovelIdInfo(
    val novelid:String
):ProguardDefense
