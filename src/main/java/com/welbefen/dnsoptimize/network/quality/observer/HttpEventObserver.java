/*
 * Declares per-call hooks that follow an OkHttp call through start, end and failure, DNS lookup,
 * connect and TLS, connection acquire and release, and the request and response headers and
 * bodies. Every hook has an empty default body, so an implementation overrides only the stages it
 * measures. A Factory makes a separate observer for each Call, so an implementation can keep that
 * request's timing state in its own fields. Each hook gets the Call first, which tells one
 * observer which request an event belongs to.
 */
package com.welbefen.dnsoptimize.network.quality.observer;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 负责感知和记录HTTP事件
 */
public interface HttpEventObserver {

    /** 每次请求时会创建一个Observer */
    interface Factory {
        /** 服务于一个请求的观察者 */
        HttpEventObserver create(Call call);
    }

    default void callStart(Call call) {}

    default void callFailed(Call call, IOException ioe) {}

    default void callEnd(Call call) {}

    default void dnsStart(Call call, String domainName) {}

    /**
     * The address list may be null, so an implementation that reads it must check for null first.
     */
    default void dnsEnd(Call call, String domainName, @Nullable List<InetAddress> inetAddressList) {}

    default void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {}

    default void secureConnectStart(Call call) {}

    default void secureConnectEnd(Call call, @Nullable Handshake handshake) {}

    default void connectEnd(Call call, InetSocketAddress inetSocketAddress, @Nullable Proxy proxy,
                            @Nullable Protocol protocol) {}

    /**
     * The protocol, proxy and exception may all be null here.
     */
    default void connectFailed(Call call, InetSocketAddress inetSocketAddress, @Nullable Proxy proxy,
                               @Nullable Protocol protocol, @Nullable IOException ioe) {}

    default void connectionAcquired(Call call, Connection connection) {}

    default void connectionReleased(Call call, Connection connection) {}

    default void requestHeadersStart(Call call) {}

    default void requestHeadersEnd(Call call, Request request) {}

    default void requestBodyStart(Call call) {}

    default void requestBodyEnd(Call call, long byteCount) {}

    default void responseHeadersStart(Call call) {}

    default void responseHeadersEnd(Call call, Response response) {}

    default void responseBodyStart(Call call) {}

    default void responseBodyEnd(Call call, long byteCount) {}

}
