/*
 * Shows a book's fan ranking: the book's own rank and score, the current user's standing and a
 * list of top fans. The book id travels in the "bookId" extra that launch sets. onCreate requests
 * the data with a loading indicator and onResume requests it again without one, so a first start
 * sends two requests. Each response reaches bindRankModel, which fills the book header and the
 * send-gifts panel, then splits fansRank between a three-column grid and a list below it. Both
 * adapters are created on the first bind and reused on later refreshes.
 */
package com.valvovia.canread.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import api.GiftApi
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityTopFansBinding
import com.valvovia.canread.net.service.BookRankModel
import com.valvovia.canread.util.SpacingItemDecoration
import com.valvovia.fanread.R
import com.valvovia.user.LoginStorage
import com.valvovia.user.UserInfo
import com.valvovia.util.ToastHelper
import com.valvovia.util.formatCapped
import com.welbefen.network.RetrofitManager
import kotlin.math.min
import logging.Logger
import ext.initTitleBar

class TopFansActivity : BaseActivity<ActivityTopFansBinding>() {

    /**
     * Both stay null until a response carrying fansRank is bound.
     */
    private var gridAdapter: TopFansAdapter? = null
    private var fansAdapter: TopFansMoreAdapter? = null

    override fun getVBin(): ActivityTopFansBinding = ActivityTopFansBinding.inflate(layoutInflater)

    /**
     * Matches the clicked view by identity; the gift dialog gets the same book id, with 0 when the
     * extra is absent.
     */
    override fun onClick(v: View, id: Int) {
        when {
            v == mViewBinding.titleBar.close -> {
                finish()

            }

            v == mViewBinding.bookInfo.root -> {
                HotRankActivity.start(this)
            }

            v == mViewBinding.sendGifts.giftBtn -> {
                SendGiftsDialogActivity.launch(this, intent.getLongExtra("bookId", 0))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initTitleBar(this, mViewBinding.titleBar, getString(R.string.p6))

        mViewBinding.titleBar.close.setOnClickListener(this)
        mViewBinding.bookInfo.root.setOnClickListener(this)
        mViewBinding.sendGifts.giftBtn.setOnClickListener(this)

        requestData()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground and also right after onCreate, refreshing quietly
        // without the loading indicator.
        requestData(false)
    }

    private fun requestData(showLoading: Boolean = true) {
        // getLongExtra gives 0 when the extra is missing, never null, so the null check in
        // requestTopFans does not stop this call.
        requestTopFans(intent.getLongExtra("bookId", 0), showLoading) { bindRankModel(it) }
    }

    private fun bindRankModel(bookRankModel: BookRankModel) {
        mViewBinding.bookInfo.apply {
            bookRank.setImageURI(bookRankModel.bookImage)
            textView2.text = bookRankModel.bookName
            textView3.text = bookRankModel.rank.formatCapped(1000L)
            textView1.text = bookRankModel.score.toString()
        }
        bookRankModel.currentUser?.let {
            mViewBinding.sendGifts.apply {
                giftRank.setImageURI(it.avatar)
                giftCover.visibility = if (it.isVip) View.VISIBLE else View.INVISIBLE
                textView1.text = it.rank.formatCapped(100)
                // getGift is only ever made visible here; with a score of 0 or less, textView2 and
                // getGift keep their earlier state.
                if (it.score > 0) {
                    textView2.text = it.score.toString()
                    getGift.visibility = View.VISIBLE
                }
            }

        } ?: run {
            mViewBinding.sendGifts.apply {
                giftRank.setImageURI((LoginStorage.instance.userInfo ?: UserInfo()).portrait)
                textView1.text = getString(R.string.kv)
            }
        }
        bookRankModel.fansRank?.let { fansRank ->
            mViewBinding.emptyText.visibility = View.GONE

            mViewBinding.fansList.apply {
                root.visibility = View.VISIBLE
                // The count covers all fans, including the three in the grid.
                textView.text = String.format(getString(R.string.p9), fansRank.size)
                // The layout manager, spacing decoration and adapter are set only once; adding the
                // decoration on every refresh would stack the spacing.
                if (gridAdapter == null) {
                    gridAdapter = TopFansAdapter()
                    myFansList.layoutManager =
                        GridLayoutManager(this@TopFansActivity, 3, LinearLayoutManager.VERTICAL, false)
                    myFansList.addItemDecoration(
                        SpacingItemDecoration(8f, 0f, false)
                    )
                    myFansList.adapter = gridAdapter
                }
                // The first three fans go to the grid, the rest to the list below it
                gridAdapter!!.submitRanks(fansRank.subList(0, min(3, fansRank.size)))
                if (fansAdapter == null) {
                    fansAdapter = TopFansMoreAdapter()
                    otherFansList.layoutManager = LinearLayoutManager(this@TopFansActivity)
                    otherFansList.adapter = fansAdapter
                }
                // gophersLayout is visible only when there is nobody beyond the top three.
                if (fansRank.size > 3) {
                    gophersLayout.visibility = View.GONE
                    fansAdapter!!.submitRanks(fansRank.subList(3, fansRank.size))
                } else {
                    gophersLayout.visibility = View.VISIBLE
                    // subList(size, size) is empty, so this clears any fans the list still shows
                    // from an earlier response.
                    fansAdapter!!.submitRanks(fansRank.subList(fansRank.size, fansRank.size))
                }
            }
        } ?: run {
            mViewBinding.emptyText.visibility = View.VISIBLE
            mViewBinding.fansList.root.visibility = View.GONE
        }
    }

    /**
     * The indicator is shown only when requested and not already on screen. closeLoad runs on
     * success, on a failed response and on an error alike. The callback fires only when the
     * response carries data.
     */
    private fun requestTopFans(bookId: Long?, showLoading: Boolean, callback: (BookRankModel) -> Unit) {

        if (bookId == null) {

            return
        }

        if (!isShowLoad() && showLoading) {

            showLoad()
        }

        RetrofitManager.request(
            GiftApi::class.java, { getFansRank(bookId) }, {

                it.data?.let(callback)

                closeLoad()

            }, {

                closeLoad()

                ToastHelper.showLong("request data failed")

                Logger.e("TopFansActivity", "requestTopFans fail, ${it.code}, ${it.msg}")

            }, onError = {

                closeLoad()

                ToastHelper.showLong("request data failed")

                Logger.e("TopFansActivity", "requestTopFans error, $it")
            })

    }

    companion object {
        /**
         * Sets the "bookId" extra that requestData and onClick read back.
         */
        fun launch(context: Context, bookId: Long) {
            val intent = Intent(context, TopFansActivity::class.java)
            intent.putExtra("bookId", bookId)
            context.startActivity(intent)
        }
    }
}
