package messaging

/**
 * One of the two runs per TokenFetcher.fetchToken; the exception may be null.
 */
interface TokenCallback {
    fun onSuccess(token: String)
    fun onFailure(e: Exception?)
}
