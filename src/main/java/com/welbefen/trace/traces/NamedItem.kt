/*
 * Declares a contract for types that expose a read-only name string.
 */
package com.welbefen.trace.traces

interface NamedItem {
    val name: String
}
