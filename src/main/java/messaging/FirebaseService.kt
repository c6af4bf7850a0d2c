package messaging

import android.content.Intent

/**
 * What FirebaseMessageService hands on: a message's data, a new token and each intent it handles.
 */
interface FirebaseService {
    fun onMessage(data: Map<String, String>)
    fun onToken(token: String)
    fun onIntent(intent: Intent)
}
