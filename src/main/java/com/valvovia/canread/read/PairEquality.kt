/*
 * Compares two integer pairs by value: (1, 2) equals (1, 2) but not (2, 1).
 */
package com.valvovia.canread.read

internal object PairEquality : Function2<Pair<Int, Int>, Pair<Int, Int>, Boolean> {
    override fun invoke(old: Pair<Int, Int>, new: Pair<Int, Int>): Boolean {
        return old == new
    }
}
