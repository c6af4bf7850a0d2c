/*
 * Receives the result of one fetch; a null data value means no chapter was produced.
 */
package com.valvovia.readbook.pipeline

interface Consumer<Data> {
    fun consume(context: FetchContext, data: Data?)
}
