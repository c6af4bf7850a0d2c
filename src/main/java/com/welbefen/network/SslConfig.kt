/*
 * Supplies the TLS pieces used by OkHttpClientFactory: the platform default hostname verifier, a
 * trust manager holding the platform's default trusted certificates, and an SSLContext built on
 * that trust manager.
 */
package com.welbefen.network

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal object SslConfig {

    fun getSslContext() = sslContext

    fun getTrustManager() = trustManager

    fun getHostnameVerifier() = hostnameVerifier

    private val hostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    // Platform default certificate validation
    private val trustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            // A null key store makes the factory load the platform's default trusted certificates;
            // first() throws if no X509 trust manager is returned.
            init(null as KeyStore?)
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    /**
     * Declared after trustManager because properties initialise in order. With no key managers,
     * the context presents no client certificate.
     */
    private val sslContext = SSLContext.getInstance("SSL").apply {
        init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
    }
}
