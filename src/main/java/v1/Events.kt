package v1

import android.content.Intent

/* The EventBus events the screens post and subscribe to. */

class BookAddedEvent(val bookId: Long, val isAdded: Boolean)

class ChapterUnlockedEvent

class MessageEvent(val type: Int) {
    object Kind {
        fun deepLinkDialogType() = 1
        fun updateCheckedType() = 2
    }

    companion object {
        const val stateChangedType = 3
        const val permissionType = 4
    }
}

class RefreshEvent

class WebReloadEvent

class ReloadWebEvent

class TaskRefreshEvent

class LogoutEvent

class PermissionEvent(val requestCode: Int)

class EditModeEvent(val visible: Boolean)

class PullRefreshEvent

class ShelfReloadEvent

class FastReadEvent(private val show: Boolean) {
    fun isShow() = show
}

class GuideEvent(val type: Int) {
    object types {
        fun registerGuideType() = 1
        fun signTaskType() = 2
    }
}

class PendingTabEvent(val tabIndex: Int)

class TaskEvent(val status: Int) {
    object Status {
        fun finished() = 1
        fun unfinished() = 0
    }
}

/** The home screen posts every activity result as PayResultEvent; the register guide waits for it under this name. */
typealias ActivityResultEvent = PayResultEvent

class AppLanguageEvent(val type: Int) {
    companion object {
        const val TYPE_DEEP_LINK_ADS = 1
        const val TYPE_APP_UPDATE = 2
    }
}

class EntranceTabEvent(val innerIndex: Int)

class LoginRefreshEvent(val params: Map<String, String>?)

class PageTabEvent(val type: Int) {
    companion object {
        const val TYPE_HIS = 1
    }
}

class PayResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)

class ShowMallTabEvent

class UnlockEvent

class UpdateDialogEvent(val show: Boolean = true)
