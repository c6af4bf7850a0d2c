/*
 * Turns a recorded click into a ClickEvent tied to the activity, dialog or popup it happened in.
 * The container's creation or show time serves as the parent id.
 */
package app.trace

import com.welbefen.trace.models.ActivityInfo
import com.welbefen.trace.models.ClickEvent
import com.welbefen.trace.models.ClickInfo
import com.welbefen.trace.models.DialogInfo
import com.welbefen.trace.models.PopupWindowInfo

/**
 * For an activity, the creation time is the parent id. Dialogs and popups below use their show
 * time.
 */
fun ActivityInfo.activityToClickEvent(clickInfo: ClickInfo): ClickEvent {
    return createClickEvent(clickInfo, rootId, createTime, name)
}

fun DialogInfo.dialogToClickEvent(clickInfo: ClickInfo): ClickEvent {
    return createClickEvent(clickInfo, rootId, showTime, name)
}

fun PopupWindowInfo.popupToClickEvent(clickInfo: ClickInfo): ClickEvent {
    return createClickEvent(clickInfo, rootId, showTime, name)
}

/**
 * The click time fills both of the first two ClickEvent fields. The container's root id and name
 * are carried along with the original ClickInfo.
 */
fun createClickEvent(
    clickInfo: ClickInfo,
    rootId: Long,
    parentId: Long,
    parentName: String
): ClickEvent {
    return ClickEvent(
        clickInfo.clickTime, clickInfo.clickTime,
        clickInfo.name, parentId,
        rootId, parentName, clickInfo
    )
}
