package com.valvovia.canread.read

/** [ReaderViewModel.applyUnlockStatus] 发送 requestOpen 状态。 */
public suspend fun ReaderViewModel.emitUnlockState(requestOpen: Boolean) {
    // Must run inside a coroutine, because emit on the flow suspends.
    unlockStateFlow.emit(requestOpen)
}
