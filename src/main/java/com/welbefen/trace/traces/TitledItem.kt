/*
 * Declares a contract for types that expose a read-only title string.
 */
package com.welbefen.trace.traces

interface TitledItem {
    val title: String
}
