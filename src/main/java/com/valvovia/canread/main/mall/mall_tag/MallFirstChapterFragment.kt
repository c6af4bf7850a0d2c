/*
 * Shows a book's title, pen name, a description that toggles between short and full forms, and a
 * preview of its first chapter. newInstance packs the arguments, onCreate unpacks them, and
 * onCreateView fills the views, wires the toggle and a double-tap that opens the reader, then
 * calls loadFirstChapter. The chapter comes from the shared fragmentCache when present; otherwise
 * two requests run in sequence: the chapter list, then the first chapter's encrypted content. That
 * content is checked, decrypted, cleaned, shown and cached.
 */
package com.valvovia.canread.main.mall.mall_tag

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valvovia.canread.base.BaseFragment
import com.valvovia.canread.databinding.FragmentMallFirstChapterBinding
import com.valvovia.canread.net.DetailPreviewShowEvent
import com.valvovia.canread.net.ReadingClickEvent
import com.valvovia.canread.read.ReaderActivity
import com.valvovia.canread.util.ChapterContentCleaner
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.ReadSettings
import com.valvovia.readbook.data.entities.Book
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.util.CryptUtils
import com.welbefen.network.RetrofitManager
import api.BookApi
import logging.Logger
import ext.TitleBarUtils
import kotlinx.coroutines.launch

class MallFirstChapterFragment : BaseFragment<FragmentMallFirstChapterBinding>() {

    companion object {
        /**
         * The keys "NOVEL", "tabId" and "tabName" must match those read in onCreate; a null novel
         * is allowed and leads onCreateView to return the view unfilled.
         */
        fun newInstance(novel: Book?, tabId: String, tabName: String?): Fragment {
            val fragment = MallFirstChapterFragment()
            val bundle = Bundle()
            bundle.putParcelable("NOVEL", novel)
            bundle.putString("tabId", tabId)
            bundle.putString("tabName", tabName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the negation of the last isShow passed to updateDescription, so passing it back flips
     * the state: after updateDescription(true) it is false, and a click then calls
     * updateDescription(false).
     */
    private var collapsed = false

    @SuppressLint("SetTextI18n")
    private fun updateDescription(isShow: Boolean) {
        collapsed = !isShow
        viewBinding.ellipsizeTextView.isVisible = isShow
        val resId = if (isShow) R.mipmap.eb else R.mipmap.ec
        viewBinding.fifthTextView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            resId,
            0
        )
        val txt = if (isShow) "More" else "Less"
        viewBinding.fifthTextView.text = txt
        viewBinding.fourthTextView.text = book?.description
        viewBinding.fourthTextView.isVisible = !isShow
    }

    /**
     * Each of these ids toggles the description through the collapsed flag.
     */
    override fun onViewClick(v: View, id: Int) {
        when (id) {
            R.id.a31,
            R.id.a2i,
            R.id.a0y,
            -> {
                updateDescription(collapsed)
            }
        }
    }

    var book: Book? = null

    var tabId: String = ""
    var tabName = ""

    /**
     * Bundle.getString with a default also returns "" when the stored value is null, so a null
     * tabName from newInstance ends up as "".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val parcelable: Parcelable? = it.getParcelable("NOVEL")
            if (parcelable != null) {
                book = parcelable as Book?
            }
            tabId = it.getString("tabId", "")
            tabName = it.getString("tabName", "")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Without a book, no text, listeners or chapter load are set up.
        val b = book ?: return view
        viewBinding.sixthTextView.text = b.title
        viewBinding.firstTextView.text = b.authorInfo?.penName

        // The barrier tracks both description views, so it follows whichever one is visible after
        // a toggle.
        viewBinding.barrier.referencedIds =
            intArrayOf(viewBinding.ellipsizeTextView.id, viewBinding.fourthTextView.id)

        // Posting defers the check until after layout, when isEllipsized can measure. Text that
        // fits is shown in the ellipsized view and the toggle's visibility is left as it was.
        viewBinding.sixthTextView.post {
            viewBinding.ellipsizeTextView.text = b.description
            // Show the expand toggle only when the description does not fit
            if (viewBinding.ellipsizeTextView.isEllipsized()) {
                viewBinding.fifthTextView.isVisible = true
            } else {
                updateDescription(true)
            }
        }

        viewBinding.fifthTextView.setOnClickListener(this)
        viewBinding.firstTextView.setOnClickListener(this)
        viewBinding.fourthTextView.setOnClickListener(this)
        viewBinding.ellipsizeTextView.setOnClickListener(this)

        // A double tap on the preview opens the reader
        var lastClickTime = 0L
        // lastClickTime is captured by this listener and updated after every click. With clicks at
        // 1000 and 1300 ms the 300 ms gap opens the reader; a third click at 1600 opens it again.
        // The first click compares against 0, so it never opens.
        viewBinding.secondTextView.setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime < 500) {
                val wf = EntranceActivity.instance
                // If the reference is null or cleared, the click only records its time.
                val activity = wf?.get()
                if (activity != null) {
                    val novel = book
                    if (novel != null) {
                        ReaderActivity.start(activity,
                            novel,
                            "home_rec_double_click",
                            2L,
                            tabId = tabId,
                            tabName = tabName
                        )
                        Trackers.sendTrackData(
                            ReadingClickEvent(novel.mId.toString(), "home_rec_double_click")
                        )
                    }
                }
            }
            lastClickTime = System.currentTimeMillis()
        }
        loadFirstChapter(b)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Forces a re-measure of the whole layout each time the fragment resumes.
        viewBinding.root.requestLayout()
    }

    fun loadFirstChapter(novel: Book) {
        viewBinding.let { b ->
            b.secondTextView.letterSpacing = ReadSettings.letterSpacing
            // The stored extra spacing is scaled down by 10, e.g. 50 gives 5 extra, with a fixed
            // 1.35 multiplier.
            b.secondTextView.setLineSpacing(ReadSettings.lineSpacingExtra / 10f, 1.35f)
            b.secondTextView.textSize = ReadSettings.textSize.toFloat()
            b.secondTextView.typeface = ReadSettings.typeface

            b.thirdTextView.typeface = CanreadConfig.getFontList()[1]

            // The cache is keyed by mId and held on MallFirstChapterParentFragment, so any
            // fragment for the same book reuses a fetched chapter. A hit skips both requests.
            val cache =
                MallFirstChapterParentFragment.fragmentCache
            if (cache.containsKey(novel.mId)) {
                val textBean = cache.get(novel.mId)
                b.thirdTextView.text = textBean?.getTitle()
                b.secondTextView.text = textBean?.getContent()
                return
            }

            // Runs in lifecycleScope, so it stops with the fragment's lifecycle. onFail and
            // onError return null, which skips the let block below.
            lifecycleScope.launch {
                RetrofitManager.requestAsync(
                    api = BookApi::class.java,
                    call = { chapterList(novel.mId, 2) },
                    onSuccess = { it },
                    onFail = {
                        Log.e(
                            TitleBarUtils.getTag(this),
                            "getChapterList failed, ${it.code}, ${it.msg}"
                        )
                        null
                    },
                    onError = {
                        Log.e("TAG", "getChapterList error, $it")
                        null
                    }
                ).await()?.let { list ->
                    val chapterList = list.data
                    // Only the first chapter is used; an empty or null list leaves both chapter
                    // views as they were.
                    if (!chapterList.isNullOrEmpty()) {
                        val chapter = chapterList[0]
                        viewBinding.thirdTextView.text = chapter.title
                        // The 16-character key is sent RSA-encrypted and is used below to check
                        // and decrypt the response.
                        val rand = CryptUtils.randomString(16)
                        RetrofitManager.request(
                            api = BookApi::class.java,
                            call = {
                                chapterContent(
                                    novel.mId,
                                    chapter.chapterId,
                                    CryptUtils.rsaEncrypt(rand)
                                )
                            },
                            onSuccess = {
                                val chapterInfo = it.data
                                if (chapterInfo != null) {
                                    val unlock = chapterInfo.unlock
                                    // The response is accepted only if its checksum matches the random key
                                    val str = rand + "#" + unlock
                                    // On a mismatch the content is logged, not shown, and not
                                    // cached, so the next load retries the network.
                                    if (CryptUtils.md5(str) == chapterInfo.check) {
                                        val content =
                                            CryptUtils.decryptAes(chapterInfo.content, rand)
                                        val content2 =
                                            ChapterContentCleaner.cleanContent(
                                                content,
                                                chapter.title
                                            )
                                        viewBinding.secondTextView.text = content2
                                        // Caching happens only after the check passes, and the
                                        // preview event is sent only for verified content.
                                        cache.put(
                                            novel.mId,
                                            TextBean(chapter.title, content2)
                                        )
                                        Trackers.sendTrackData(
                                            DetailPreviewShowEvent(novel.mId.toString())
                                        )
                                    } else {
                                        Logger.log("从网络获取章节内容校验失败:${novel.mId} - 0，$unlock, ${chapterInfo.check}")
                                    }
                                }
                            },
                            onFail = {
                                val content =
                                    "从网络获取章节内容failed:${novel.mId} - 0，${it.code}, ${it.msg}"
                                Logger.log(content)
                            },
                            onError = {
                                val content = "error:${novel.mId} - 0，$it"
                                Logger.log(content)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Inflates without a parent view.
     */
    override fun createViewBinding(inflater: LayoutInflater): FragmentMallFirstChapterBinding {
        return FragmentMallFirstChapterBinding.inflate(inflater)
    }
}
