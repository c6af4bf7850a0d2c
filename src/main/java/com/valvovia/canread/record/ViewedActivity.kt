/*
 * Shows the user's book viewing records in a list, with an empty state when there are none.
 * requestData copies every list from the record manager's flow into booksState. A collector that
 * is active only while the screen is resumed toggles the empty view and the list, then submits the
 * list to the adapter. Tapping a book opens the reader.
 */
package com.valvovia.canread.record

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ext.TitleBarUtils
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityViewedBinding
import com.valvovia.canread.net.AMainPageShowEvent
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.util.SpacingItemDecoration
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.pipeline.BookRecordManager
import com.valvovia.tracker.Trackers
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ViewedActivity : BaseActivity<ActivityViewedBinding>() {

    /**
     * Null means nothing has loaded yet; the collector skips it, so the empty layout is not shown
     * before the first list arrives. As a StateFlow it keeps only the latest list and does not
     * re-deliver an equal one.
     */
    private val booksState = MutableStateFlow<List<Book>?>(null)
    private val adapter = RecordAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TitleBarUtils.setupTitleBar(this, mViewBinding.titleBar, getString(R.string.p4))
        initViews()
        requestData()
    }

    fun clearRecords() {
        // 使用协程异步执行清空操作
        launch(Dispatchers.IO) {
            // Only clears storage; the displayed list changes solely through booksState, never
            // directly here.
            BookRecordManager.clearAllRecords()
        }
    }

    override fun getVBin(): ActivityViewedBinding {
        return ActivityViewedBinding.inflate(layoutInflater)
    }

    private fun onClearClick(view: View) {
        clearRecords()
    }

    fun initViews() {
        mViewBinding.titleBar.more.setImageResource(R.mipmap.cr)
        mViewBinding.titleBar.more.setOnClickListener(::onClearClick)
        // The clear button is wired up but hidden, so clearRecords cannot be reached from it while
        // it stays GONE.
        mViewBinding.titleBar.more.visibility = View.GONE
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // 添加间距装饰器
        mViewBinding.recyclerView.addItemDecoration(SpacingItemDecoration(16f, 12f))
        mViewBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener {
            // Opens the reader for the tapped book's mId and passes "view" along with it.
            RouterHandler.openReader(this, it.mId, "view")
        }
        lifecycleScope.launch {
            // Collects only while the lifecycle is at least RESUMED
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Because the latest value is kept, resuming the screen re-applies the current
                // list at once.
                booksState.collect { value ->
                    if(value != null) {
                        mViewBinding.emptyLayout.visibility = if(value.isEmpty()) View.VISIBLE else View.GONE
                        mViewBinding.recyclerView.visibility = if(!value.isEmpty()) View.VISIBLE else View.GONE
                        adapter.submitList(value)
                    }
                }
            }
        }

        // Sent once per onCreate, since within this class initViews is called only from there.
        Trackers.sendTrackData(AMainPageShowEvent("viewed"))
    }

    private fun requestData() {
        launch {
            BookRecordManager.getBookListFlow().collect {
                // Emitting to a MutableStateFlow never suspends; it replaces the stored value, so
                // lists that arrive while the screen is paused collapse to the newest one.
                booksState.emit(it)
            }
        }
    }

    companion object {
    }
}
