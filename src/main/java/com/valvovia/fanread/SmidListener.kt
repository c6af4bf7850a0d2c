/*
 * AtomManager listener that asks FirebaseManager to fetch a token each time an smid is delivered.
 */
package com.valvovia.fanread

import brabevel.AtomManager
import com.valvovia.plugin.FirebaseManager

class SmidListener : AtomManager.AtomListener {
    override fun onSmid(smid: String) {
        FirebaseManager.fetchToken()
    }
}
