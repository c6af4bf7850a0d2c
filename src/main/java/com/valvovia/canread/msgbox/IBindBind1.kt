/*
 * Fits wherever an (AppCompatActivity) -> Unit callback is expected, and ignores its argument.
 */
package com.valvovia.canread.msgbox

import androidx.appcompat.app.AppCompatActivity

object IBindBind1 : (AppCompatActivity) -> Unit{
    // Does nothing.
    override fun invoke(p1: AppCompatActivity) {

    }

}
