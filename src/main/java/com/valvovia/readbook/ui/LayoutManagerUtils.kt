/*
 * Extension helpers that return the first and last visible adapter positions as a two-element
 * array.
 */
package com.valvovia.readbook.ui

import androidx.recyclerview.widget.LinearLayoutManager

fun LinearLayoutManager.getVisiblePositions() = findVisiblePositions()

fun LinearLayoutManager.findVisiblePositions(): Array<Int> {
    return arrayOf(findFirstVisibleItemPosition(), findLastVisibleItemPosition())
}
