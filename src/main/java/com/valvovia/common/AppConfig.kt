/*
 * Keeps app-wide membership, loading, ad, free-trial and new-user flags as state flows, and runs a
 * countdown for the limited-free period. limitFreeExpiredTime publishes the remaining value and
 * then lowers it by one each second on a timer thread. Each value is emitted to expiredTimeFlow
 * from a main-thread coroutine, so collectors see the countdown on the main scope.
 */
package com.valvovia.common

import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object AppConfig {
    var memberFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val adHiddenFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
    var freeTrialFlow = MutableStateFlow(false)
    var freeLimitDays = 0
    var newUserFlow = MutableStateFlow(false)

    var expiredTimeFlow = MutableStateFlow(0L)
    var freeExpiredTime: Long = 0
        private set
    private var freeTimer: Timer? = null

    /**
     * Restarts the countdown from time. For example, time 3 emits 3 at once, then 2, 1 and 0 at
     * one-second intervals, and then the task stops.
     */
    fun limitFreeExpiredTime(time: Long) {
        freeExpiredTime = time
        MainScope().launch {
            expiredTimeFlow.emit(freeExpiredTime)
        }

        // Cancels any earlier countdown first, so only one timer lowers freeExpiredTime.
        if (freeTimer != null) {
            freeTimer!!.cancel()
        }

        freeTimer = Timer()
        freeTimer?.schedule(
            object : TimerTask() {
                override fun run() {
                    // The value still emitted when it reaches zero is what lets collectors see the
                    // end of the period.
                    freeExpiredTime--
                    if (freeExpiredTime <= 0) {
                        cancel()
                    }
                    MainScope().launch {
                        expiredTimeFlow.emit(freeExpiredTime)
                    }
                }
            },
            1000, 1000,
        )
    }
}
