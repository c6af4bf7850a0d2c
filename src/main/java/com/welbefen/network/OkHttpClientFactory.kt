/*
 * Prepares an OkHttpClient builder with SslConfig's TLS settings and fixed timeouts, then lets an
 * optional caller block finish it.
 */
package com.welbefen.network

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal object OkHttpClientFactory {

    fun buildClient(
        builder: OkHttpClient.Builder,
        customOkHttpBlock: ((OkHttpClient.Builder) -> OkHttpClient?)?,
    ): OkHttpClient {
        // SSL socket factory and trust manager for HTTPS connections
        builder.sslSocketFactory(SslConfig.getSslContext().socketFactory, SslConfig.getTrustManager())
        // Hostname verifier for HTTPS connections
        builder.hostnameVerifier(SslConfig.getHostnameVerifier())

        // 10 s to connect, 20 s each to read and write.
        builder.connectTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(20 * 1000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(20 * 1000L, TimeUnit.MILLISECONDS)

        // The block runs after these defaults so it can change them. A client it returns is used
        // as is, and a null result falls back to building the prepared builder.
        if (customOkHttpBlock != null) {
            val client = customOkHttpBlock.invoke(builder)
            if (client != null) {
                return client
            }
        }

        return builder.build()
    }
}
