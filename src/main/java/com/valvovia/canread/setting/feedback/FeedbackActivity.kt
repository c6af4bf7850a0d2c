/*
 * Runs the feedback form: a single-choice problem-type list, a picture grid capped at 4, a text
 * field with a live character count, and a submit button. onCreate builds both adapters and wires
 * the listeners. The add cell calls showAccessPhotoDialog, and onUploaded puts each received
 * picture string into the picture adapter. On submit, the selected problem number, the entered
 * texts, the ids from the launching intent and the pictures are sent through RetrofitManager.
 */
package com.valvovia.canread.setting.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import api.UserApi
import com.valvovia.canread.base.PhotoChooseActivity
import com.valvovia.canread.databinding.ActivityFeedbackBinding
import com.valvovia.canread.net.service.FeedbackParam
import com.valvovia.canread.util.SpacingItemDecoration
import com.valvovia.fanread.R
import com.valvovia.util.ToastHelper
import com.welbefen.network.RetrofitManager
import logging.Logger
import ext.TitleBarUtils

class FeedbackActivity : PhotoChooseActivity<ActivityFeedbackBinding>(),
    TextWatcher,
    View.OnClickListener {

    /**
     * Assigned in onCreate before any tap can happen; its own item callback reads this field back
     * to move the selection.
     */
    lateinit var problemAdapter: ProblemAdapter

    lateinit var pictureAdapter: PictureAdapter

    override fun getVBin(): ActivityFeedbackBinding =
        ActivityFeedbackBinding.inflate(layoutInflater)

    private fun choosePhoto() {
        showAccessPhotoDialog()
    }

    /**
     * The footer counts getPictures, which leaves out the add marker, against the fixed limit of
     * 4.
     */
    private fun removePicture(index: Int) {
        pictureAdapter.removePicture(index)
        mViewBinding.footerText.text = getString(R.string.feedback_picture_count,
            pictureAdapter.getPictures().size, 4)
    }

    fun getProblemTypes(): Array<String> {
        return this@FeedbackActivity.resources.getStringArray(R.array.FeedbackProblem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBinding = mViewBinding.titleBarBinding
        TitleBarUtils.initTitleBar(this, titleBinding, getString(R.string.feedback))
        mViewBinding.run {
            titleText.text = getString(R.string.feedback_text_count, 0)

            contactInput.addTextChangedListener(this@FeedbackActivity)

            submitButton.setOnClickListener(this@FeedbackActivity)

            footerText.text = getString(R.string.feedback_picture_count, 0, 4)

            tagList.apply {
                this@FeedbackActivity.problemAdapter =
                    ProblemAdapter(getProblemTypes()) { this@FeedbackActivity.problemAdapter.select(it) }
                adapter = this@FeedbackActivity.problemAdapter
                addItemDecoration(SpacingItemDecoration(8.0f, 12.0f))
            }
            imageList.apply {
                // The 4 here must match the 4 in the footer texts. Tapping a picture does nothing,
                // while delete goes to removePicture and add goes to choosePhoto.
                this@FeedbackActivity.pictureAdapter = PictureAdapter(4, {

                }, {
                    removePicture(it)
                }, {
                    choosePhoto()
                })
                adapter = this@FeedbackActivity.pictureAdapter
                addItemDecoration(SpacingItemDecoration(4.0f, 6.0f))
            }
        }
    }

    companion object Launcher {
        fun start(context: Context, bookId: Long? = null, chapterId: Long? = null) {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.putExtra("BookId", bookId)
            intent.putExtra("ChapterId", chapterId)
            context.startActivity(intent)
        }
    }

    private fun submitFeedback(text: String, email: String?) {
        // A missing id reads as the default 0, and 0 is sent as null below, so start(context) with
        // no ids gives a null book and chapter.
        val bookId = intent.getLongExtra("BookId", 0)
        val chapterId = intent.getLongExtra("ChapterId", 0)
        // The loader opens inside the call block and closes on success, fail and error alike. Only
        // success finishes the screen; fail toasts the server message when there is one, and error
        // leaves the form open for a retry.
        RetrofitManager.request(
            api = UserApi::class.java,
            call = { api ->
                showLoad()
                val types = problemAdapter.getSelectedNumber()
                FeedbackParam(text, types, email,
                    if (bookId == 0L) null else bookId,
                    if (chapterId == 0L) null else chapterId,
                    pictureAdapter.getPictures()
                ).let {
                    api.submitFeedback(it)
                }
            },
            onSuccess = {
                Logger.log("submitFeedback succeed")
                closeLoad()
                ToastHelper.showShort(R.string.feedback_submit_success)
                finish()
            },
            onFail = {
                Logger.log("submitFeedback fail, ${it.status}, ${it.message}")
                closeLoad()
                it.message?.let { it1 -> ToastHelper.showLong(it1) }
            },

            onError = {
                Logger.log("submitFeedback error, $it")
                closeLoad()
            }
        )
    }

    /**
     * Submit is enabled only when the watched field has non-whitespace text; "   " trims to empty
     * and keeps the button off.
     */
    override fun afterTextChanged(edit: Editable?) {
        mViewBinding.submitButton.isEnabled =
            edit?.trim()?.isNotEmpty() == true
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, beofre: Int, count: Int) {

    }

    /**
     * Counts raw length with spaces included, so the counter can read 3 while submit stays
     * disabled.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, beofre: Int, count: Int) {
        mViewBinding.run {
            titleText.text = getString(R.string.feedback_text_count, sequence?.length ?: 0)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.jc -> {
                mViewBinding.run {
                    submitFeedback(contactInput.text?.toString() ?: "",
                        contentInput.text?.toString())
                }
            }
        }
    }

    /**
     * Mirrors removePicture: the footer is rebuilt from the filtered list after the adapter
     * inserts and trims.
     */
    override fun onUploaded(portrait: String) {
        pictureAdapter.addPicture(portrait)
        mViewBinding.run {
            footerText.text = getString(R.string.feedback_picture_count,
                pictureAdapter.getPictures().size, 4)
        }
    }

}
