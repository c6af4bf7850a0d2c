/*
 * Holds a shared OkHttp client and builds clients whose DNS lookups are tuned by a remote config
 * fetched from the API server.
 */
package com.valvovia.common

import android.app.Application
import com.welbefen.dnsoptimize.adapter.DnsOptimizeAdapter
import com.welbefen.network.OkHttpClientFactory
import logging.Logger
import okhttp3.OkHttpClient

object OkHttpManager {

    /**
     * The default block only builds the builder, adding no customization.
     */
    private var okHttpCustomBlock: (OkHttpClient.Builder) -> OkHttpClient = { it.build() }

    val client = OkHttpClientFactory.buildClient(
        OkHttpClient.Builder(), okHttpCustomBlock
    )

    /**
     * Returns an empty string unless the API base URL is non-blank and starts with "http".
     */
    fun getDnsConfigUrl(): String {
        var urlStr = ""
        val baseUrl = ServerUrls.getApiBaseUrl()
        if (baseUrl.isNotBlank() && baseUrl.startsWith("http")) {
            val url = "$baseUrl/time/getconfig?session=522150"
            Logger.debug("DNS url:$url")
            urlStr = url
        }
        return urlStr
    }

    fun createClient(application: Application, builder: OkHttpClient.Builder): OkHttpClient {
        // The URL supplier is passed as a lambda, so the base URL is read when the adapter asks
        // for it.
        return DnsOptimizeAdapter.build(application, builder) { getDnsConfigUrl() }
    }

}
