/*
 * Edits the signed-in user's profile (nickname, email, gender and a circle-cropped portrait) and
 * submits it through the view model. The view model's current user info is the shared state: text
 * watchers, the gender dialog and the portrait upload callback write into it, and each change
 * rechecks the save button. The button is enabled only while the nickname is non-empty and the
 * info's indented JSON differs from the snapshot kept in savedPortrait. Data is requested on the
 * first resume and arrives through the userInfo observer. Upload outcomes arrive through
 * updateResult.
 */
package com.valvovia.canread.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.valvovia.canread.base.PhotoChooseActivity
import com.valvovia.canread.databinding.ActivityUserInfoBinding
import com.valvovia.canread.net.service.UserInfoParams
import com.valvovia.fanread.R
import com.valvovia.user.LoginStorage
import com.valvovia.user.UserInfo
import com.valvovia.util.ToastHelper
import com.valvovia.widget.dialog.GenderDialog
import java.util.regex.Pattern
import ext.initTitleBar

class UserInfoActivity : PhotoChooseActivity<ActivityUserInfoBinding>() {

    companion object {

        /**
         * Starting through the fragment delivers the result, with requestCode, to that fragment; a
         * successful save sets RESULT_OK.
         */
        fun startForResult(fragment: Fragment, context: Context, requestCode: Int) {
            fragment.startActivityForResult(Intent(context, UserInfoActivity::class.java), requestCode)
        }

    }

    private val viewModel by viewModels<UserInfoViewModel>()
    /**
     * Indented-JSON snapshot of the user info, taken at creation and after a successful upload;
     * updateSubmitState compares against it to detect unsaved changes.
     */
    private var savedPortrait: String? = null
    /**
     * Makes onResume request the user info only once per activity instance.
     */
    private var userInfoRequested = false
    /**
     * Character class of symbols; a match anywhere in inserted text makes RegexInputFilter reject
     * that whole insertion.
     */
    private val illegalChars: String = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？「」]"
    private val genderDialog: GenderDialog by lazy {
        object : GenderDialog(this) {
            override fun onGenderSelected(gender: Int) {
                val userInfo = viewModel.currentUserInfo
                if (null == userInfo) {
                    viewModel.setUserInfo(null)
                }
                // Only a different gender produces a new copy, so choosing the current gender
                // again changes nothing.
                if (userInfo != null && gender != userInfo.gender) {
                    viewModel.setUserInfo(userInfo.copy(gender = gender))
                }
            }
        }
    }

    override fun getVBin(): ActivityUserInfoBinding = ActivityUserInfoBinding.inflate(layoutInflater)

    override fun isCircleCrop(): Boolean {
        return true
    }

    /**
     * With no info loaded the safe-call yields null, and null is passed to setUserInfo.
     */
    override fun onUploaded(portrait: String) {
        val userInfo = viewModel.currentUserInfo
        viewModel.setUserInfo(userInfo?.copy(portrait = portrait))
    }

    private fun updateSubmitState() {
        val userInfo = viewModel.currentUserInfo
        // Example: if the nick is still "Ann" and nothing was edited, the JSON equals the snapshot
        // and the button stays disabled; changing the email makes them differ and enables it.
        mViewBinding.saveButton.isEnabled = !(userInfo?.nick.isNullOrEmpty())
                && savedPortrait != userInfo?.toIndentedJson()
    }

    private fun fillUserInfo(userInfo: UserInfo) {
        showGender(userInfo.gender)

        mViewBinding.nickInput.setText(userInfo.nick)
        mViewBinding.nickInput.setSelection(userInfo.nick.length)

        mViewBinding.nameInput.setText(userInfo.email)
        mViewBinding.nameInput.setSelection(userInfo.email.length)

        mViewBinding.drawView.setImageURI(Uri.parse(userInfo.portrait))
        // Setting the texts above fires their watchers, which write back into the current info
        // before this recheck.
        updateSubmitState()
    }

    private fun loadUserInfo(uid: Long?) {
        // A null or zero uid skips the request, so no loading indicator is shown.
        if (uid != null && uid != 0L) {
            showLoad()
            viewModel.refreshUserInfo(uid)
        }
    }

    private fun showGender(gender: Int) {
        // Code 1 shows male and 2 shows female; any other value, including 0, shows unknown.
        val genderStr = when (gender) {
            1 -> getString(R.string.gender_male)
            2 -> getString(R.string.gender_female)
            else -> getString(R.string.gender_unknown)
        }
        mViewBinding.textB.text = genderStr
    }

    //上传头像与个人信息
    private fun uploadUserInfo() {
        val userInfo = viewModel.currentUserInfo
        if (userInfo == null){
            ToastHelper.showLong(R.string.userinfo_not_loaded)
            return
        }
        showLoad()
        // Inputs stay unfocusable while the upload runs; the failure branch of the updateResult
        // observer makes them touch-focusable again.
        mViewBinding.nickInput.setFocusable(false)
        mViewBinding.nameInput.setFocusable(false)
        val params = UserInfoParams(
            nick = userInfo.nick,
            portrait = userInfo.portrait,
            gender = userInfo.gender,
            email = userInfo.email
        )
        viewModel.uploadUserInfo(params){
            // Re-snapshots the same object that was sent, so the button disables until the next
            // edit.
            savedPortrait = userInfo.toIndentedJson()
            updateSubmitState()
        }
    }

    override fun onClick(v: View, id: Int) {
        // Dispatches on the view instance; coverImage and genderIcon act as clear buttons for the
        // nick and name inputs and are visible only while that input has text.
        when(v) {
            mViewBinding.drawView -> {
                showAccessPhotoDialog()
            }
            mViewBinding.textB -> {
                // The gender dialog cannot open before user info is loaded.
                val userInfo = viewModel.currentUserInfo ?: return
                genderDialog.showForGender(userInfo.gender)
            }
            mViewBinding.coverImage -> {
                mViewBinding.nickInput.setText(null)
            }
            mViewBinding.genderIcon -> {
                mViewBinding.nameInput.setText(null)
            }
            mViewBinding.saveButton -> {
                uploadUserInfo()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar(mViewBinding.titleBar, "")
        val userInfo = viewModel.currentUserInfo
        // Taken before any field is filled, so the first fill is compared against the info as it
        // stood at creation.
        savedPortrait = userInfo?.toIndentedJson()

        mViewBinding.textC.text = String.format(getString(R.string.userinfo_uid), viewModel.currentUserInfo?.uid.toString())
        mViewBinding.drawView.setOnClickListener(this)
        mViewBinding.textB.setOnClickListener(this)
        mViewBinding.coverImage.setOnClickListener(this)
        mViewBinding.genderIcon.setOnClickListener(this)
        mViewBinding.saveButton.setOnClickListener(this)

        mViewBinding.nickInput.setText(viewModel.currentUserInfo?.nick)
        mViewBinding.nickInput.doAfterTextChanged { text ->
            val userInfo = viewModel.currentUserInfo
            // Edits the current info in place, unlike gender and portrait, which set a copy.
            userInfo?.nick = text.toString()
            mViewBinding.coverImage.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            updateSubmitState()
        }
        // Installed after setText, so the initial nickname is not filtered.
        mViewBinding.nickInput.setFilters(arrayOf(RegexInputFilter(illegalChars)))

        mViewBinding.nameInput.setText(viewModel.currentUserInfo?.email)
        mViewBinding.nameInput.doAfterTextChanged { text ->
            val userInfo = viewModel.currentUserInfo
            userInfo?.email = text.toString()
            mViewBinding.genderIcon.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            updateSubmitState()
        }
        // Every emitted info closes the loading indicator and refills all fields.
        viewModel.userInfo.observe(this) { userInfo ->
            closeLoad()
            fillUserInfo(userInfo)
        }
        viewModel.updateResult.observe(this) { success ->
            closeLoad()
            if (success) {
                ToastHelper.showLong(R.string.userinfo_update_success)
                // Only the result is set; the activity stays open.
                setResult(RESULT_OK)
            } else {
                ToastHelper.showLong(R.string.userinfo_update_failed)
                mViewBinding.nickInput.setFocusableInTouchMode(true)
                mViewBinding.nameInput.setFocusableInTouchMode(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on the first resume only, so returning from the photo picker keeps edits.
        if (!userInfoRequested) {
            userInfoRequested = true
            loadUserInfo(LoginStorage.userInfo?.uid)
        }
    }

    private inner class RegexInputFilter(regex: String) : InputFilter {
        private val pattern: Pattern

        init {
            pattern = Pattern.compile(regex)
        }

        /**
         * Rejects the whole inserted chunk if any illegal character is present: pasting "ab!c"
         * inserts nothing and shows the tip, while "abc" is returned as a plain String, without
         * spans.
         */
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            val mat = pattern.matcher(source.toString())
            return if (mat.find()) {
                ToastHelper.showText(getString(R.string.edit_filter_tip))
                ""
            } else source.toString()
        }
    }

}
