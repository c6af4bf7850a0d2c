/*
 * Single-method sink, declared as a fun interface so that a lambda can serve as the logger.
 */
package app.logging

fun interface Logger {
    fun log(tag: String, msg: String)
}
