package auth

import android.accounts.Account
import android.net.Uri

/**
 * The Google account that signed in; token is the ID token that the app's third-party login sends.
 */
data class GoogleAuthInfo(
    val accountCode: Account?,
    val photoUrl: Uri?,
    val displayName: String?,
    val email: String?,
    val familyName: String?,
    val givenName: String?,
    val id: String?,
    val idToken: String?,
    val serverAuthCode: String?
) {
    val token: String? get() = idToken
}
