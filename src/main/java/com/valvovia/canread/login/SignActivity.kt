/*
 * Runs the sign-in screen: it joins LoginController's listeners in onCreate, leaves them in
 * onDestroy, and starts a Facebook or Google login from the button taps. Each provider's result
 * comes back through onActivityResult, which routes Google's request code to GoogleAuthImpl and
 * any other code to the Facebook callback manager. A token from either provider goes to
 * LoginController.userLogin with the loading view up. The controller's failure callback closes
 * that view; a success at state 4 closes it, sets RESULT_OK and finishes.
 */
package com.valvovia.canread.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleRegistry
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivitySignNewBinding
import com.valvovia.canread.net.AppRegResultEvent
import com.valvovia.canread.net.SignInPageShowEvent
import com.valvovia.canread.net.SigninPageClickEvent
import com.valvovia.canread.setting.feedback.FeedbackActivity
import com.valvovia.canread.web.WebActivity
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginInfo
import com.valvovia.util.ToastHelper
import com.welbefen.isolate.commerce.FirebaseServiceHolder
import com.welbefen.isolate.commerce.GoogleAuthImpl
import standin.SignInStandIn

/**
 * The sign-in screen: Facebook or Google hands its token to LoginController.userLogin, and the
 * screen closes once the user login succeeds. "from" (where the user came from) and "source" go
 * with the trackers.
 */
class SignActivity : BaseActivity<ActivitySignNewBinding>(), LoginCallback {

    companion object {
        private const val GOOGLE_REQUEST_CODE = 100

        fun launch(context: Context, from: String = "other", source: String? = null) {
            val intent = Intent(context, SignActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("source", source)
            // Starting an activity from a context that is not an Activity needs a new task, so the
            // flag is added only in that case.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Passes no source, so the source extra is stored as null.
         */
        fun start(activity: Activity, from: String) = launch(activity, from)
    }

    /** Created on the first Facebook tap, which is also when the SDK is first asked for. */
    private var callbackManager: CallbackManager? = null

    override fun getVBin(): ActivitySignNewBinding = ActivitySignNewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Google sign-in is set up with this screen's lifecycle here in onCreate, before any tap
        // can reach GoogleAuthImpl.signIn.
        GoogleAuthImpl.init(this, "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com", lifecycle as LifecycleRegistry)
        // The listener added here is removed in onDestroy, so the controller stops calling this
        // screen once it is destroyed.
        LoginController.addListener(this)
        with(mViewBinding) {
            titleText.text = getString(R.string.sign_in_title)
            subtitleText.text = getString(R.string.sign_in_tip)
            submitText.text = getString(R.string.sign_in_terms)
            listOf(backIcon, closeIcon, helpIcon, topDivider, bottomDivider, submitText).forEach {
                it.setOnClickListener(this@SignActivity)
            }
        }
        Trackers.sendTrackData(SignInPageShowEvent(from ?: "other"))
    }

    override fun onDestroy() {
        LoginController.removeListener(this)
        // The Facebook callback is unregistered only if a tap created the manager; otherwise
        // nothing was registered.
        callbackManager?.let { LoginManager.getInstance().unregisterCallback(it) }
        super.onDestroy()
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.lf, R.id.lg -> finish()
            R.id.lp -> FeedbackActivity.start(this)
            R.id.a6q -> WebActivity.goService(this)
            R.id.er -> {
                Trackers.sendTrackData(SigninPageClickEvent("facebook", from))
                signInWithFacebook()
            }
            R.id.et -> {
                Trackers.sendTrackData(SigninPageClickEvent("google", from))
                // When FirebaseServiceHolder reports the service unavailable, the Google flow is
                // not started and a toast says why.
                if (FirebaseServiceHolder.isAvailable()) {
                    GoogleAuthImpl.signIn(this, GOOGLE_REQUEST_CODE)
                } else {
                    ToastHelper.showLong("Login failed: google auth is not enable")
                }
            }
        }
    }

    private fun signInWithFacebook() {
        // The manager is created on the first tap and reused by later taps, so onActivityResult
        // feeds the one the login was started with.
        val manager = callbackManager ?: CallbackManager.Factory.create().also { callbackManager = it }
        // registerCallback runs on every tap. onSuccess shows the loading view, which
        // onLoginSuccessed or onLoginFailed closes later.
        LoginManager.getInstance().registerCallback(manager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                showLoad()
                LoginController.userLogin(result.accessToken.token, "facebook", "SignActivity")
            }

            override fun onCancel() {
                ToastHelper.showLong("Login Canceled")
            }

            override fun onError(error: FacebookException) {
                ToastHelper.showLong("Login failed: ${error.message}")
            }
        })
        // A Facebook session left from before is closed so the login starts afresh.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
        val permissions = listOf("email", "public_profile")
        // When SignInStandIn.selected is set, the login goes through SignInStandIn.facebookLogIn
        // instead of the Facebook LoginManager.
        if (SignInStandIn.selected) SignInStandIn.facebookLogIn(this, permissions)
        else LoginManager.getInstance().logInWithReadPermissions(this, manager, permissions)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code other than Google's is handed to the Facebook callback manager, which
        // stays null until the Facebook button has been tapped.
        if (requestCode != GOOGLE_REQUEST_CODE) {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
            return
        }
        GoogleAuthImpl.handleSignInResult(data, { authInfo ->
            val token = authInfo?.token
            if (token != null) {
                showLoad()
                LoginController.userLogin(token, "google", "SignActivity")
            } else {
                ToastHelper.showLong("Login failed: google auth return empty info")
            }
        }, { code, message ->
            ToastHelper.showLong("Login failed: $message ($code)")
        })
    }

    /** Only the user login (state 4) closes the screen; a visitor login in between is not this screen's. */
    override fun onLoginSuccessed(loginState: Int, useCache: Boolean, loginInfo: LoginInfo) {
        if (loginState != 4) return
        closeLoad()
        // The result event carries 0, then 1 when loginInfo marks a first login (else 0), and the
        // platform the login info names.
        Trackers.sendTrackData(AppRegResultEvent(0, from, if (loginInfo.firstLogin) 1 else 0, loginInfo.platform))
        setResult(RESULT_OK)
        finish()
    }

    override fun onLoginFailed(errorCode: Int?, errorMsg: String?, platform: String?) {
        closeLoad()
        // The message falls back to the error code when the controller gives no text; if both are
        // null, the toast shows "null".
        ToastHelper.showLong("Login failed: ${errorMsg ?: errorCode}")
    }
}
