/*
 * Accepts integer pairs and drops them, so collecting with it only runs the upstream flow.
 */
package com.valvovia.canread.read

import kotlinx.coroutines.flow.FlowCollector

object NoopCollector : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) = discard(value)

    private suspend fun discard(value: Pair<Int, Int>) {
    }
}
