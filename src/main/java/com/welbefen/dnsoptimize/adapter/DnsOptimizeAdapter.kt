package com.welbefen.dnsoptimize.adapter

import android.app.Application
import com.welbefen.dnsoptimize.core.AppDns
import okhttp3.OkHttpClient

/**
 * Builds a client that resolves through AppDns. The DNS config that configUrl names is not
 * fetched: AppDns keeps to the system's resolver.
 */
object DnsOptimizeAdapter {

    fun build(application: Application, builder: OkHttpClient.Builder, configUrl: () -> String): OkHttpClient {
        return builder.dns(AppDns()).build()
    }
}
