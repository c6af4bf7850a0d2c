/*
 * Hosts the reward web page in a child WebFragment and shows an error layout with a refresh button
 * when login fails. initViews attaches the lazily built WebFragment. A login success, a refresh
 * tap, or a resume that finds the stored isVip value differing from loggedIn each reach
 * showWebFragment, which swaps the error layout for the content and reloads the reward URL.
 * loggedIn is written only in loadUser.
 */
package com.valvovia.canread.main.reward

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.valvovia.canread.databinding.FragmentRewardBinding
import com.valvovia.canread.main.BaseMainFragment
import com.valvovia.canread.web.fragment.WebFragment
import com.valvovia.common.ServerUrls
import com.valvovia.fanread.R
import com.valvovia.user.LoginInfo
import com.valvovia.user.LoginStorage

class RewardFragment : BaseMainFragment<FragmentRewardBinding>() {
    override fun createViewBinding(inflater: LayoutInflater): FragmentRewardBinding {
        return FragmentRewardBinding.inflate(inflater)
    }

    /**
     * Built once on first access, so initViews and showWebFragment share one instance; the cast in
     * showWebFragment relies on it being a WebFragment.
     */
    val webFragment: Fragment by lazy {
        WebFragment.newInstance(
            ServerUrls.instance.rewardUrl,
            true,
            type = 1,
            isTitleMask = true,
            isMainPage = true
        )
    }

    /**
     * Starts null, so onResume reloads unless the stored isVip is also null.
     */
    private var loggedIn: Boolean? = null

    override fun initViews() {
        // commitAllowingStateLoss lets the transaction run even after the fragment state has been
        // saved.
        childFragmentManager.beginTransaction()
            .replace(viewBinding.contentLayout.id, webFragment, "RewardFragment")
            .commitAllowingStateLoss()

        viewBinding.netErrorLayout.setOnRefreshClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_refresh) {
            showLoad2()
            refreshData()
        }
    }

    override fun onLoginFailed(errorCode: Int?, errorMsg: String?, platform: String?) {
        super.onLoginFailed(errorCode, errorMsg, platform)
        viewBinding.netErrorLayout.visibility = View.VISIBLE
        viewBinding.contentLayout.visibility = View.GONE
    }

    override fun onLoginSuccessed(loginState: Int, useCache: Boolean, loginInfo: LoginInfo) {
        super.onLoginSuccessed(loginState, useCache, loginInfo)
        showWebFragment()
    }

    override fun onResume() {
        super.onResume()
        closeLoad2()
        if (loggedIn != LoginStorage.instance.userInfo?.isVip) showWebFragment()
    }

    fun showWebFragment() {
        viewBinding.netErrorLayout.visibility = View.GONE
        viewBinding.contentLayout.visibility = View.VISIBLE
        (webFragment as WebFragment).loadUrl(ServerUrls.instance.rewardUrl, true)
    }

    override fun loadUser(uid: Long) {
        // Missing user info counts as false, so loggedIn is never null after this and a later null
        // isVip also differs from it and triggers a reload.
        loggedIn = LoginStorage.instance.userInfo?.isVip ?: false
    }
}
