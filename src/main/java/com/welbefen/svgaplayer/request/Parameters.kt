package com.welbefen.svgaplayer.request

/** Extra values a request hands on to its fetcher and decoder. */
data class Parameters(private val entries: Map<String, Any?>) {

    fun toBuilder() = ParametersBuilder(this)

    class ParametersBuilder(parameters: Parameters) {

        private val entries = parameters.entries.toMutableMap()

        fun build() = Parameters(entries.toMap())
    }

    companion object {
        @JvmField
        val DEFAULT = Parameters(emptyMap())
    }
}
