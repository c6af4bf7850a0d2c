/*
 * Shows a ranked list of books fetched with GiftApi.getHotRank through RetrofitManager.run.
 * onCreate loads the list with a loading indicator, and onResume reloads it silently on every
 * resume. Both paths hand the result to refreshUI, which builds the adapter on the first result
 * and afterwards only replaces its data. The close button finishes the screen, and the first text
 * opens the rules dialog.
 */
package com.valvovia.canread.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.GiftApi
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityHotRankBinding
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.net.service.BookRankModel
import com.valvovia.storage.CanreadConfig
import com.valvovia.util.ToastHelper
import com.welbefen.network.RetrofitManager
import logging.Logger
import ext.TitleBarUtils

class HotRankActivity: BaseActivity<ActivityHotRankBinding>() {

    private var adapter: BookRankAdapter? = null
    override fun onClick(v: View, id: Int) {
        if (v == mViewBinding.titleBar.close) {
            finish()
        } else if (v == mViewBinding.firstText) {
            HotRankRuleDialog(this).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TitleBarUtils.initTitleBar(this, mViewBinding.titleBar, "")
        mViewBinding.titleBar.close.setOnClickListener(this)
        mViewBinding.firstText.setOnClickListener(this)
        requestHotRank { list ->
            refreshUI(list)
        }
    }

    private fun requestHotRank(showLoading: Boolean = true, callback: (List<BookRankModel>) -> Unit) {
        // The indicator is shown only when asked for and not already visible, so overlapping
        // requests do not show it twice.
        if (!isShowLoad() && showLoading) {
            showLoad()
        }

        RetrofitManager.run(GiftApi::class.java, { getHotRank() },
            { b ->
                b.data?.let {
                    callback(it)
                }
                closeLoad()
            },
            { b ->
                closeLoad()
                ToastHelper.showLong("request data failed")
                Logger.e("TopFansActivity", "requestHotRank fail, ${b.code}, ${b.msg}")
            },
            exception = { e ->
                closeLoad()
                ToastHelper.showLong("request data failed")
                Logger.e("TopFansActivity", "requestHotRank error, $e")
            })
    }

    override fun onResume() {
        super.onResume()
        // Passing false refreshes without the loading indicator each time the activity resumes.
        requestHotRank(false) { list ->
            refreshUI(list)
        }
    }

    private fun refreshUI(list: List<BookRankModel>) {
        // The adapter and layout manager are attached once, on the first result; later calls reuse
        // the same adapter.
        if (adapter == null) {
            adapter = BookRankAdapter(this, onSendGiftsClick = {book ->
                SendGiftsDialogActivity.launch(this, book.bookID)
            }, onBookItemClick = {book ->
                if (!CanreadConfig.deeplink.isNullOrEmpty()) {
                    // open
                    BookInfoActivity.Launcher.startWithNovelId(this, book.bookID)
                }
            })
            mViewBinding.recyclerView.adapter = adapter
            mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        }
        // The branch above assigns adapter whenever it was null, so the non-null assertion holds
        // here.
        adapter!!.replaceData(list)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HotRankActivity::class.java))
        }
    }

    override fun getVBin(): ActivityHotRankBinding {
        return ActivityHotRankBinding.inflate(layoutInflater)
    }

}
