/*
 * Lets the adapter fill any inbox row and give it a tap callback that receives the host activity.
 */
package com.valvovia.canread.msgbox

import androidx.appcompat.app.AppCompatActivity
import com.valvovia.canread.net.service.MsgBoxMessageItemModel

interface MsgBoxItemBinder {

    fun bind(data: MsgBoxMessageItemModel, onClick: (AppCompatActivity) -> Unit)

}
