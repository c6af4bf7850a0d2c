/*
 * An OkHttp interceptor that appends each non-null entry of the supplied map to every request URL
 * as a query parameter. The provider is called again for each request.
 */
package net

import okhttp3.Interceptor
import okhttp3.Response

class QueryParamInterceptor(
    val getAtomMap: () -> Map<String, Any?>
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val urlBuilder = originalRequest.url.newBuilder()

        val provider = getAtomMap()
        provider.entries.forEach { entry ->
            entry.value?.let {
                urlBuilder.addQueryParameter(entry.key, it.toString())
            }
        }
        val newUrl = urlBuilder.build()
        val newRequest = originalRequest.newBuilder()
            .url(newUrl)
            .build()

        return chain.proceed(newRequest)
    }
}
