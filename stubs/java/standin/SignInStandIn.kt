/*
 * A plain stand-in for the sign-in services, written for this project: Google's (its account chooser
 * in Google Play services) and Facebook's (its app or login page), which this machine doesn't have.
 * It is no part of either library, which stay the real ones: it stands where the service would answer,
 * and only when the JVM system property fanread.signInStandIn is "true" (the tests and the start command
 * set it; GoogleAuthImpl, SignActivity and RegisterGuideDialog ask `selected`).
 * The user types the account's name and email and continues; the stand-in issues an account and a token
 * for it and hands them back as the service does, to the libraries' own result handling: Google's as
 * Play services' sign-in result (GoogleSignIn.getSignedInAccountFromIntent reads it), Facebook's as its
 * login result under Facebook's login request code (CallbackManager and LoginManager read it). The token
 * is JWT-shaped and unsigned ({"sub", "name", "email"}): it names the account, and nothing here can sign
 * for Google or Facebook.
 */
package standin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginClient
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import org.json.JSONObject
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Date

object SignInStandIn {
    val selected: Boolean get() = System.getProperty("fanread.signInStandIn") == "true"

    /** Takes the place of Google's sign-in intent; the result comes back as Play services gives it. */
    fun googleSignInIntent(context: Context): Intent =
        Intent(context, SignInStandInActivity::class.java).putExtra("platform", "google")

    /** Takes the place of Facebook's login for [permissions]; the result comes back under Facebook's login request code. */
    fun facebookLogIn(activity: Activity, permissions: Collection<String>) = activity.startActivityForResult(
        Intent(activity, SignInStandInActivity::class.java).putExtra("platform", "facebook")
            .putStringArrayListExtra("permissions", ArrayList(permissions)),
        CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
    )

    /** The account's id on the platform, the same for the same email. */
    fun accountId(email: String): String =
        BigInteger(1, MessageDigest.getInstance("SHA-256").digest(email.lowercase().toByteArray())).toString().take(18)

    fun token(id: String, name: String, email: String): String {
        fun part(json: JSONObject) = Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part(JSONObject().put("alg", "none").put("typ", "JWT")) + "." +
                part(JSONObject().put("sub", id).put("name", name).put("email", email)) + "."
    }
}

/** The stand-in's screen: the account's name and email, Continue and Cancel. */
class SignInStandInActivity : Activity() {
    lateinit var name: EditText
    lateinit var email: EditText
    lateinit var continueButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val platform = intent.getStringExtra("platform")
        name = EditText(this).apply { hint = "Name" }
        email = EditText(this).apply { hint = "Email" }
        continueButton = Button(this).apply { text = "Continue"; setOnClickListener { signIn(platform) } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 96, 48, 48)
            addView(TextView(this@SignInStandInActivity).apply {
                text = "Sign in with ${if (platform == "google") "Google" else "Facebook"} (stand-in)"
                textSize = 20f
            })
            addView(name)
            addView(email)
            addView(continueButton)
            addView(Button(this@SignInStandInActivity).apply { text = "Cancel"; setOnClickListener { finish() } })
        })
    }

    private fun signIn(platform: String?) {
        val email = email.text.toString().trim()
        if (email.isEmpty()) return
        val name = name.text.toString().trim().ifEmpty { email.substringBefore('@') }
        val id = SignInStandIn.accountId(email)
        val token = SignInStandIn.token(id, name, email)
        val result = Intent()
        if (platform == "google") {
            // What Play services' sign-in hands back: the account (with its ID token) and a success status.
            val account = GoogleSignInAccount.zaa(id, token, email, name, name.substringBefore(' '), name.substringAfter(' ', ""),
                null, System.currentTimeMillis() / 1000 + 3600, id, setOf(Scope("email"), Scope("profile")))
            result.putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        } else {
            // What Facebook's login hands back: its request and the access token granted for it.
            val permissions = intent.getStringArrayListExtra("permissions").orEmpty().toSet()
            val appId = FacebookSdk.getApplicationId()
            val request = LoginRequests.of(permissions)
            val accessToken = AccessToken(token, appId, id, permissions, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000), Date(), null)
            result.putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, accessToken))
        }
        setResult(RESULT_OK, result)
        finish()
    }
}

/** Facebook's login request for the permissions, built by the library's own LoginManager. */
private object LoginRequests : LoginManager() {
    fun of(permissions: Collection<String>): LoginClient.Request = createLoginRequest(permissions)
}
