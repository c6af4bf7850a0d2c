/*
 * An inbox page that reuses BaseInboxFragment unchanged and is built through its factory.
 */
package com.valvovia.canread.msgbox

class NotificationFragment : BaseInboxFragment() {

    companion object Factory {
        fun create() = NotificationFragment()
    }
}
