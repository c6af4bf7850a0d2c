/*
 * Shows a non-cancelable sign-in prompt offering Facebook and Google login, with bonus text when
 * the caller marks it as a login case with a positive bonus. onCreate wires the click handlers,
 * the Facebook callback and Google auth, and registers the dialog as a LoginController listener
 * and an EventBus subscriber. Activity results come back as ActivityResultEvent and are routed by
 * request code to the Google or Facebook handler. Tokens are handed to LoginController, whose
 * answer reaches onLoginSuccessed. finishLogin closes the loading indicator and dismisses, and
 * dismiss clears the EventBus registration and the show flags.
 */
package com.valvovia.canread.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleRegistry
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.DialogRegisterGuideBinding
import com.valvovia.canread.login.LoginCallback
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.net.AppRegResultEvent
import com.valvovia.canread.net.SigninPageClickEvent
import com.valvovia.canread.web.WebActivity
import com.valvovia.fanread.R
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginInfo
import com.valvovia.user.LoginStorage
import com.valvovia.util.ToastHelper
import com.valvovia.widget.dialog.CommonDialog
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.welbefen.isolate.commerce.FirebaseServiceHolder
import com.welbefen.isolate.commerce.GoogleAuthImpl
import standin.SignInStandIn
import v1.ActivityResultEvent
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ext.TitleBarUtils

class RegisterGuideDialog : CommonDialog<DialogRegisterGuideBinding>,
    View.OnClickListener, LoginCallback {

    private val activity: BaseActivity<*>
    private val isLogin: Boolean
    /**
     * Mutable so setBonus can change it, but onCreate reads it only once, so a later change does
     * not update the text already shown.
     */
    private var bonus: Int?
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * The dialog is built on activity, which also hosts the loading indicator and both sign-in
     * flows.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        context: Context,
        activity: BaseActivity<*>,
        isLogin: Boolean = false,
        bonus: Int? = null
    ) : super(activity, R.style.gx) {
        this.isLogin = isLogin
        this.bonus = bonus
        this.activity = activity
    }

    override fun getVB(): DialogRegisterGuideBinding {
        return DialogRegisterGuideBinding.inflate(layoutInflater)
    }

    /**
     * Runs on every close, including after a login; writing false makes shouldShowGuide return
     * false from then on, and clearing isGuideShowing lets a later instance show again.
     */
    override fun dismiss() {
        EventBus.getDefault().unregister(this)
        CanreadConfig.mmkv.value.putBoolean("RegisterGuideDialog", false)
        isGuideShowing = false
        super.dismiss()
    }

    /**
     * The four strings are joined in order and both link ranges are found with indexOf, which
     * returns the first match, so the text of tips2 and tipsYcc must not also appear earlier in
     * the joined string.
     */
    private fun initBottomTips(linkColor: Int) {
        val tips1: String = context.getString(R.string.ia)
        val tips2: String = context.getString(R.string.ib)
        val tips3: String = context.getString(R.string.ic)
        val tipsYcc: String = context.getString(R.string.id)

        val spannableString = SpannableStringBuilder()
            .append(tips1)
            .append(tips2)
            .append(tips3)
            .append(tipsYcc)
        var startIndex = spannableString.indexOf(tips2)
        var endIndex = startIndex + tips2.length
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.goService(context)
            }

            // Overriding without calling super skips ClickableSpan's default underline, so the
            // UnderlineSpan added next supplies it.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)


        startIndex = spannableString.indexOf(tipsYcc)
        endIndex = startIndex + tipsYcc.length
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.goPolicy(context)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(
            UnderlineSpan(),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        dialogVB.textFourth.apply {
            // LinkMovementMethod is what routes taps to the ClickableSpans; highlightColor 0 is
            // fully transparent, so no highlight shows on tap.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
            highlightColor = 0
        }
    }

    /**
     * Results reach this callback only after handleActivityResult passes them to callbackManager.
     */
    private fun registerFacebookCallback() {
        LoginManager.getInstance().registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val token = result.accessToken.token
                Logger.info(TitleBarUtils.getTag(this), "Login Facebook success")
                // The dialog closes right after handing over the token, while LoginController's
                // answer arrives later through onLoginSuccessed, which calls finishLogin again.
                LoginController.userLogin(token, "facebook", "RegisterGuideDialog")
                finishLogin()
            }

            override fun onCancel() {
                // No login follows a cancel, so the listener is removed before closing; onError
                // does the same.
                LoginController.removeListener(this@RegisterGuideDialog)
                finishLogin()
                ToastHelper.showLong("Login Canceled")
                Logger.debug(TitleBarUtils.getTag(this), "Login Facebook cancel")
            }

            override fun onError(error: FacebookException) {
                LoginController.removeListener(this@RegisterGuideDialog)
                finishLogin()
                ToastHelper.showLong("Login failed: ${error.message}")
                Logger.error(TitleBarUtils.getTag(this), "Login Facebook error [msg:${error.message}]")
            }
        })
    }

    private fun initGoogleAuth() {
        GoogleAuthImpl.init(
            activity,
            "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com",
            activity.lifecycle as LifecycleRegistry,
        )
    }

    fun setBonus(bonus: Int?) {
        this.bonus = bonus
    }

    fun showLoading() {
        activity.showLoad()
    }

    /**
     * Called from each sign-in outcome; dismiss then also clears the EventBus registration and the
     * guide flags.
     */
    fun finishLogin() {
        activity.closeLoad()
        dismiss()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes other than these two are ignored.
        when (requestCode) {
            // Matches the request code passed to GoogleAuthImpl.signIn in onClick.
            100 -> {
                showLoading()
                GoogleAuthImpl.handleSignInResult(
                    data,
                    { authInfo ->
                        finishLogin()
                        // let runs even when authInfo or its token is null, so the null case is
                        // handled by the branch inside; in these lambdas this is the dialog, so
                        // removeListener removes the dialog itself.
                        authInfo?.token.let {
                            Logger.debug(TitleBarUtils.getTag(this), "Google login success")
                            if (it != null) {
                                LoginController.userLogin(it, "google", "RegisterGuideDialog")
                            } else {
                                LoginController.removeListener(this)
                                ToastHelper.showLong("Login failed: google auth return empty info")
                                Logger.error(TitleBarUtils.getTag(this), "Google login failed, token is empty")
                            }
                        }
                    },
                    { exceptionCode, exceptionMessage ->
                        LoginController.removeListener(this)
                        finishLogin()
                        ToastHelper.showLong("Login failed: $exceptionMessage ($exceptionCode)")
                        Logger.error(TitleBarUtils.getTag(this), "Google login failed, code=$exceptionCode")
                    }
                )
            }

            // Passed to callbackManager, which forwards it to the FacebookCallback registered in
            // registerFacebookCallback.
            64206 -> {
                showLoading()
                callbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside taps do not close it, so it ends only through the close view or a
        // sign-in outcome.
        setCancelable(false)
        initGoogleAuth()
        registerFacebookCallback()
        // Added before any sign-in can start, so login results reach onLoginSuccessed.
        LoginController.addListener(this)

        dialogVB.also {
            it.imageSecond.setOnClickListener(this)
            it.divider.setOnClickListener(this)
            it.imageFirst.setOnClickListener(this)
            initBottomTips(ContextCompat.getColor(context, R.color.jo))
            // bonus is a mutable property, so the null check does not smart-cast it and !! is
            // needed; a null, zero or negative bonus hides both text views.
            if (isLogin && bonus != null && bonus!! > 0) {
                it.textFirst.text = String.format(context.getString(R.string.i8), bonus)
                it.textSecond.text = String.format(context.getString(R.string.i7), bonus)
            } else {
                it.textFirst.visibility = View.GONE
                it.textSecond.visibility = View.GONE
            }
        }

        // Registered last; dismiss is where it is unregistered.
        EventBus.getDefault().register(this)
    }

    override fun onLoginFailed(code: Int?, msg: String?, detail: String?) {
        super.onLoginFailed(code, msg, detail)
    }

    override fun onLoginSuccessed(
        loginState: Int,
        useCache: Boolean,
        loginInfo: LoginInfo
    ) {
        super.onLoginSuccessed(loginState, useCache, loginInfo)
        // All branching and tracking apply only when loginState is 4; finishLogin runs for any
        // state.
        if (loginState == 4) {
            if (loginInfo.firstLogin) {
                if (!TextUtils.equals("task", "RegisterGuideDialog")) {
                    WebActivity.goRewards(
                        activity,
                        "app_login",
                        true
                    )
                }
                // Records a first Facebook login, so the non-first branch later shows no toast.
                if (TextUtils.equals(loginInfo.platform, "facebook")) {
                    LoginStorage.setFacebookLogin(true)
                }
            } else {
                // 如果不是首登，偶然用Facebook登录，toast提示
                if (TextUtils.equals(loginInfo.platform, "facebook")) {
                    // The toast shows at most once, since the flag is set right after it.
                    if (!LoginStorage.isFacebookLogin()) {
                        ToastHelper.showShort(R.string.d8)
                        LoginStorage.setFacebookLogin(true)
                    }
                }
            }
            // The third argument is 1 for a first login and 0 otherwise.
            Trackers.sendTrackData(
                AppRegResultEvent(
                    0, "RegisterGuideDialog",
                    if (loginInfo.firstLogin) 1 else 0,
                    loginInfo.platform
                )
            )
        }
        finishLogin()
    }

    override fun onLogout() {
        super.onLogout()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.o1 -> {
                // Closed with no sign-in of its own under way, so no login result is for it.
                LoginController.removeListener(this)
                dismiss()
            }
            R.id.er -> {
                // Any current Facebook session is logged out first; SignInStandIn.selected then
                // chooses which of the two calls starts the login, both with the same permissions.
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut()
                }
                if (SignInStandIn.selected) SignInStandIn.facebookLogIn(activity, listOf("email", "public_profile"))
                else LoginManager.getInstance()
                    .logInWithReadPermissions(activity, listOf("email", "public_profile"))
                Trackers.sendTrackData(
                    SigninPageClickEvent(
                        "facebook",
                        "guide_dialog"
                    )
                )
            }
            R.id.et -> {
                // When FirebaseServiceHolder is not available, only a toast appears and no result
                // comes back.
                if (FirebaseServiceHolder.isAvailable()) {
                    GoogleAuthImpl.signIn(activity, 100)
                } else {
                    ToastHelper.showLong("Login failed: google auth is not enable")
                }
                // The click is tracked whether or not sign-in could start.
                Trackers.sendTrackData(
                    SigninPageClickEvent(
                        "google",
                        "guide_dialog"
                    )
                )
            }
        }
    }

    /**
     * MAIN thread mode delivers on the main thread, which the loading indicator and dismiss need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActivityResultEvent) {
        handleActivityResult(event.requestCode, event.resultCode, event.data)
    }

    companion object {

        /**
         * Shared by all instances, so a second dialog's show does nothing until dismiss resets it.
         */
        var isGuideShowing: Boolean = false

        /**
         * Shown only to grade-2 visitors who have not registered and have not closed the guide before.
         */
        fun shouldShowGuide(): Boolean {
            // A null loginInfo makes both comparisons false; the stored flag reads true when never
            // written, and only dismiss writes it.
            return LoginStorage.isVisitor && LoginStorage.loginInfo?.grade == 2 &&
                    LoginStorage.loginInfo?.isRegistered == false && CanreadConfig.mmkv.value
                .getBoolean("RegisterGuideDialog", true)
        }
    }

    override fun show() {
        // Returns without showing if any instance is already showing.
        if (isGuideShowing)
            return
        isGuideShowing = true
        super.show()
    }
}
