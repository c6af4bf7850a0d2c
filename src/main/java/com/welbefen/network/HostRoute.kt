package com.welbefen.network

/**
 * @param host domain name
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class HostRoute(
    val host: String = "",
)
