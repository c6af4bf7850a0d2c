/*
 * Drops any pair with a negative component: (0, 5) passes, (-1, 5) does not.
 */
package com.valvovia.canread.read

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

fun Flow<Pair<Int, Int>>.filterValidSize() = this.filter {
    it.first >= 0 && it.second >= 0
}
