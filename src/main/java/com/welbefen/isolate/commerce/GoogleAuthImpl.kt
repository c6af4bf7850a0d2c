/*
 * Runs Google sign-in for an activity. `init` builds the sign-in client with email, profile and
 * ID-token requests and ties its lifetime to the given lifecycle. `signIn` checks Play services,
 * signs out any remembered account and starts the sign-in activity, whose returned intent the
 * caller must pass to `handleSignInResult`. The client is cleared on `ON_DESTROY`, after which
 * `signIn` launches nothing until `init` runs again. When `SignInStandIn.selected` is true, both
 * the availability check and the sign-in intent come from `SignInStandIn` instead of Play
 * services.
 */
package com.welbefen.isolate.commerce

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import auth.GoogleAuthInfo
import standin.SignInStandIn

object GoogleAuthImpl : LifecycleEventObserver {

    private var signInClient: GoogleSignInClient? = null

    fun init(activity: Activity, requestToken: String, lifecycleRegistry: LifecycleRegistry) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestIdToken(requestToken)
            .build()

        signInClient = GoogleSignIn.getClient(activity, gso)

        lifecycleRegistry.addObserver(this)
    }

    fun signIn(activity: Activity, requestCode: Int) {
        val errorCode = isPlayServicesAvailable(activity)

        if (errorCode != ConnectionResult.SUCCESS) {
            showPlayServicesError(activity, errorCode)
            return
        }
        // Signing out a remembered account first keeps sign-in from silently reusing the last
        // account. The launch waits for sign-out to finish and runs whether sign-out succeeded or
        // failed.
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        if (account != null) {
            signInClient?.signOut()
                ?.addOnCompleteListener(activity) {
                    launchSignIn(activity, requestCode)
                }
        } else {
            launchSignIn(activity, requestCode)
        }
    }

    /** With the sign-in stand-in (stubs/java/standin), it answers for Play services, which is then there. */
    fun isPlayServicesAvailable(context: Context): Int =
        if (SignInStandIn.selected) ConnectionResult.SUCCESS
        else GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

    fun handleSignInResult(
        data: Intent?,
        success: (GoogleAuthInfo?) -> Unit,
        failed: (Int, String) -> Unit
    ) {
        // Failures, including a cancelled sign-in, are thrown as `ApiException` and go to `failed`
        // with the status code and its name. Success may pass null when no account came back.
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            val account = task.getResult(ApiException::class.java)
            val info = account?.run {
                GoogleAuthInfo(
                    accountCode = this.account,
                    photoUrl = this.photoUrl,
                    displayName = displayName,
                    email = email,
                    familyName = familyName,
                    givenName = givenName,
                    id = id,
                    idToken = idToken,
                    serverAuthCode = serverAuthCode
                )
            }
            success(info)
        } catch (e: ApiException) {
            failed(e.statusCode, GoogleSignInStatusCodes.getStatusCodeString(e.statusCode))
        }
    }

    fun getErrorMessage(code: Int): String = GoogleApiAvailability.getInstance().getErrorString(code)

    private fun launchSignIn(activity: Activity, requestCode: Int) {
        signInClient?.let { client ->
            val intent = if (SignInStandIn.selected) SignInStandIn.googleSignInIntent(activity) else client.signInIntent
            // The result comes back through the activity's `onActivityResult` with this
            // `requestCode`. The activity then hands the data to `handleSignInResult`.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private fun showPlayServicesError(activity: Activity, errorCode: Int) {
        val apiInstance = GoogleApiAvailability.getInstance()
        // Runs before the dialog or toast in either case. The 200 below is the request code the
        // error dialog uses for its resolution result.
        apiInstance.makeGooglePlayServicesAvailable(activity)
        if (apiInstance.isUserResolvableError(errorCode)) {
            apiInstance.getErrorDialog(activity, errorCode, 200)?.show()
        } else {
            val errorMessage = apiInstance.getErrorString(errorCode)
            Toast.makeText(activity, "Google Service Error: $errorMessage", Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Dropping the client on `ON_DESTROY` means later calls find null and do nothing until
            // `init` is called again.
            Lifecycle.Event.ON_DESTROY -> {
                signInClient = null
            }

            else -> {
                // Do nothing
            }
        }
    }
}
