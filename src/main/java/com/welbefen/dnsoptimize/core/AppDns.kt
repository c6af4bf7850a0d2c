package com.welbefen.dnsoptimize.core

import java.net.InetAddress
import okhttp3.Dns

/**
 * The app's resolver: hands every lookup on to the system's.
 */
class AppDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
