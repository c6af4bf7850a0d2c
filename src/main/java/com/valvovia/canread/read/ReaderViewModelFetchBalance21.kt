package com.valvovia.canread.read

/** [ReaderViewModel.fetchBalance] 发送 gold 与 bonus。 */
public suspend fun ReaderViewModel.emitBalance(gold: Int, bonus: Int) {
    // Gold is first in the pair, so collectors read first as gold and second as bonus.
    bookPositionFlow.emit(gold to bonus)
}
