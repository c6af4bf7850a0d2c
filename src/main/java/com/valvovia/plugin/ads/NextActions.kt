/*
 * Mutable holder for two optional (Int, String) callbacks, both initially null.
 */
package com.valvovia.plugin.ads

internal class NextActions(
    var tryLoadNext: ((Int, String)->Unit)? = null,
    var tryShowNext: ((Int, String)->Unit)? = null
)
