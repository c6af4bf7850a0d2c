package com.valvovia.common

import android.app.Application
import com.welbefen.dnsoptimize.adapter.DnsOptimizeAdapter
import com.welbefen.network.OkHttpClientFactory
import logging.Logger
import okhttp3.OkHttpClient

object OkHttpManager {

    private var okHttpCustomBlock: (OkHttpClient.Builder) -> OkHttpClient = { it.build() }

    val client = OkHttpClientFactory.buildClient(
        OkHttpClient.Builder(), okHttpCustomBlock
    )

    /**
     * Returns "" unless the base URL is non-blank and starts with "http".
     */
    fun getDnsConfigUrl(): String {
        var urlStr = ""
        var temp = ServerUrls.getApiBaseUrl()
        if (temp.isNotBlank() && temp.startsWith("http")) {
            var temp2 = "$temp/time/getconfig?session=522150"
            Logger.debug("DNS url:$temp2")
            urlStr = temp2
        }
        return urlStr
    }

    fun createClient(application: Application, builder: OkHttpClient.Builder): OkHttpClient {
        // The URL is passed as a lambda, so the adapter reads it when invoked rather than here.
        val client = DnsOptimizeAdapter.build(application, builder) { getDnsConfigUrl() }
        return client
    }

}
