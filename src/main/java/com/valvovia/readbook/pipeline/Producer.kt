/*
 * Produces data for a fetch context by handing it to a consumer rather than returning it.
 */
package com.valvovia.readbook.pipeline

interface Producer<Data> {
    fun produce(context: FetchContext, consumer: Consumer<Data>)
}
