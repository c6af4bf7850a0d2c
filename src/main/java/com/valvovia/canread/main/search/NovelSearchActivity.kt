package com.valvovia.canread.main.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.BookApi
import api.SearchApi
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityNovelSearchBinding
import com.valvovia.fanread.R
import com.valvovia.util.ToastHelper
import com.welbefen.network.RetrofitManager

/**
 * The search screen, written for this project from its callers: the mall's search bar opens it
 * through [launcher], a tag on the guide page through [launch] with the tag's text. It lists the
 * hot words of /api/search/recommend/tag and the recommended books of /api/search/recommend/book
 * (each searches its words when tapped), and the books /api/book/search finds for a keyword, page
 * by page.
 */
class NovelSearchActivity : BaseActivity<ActivityNovelSearchBinding>(), OnRefreshLoadMoreListener {

    private val hotWordsAdapter = HotWordsAdapter { search((it as TextView).text.toString()) }
    private val recommendedBooksAdapter = HotWordsAdapter { search((it as TextView).text.toString()) }
    private val resultAdapter = SearchResultAdapter()
    private var keyword = ""
    private var page = 1

    override fun getVBin() = ActivityNovelSearchBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.apply {
            hotList.layoutManager = LinearLayoutManager(this@NovelSearchActivity)
            hotList.adapter = hotWordsAdapter
            suggestList.adapter = recommendedBooksAdapter
            resultList.layoutManager = LinearLayoutManager(this@NovelSearchActivity)
            resultList.adapter = resultAdapter
            resultAdapter.setTextColor(getColor(R.color.dn))
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setOnRefreshLoadMoreListener(this@NovelSearchActivity)
            cancelText.setOnClickListener { finish() }
            clearIcon.setOnClickListener { searchInput.setText("") }
            searchIcon.setOnClickListener { search(searchInput.text.toString()) }
            searchInput.setOnEditorActionListener { v, _, _ ->
                search(v.text.toString())
                true
            }
        }
        RetrofitManager.request(BookApi::class.java, { getSearchRecommendTags() },
            { hotWordsAdapter.setTags(it.data) }, scope = lifecycleScope)
        RetrofitManager.request(BookApi::class.java, { getSearchRecommendBooks() },
            { recommendedBooksAdapter.setTags(it.data) }, scope = lifecycleScope)
        intent.getStringExtra(EXTRA_TEXT)?.let {
            mViewBinding.searchInput.setText(it)
            search(it)
        }
    }

    /** A blank keyword is not sent; any other starts again from the first page. */
    private fun search(text: String) {
        if (text.isBlank()) return
        keyword = text.trim()
        page = 1
        resultAdapter.setKeyWord(keyword)
        showLoad()
        requestPage()
    }

    private fun requestPage() {
        RetrofitManager.request(SearchApi::class.java, { searchBook(keyword, page, null) }, {
            closeLoad()
            val books = it.data?.list
            if (page == 1) resultAdapter.replaceBooks(books) else resultAdapter.addBooks(books)
            page++
            mViewBinding.refreshLayout.finishLoadMore()
            mViewBinding.refreshLayout.setEnableLoadMore(it.data?.hasMore == 1)
            showResults()
        }, {
            closeLoad()
            mViewBinding.refreshLayout.finishLoadMore()
            ToastHelper.showShort(it.msgText ?: getString(R.string.network_error))
        }, {
            closeLoad()
            mViewBinding.refreshLayout.finishLoadMore()
            ToastHelper.showShort(R.string.network_error)
        }, scope = lifecycleScope)
    }

    /** The hot words give way to the results; an empty result shows the empty text. */
    private fun showResults() {
        mViewBinding.apply {
            contentLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
            emptyContainer.visibility = if (resultAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestPage()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {}

    companion object {
        private const val EXTRA_TEXT = "text"

        /** What the mall's search bar calls: `launcher.launch(context)`. */
        val launcher get() = this

        fun launch(context: Context, text: String? = null) {
            context.startActivity(Intent(context, NovelSearchActivity::class.java).putExtra(EXTRA_TEXT, text))
        }
    }
}
