/*
 * Stores tracking events as JSON keyed by id, with counting and removal.
 */
package com.valvovia.tracker

interface TrackStorage {
    fun count(): Int
    fun saveOneJson(id: Long, json: String)
    fun removeLastN(n: Int)
    fun remove(id: Long)
    fun removeAll(ids: List<Long>)
    fun getAllJson(callback: (List<Long>, String) -> Unit)
}
