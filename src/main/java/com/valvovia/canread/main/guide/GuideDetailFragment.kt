/*
 * Shows a preview page for one book: its title, id, description, tag chips and the text of its
 * first chapter. newInstance packs the book and a position into the arguments, and onCreate
 * unpacks them into fields. onViewCreated then fills the header and styles the chapter views.
 * onResume loads the chapter in two steps: fetchFirstChapter fetches the chapter list and keeps
 * the first entry in chapter, then fetchChapterContent downloads that chapter's encrypted text and
 * decrypts it. Both network calls run in lifecycleScope, and their results go straight into the
 * view binding.
 */
package com.valvovia.canread.main.guide

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.BookApi
import com.valvovia.canread.base.BaseFragment
import com.valvovia.canread.databinding.FragmentGuideDetailBinding
import com.valvovia.canread.main.BookTypeLookup
import com.valvovia.canread.main.search.NovelSearchActivity
import com.valvovia.canread.util.ChapterContentCleaner
import com.valvovia.fanread.R
import com.valvovia.readbook.ReadSettings
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.storage.CanreadConfig
import com.valvovia.util.CryptUtils
import com.welbefen.network.RetrofitManager
import com.welbefen.util.ext.toPx
import logging.Logger
import ext.tagOf

class GuideDetailFragment : BaseFragment<FragmentGuideDetailBinding>() {
    /**
     * Stays null when the arguments have no "NOVEL" entry, and then onViewCreated leaves the
     * header empty.
     */
    private var book: Book? = null
    /**
     * Read with getInt, so it is 0 when the arguments lack "POSITION"; it ends up as the root
     * view's tag.
     */
    private var position = 0
    /**
     * Set only after fetchFirstChapter finds a non-empty list, and onResume uses it to skip
     * fetching the list again.
     */
    private var chapter: Chapter? = null
    private var cachedContent: CharSequence? = null

    override fun createViewBinding(inflater: LayoutInflater): FragmentGuideDetailBinding {
        return FragmentGuideDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The key must match the one newInstance writes.
            val parcelable = bundle.getParcelable<Book>("NOVEL")
            if (parcelable != null) book = parcelable

            position = bundle.getInt("POSITION")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val book = book
        if (book != null) {
            viewBinding.run {
                sixthTextView.text = book.title
                // The string resource ci is a format string that receives the book's mId.
                firstTextView.text = String.format(getString(R.string.ci), book.mId)
                // Offer the expand button only when the description does not fit
                ellipsizeTextView.postDelayed({
                    // The text is set inside the delayed block, so the ellipsis check runs one
                    // second after onViewCreated.
                    ellipsizeTextView.text = book.description
                    if (ellipsizeTextView.isEllipsized()) {
                        fifthTextView.visibility = View.VISIBLE
                    } else {
                        showIntroText()
                    }
                }, 1000)

                val tags = book.tags
                if (tags != null) {
                    addLabels(book.rating, book.type, tags)
                    flowGroupLayout.visibility = View.VISIBLE
                } else {
                    flowGroupLayout.visibility = View.GONE
                }

                // Clicks go to onViewClick, which acts only on the ids a31 and a32.
                fifthTextView.setOnClickListener(this@GuideDetailFragment)

                applyTextStyle()
            }
        }
        // Set even when book is null, so the page keeps its position tag either way.
        viewBinding.root.tag = position
    }

    override fun onResume() {
        super.onResume()

        // A local copy lets the mutable field be smart-cast to non-null.
        val chapter = chapter
        if(chapter != null) {
            // With no cached content held, the chapter text is requested again by id and title.
            if(cachedContent == null) {
                fetchChapterContent(chapter.chapterId, chapter.title)
            } else {
                viewBinding.run {
                    thirdTextView.text = chapter.title
                    secondTextView.text = cachedContent
                }
            }
        } else {
            fetchFirstChapter()
        }
    }

    /**
     * Adds chips in a fixed order: the type name when BookTypeLookup knows the type, then the age
     * rating, then one chip per tag. For example, rating 3 gives a "16+" chip, while any rating
     * outside 1 to 4 adds no rating chip.
     */
    private fun addBookLabels(rating: Int, type: Int, tags: List<Book.Tag>) {
        // Returns without adding chips when the fragment is not attached to a context.
        val context = context ?: return
        val inflater = LayoutInflater.from(context)
        BookTypeLookup.getTypeNameOf(type)?.let { viewBinding.flowGroupLayout.addView(createTagView(it, inflater)) }
        val ratingTag = when(rating) {
            1 -> "4+"
            2 -> "12+"
            3 -> "16+"
            4 -> "18+"
            else -> null
        }
        // The rating chip is created with clicks disabled, so its age text never starts a search.
        ratingTag?.let { viewBinding.flowGroupLayout.addView(createTagView(it, inflater, false)) }
        tags.forEach {
           viewBinding.flowGroupLayout.addView(createTagView(BookTypeLookup.getPenNameOf(it), inflater))
        }
    }

    private fun createTagView(tag: String, inflater: LayoutInflater, enableClick: Boolean = true): View {
        // Passing false for attachToRoot lets the parent supply layout params without attaching
        // the view, and the caller adds it.
        val view = inflater.inflate(R.layout.eo, viewBinding.flowGroupLayout, false)
        val tagText = view.findViewById<TextView>(R.id.a32)
        if (enableClick) {
            tagText.setOnClickListener(this)
        }
        tagText.text = tag
        return view
    }

    override fun onViewClick(v: View, id: Int) {
        when (id) {
            R.id.a31 -> {
                showIntroText()
            }
            R.id.a32 -> {
                val context = context
                if (context != null) {
                    // v is the a32 TextView set up in createTagView, so the chip's own text
                    // becomes the search query.
                    val text = (v as TextView).text.toString()
                    NovelSearchActivity.launch(context, text)
                }
            }
        }
    }

    private fun fetchChapterContent(chapterId: Long, chapterTitle: String) {
        // The random key is sent encrypted; the server encrypts the content with it
        val key = CryptUtils.randomString(16)
        // Only the encrypted form of the key goes to the server; the plain key stays local for
        // decryption.
        val keyCode = CryptUtils.rsaEncrypt(key)
        // mId is read once, before the request, and reused in the log messages.
        val mId = book!!.mId
        RetrofitManager.request(
            BookApi::class.java,
            { api ->
                api.getChapterContent(mId, chapterId, keyCode)
            },
            { response ->
                response.data?.let {
                    // Decrypts with the same 16-character key generated above.
                    val content = CryptUtils.decryptAes(it.content, key)
                    // The cleaner receives the chapter title along with the decrypted text.
                    viewBinding.secondTextView.text = ChapterContentCleaner.cleanContent(content, chapterTitle)
                }
            },
            { response ->
                Logger.error("getChapterContent failed: ${mId}, ${chapterId}，${response.code}, ${response.msg}")
            },
            onError = { error ->
                Logger.error("getChapterContent error: ${mId}, ${chapterId}，${error}")
            },
            scope = lifecycleScope
        )
    }

    private fun fetchFirstChapter() {
        RetrofitManager.request(
            BookApi::class.java,
            { api ->
                api.getChapterList(book!!.mId, 1)
            },
            { response ->
                response.data?.let {
                    // An empty list leaves chapter null, so the next onResume requests the list
                    // again.
                    if (it.isNotEmpty()) {
                        val ch = it[0]
                        viewBinding.thirdTextView.text = ch.title
                        fetchChapterContent(ch.chapterId, ch.title)
                        // Assigned after the content request starts, so a later onResume goes down
                        // the cached-content branch instead.
                        chapter = ch
                    }
                }
            },
            { response ->
                Log.e(tagOf(this@GuideDetailFragment), "getChapterList failed, ${response.code}, ${response.msg}")
            },
            onError = { error ->
                Log.e(tagOf(this@GuideDetailFragment), "getChapterList error, $error")
            },
            scope = lifecycleScope
        )
    }

    private fun addLabels(rating: Int, type: Int, tags: List<Book.Tag>) {
        addBookLabels(rating, type, tags)
    }

    /**
     * Chooses a title and content typeface from ReadSettings.textBold. With 1, on API 28+ the
     * title uses weight 900 and the content bold; on older versions both are bold. With 2, on API
     * 28+ the title is normal and the content uses weight 300; on older versions both are normal.
     * Any other value gives a bold title and normal content. The version check exists because
     * weight-based Typeface.create is only available from API 28.
     */
    private fun applyTextStyle() {
        val baseType = CanreadConfig.currentTypeface
        val bold = Typeface.create(baseType, Typeface.BOLD)
        val normal = Typeface.create(baseType, Typeface.NORMAL)
        val fontPair = when (ReadSettings.textBold) {
            1 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Pair(
                        Typeface.create(baseType, 900, false), bold
                )
            } else {
                Pair(bold, bold)
            }
            2 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Pair(
                        normal, Typeface.create(baseType, 300, false)
                )
            } else {
                Pair(normal, normal)
            }
            else -> Pair(bold, normal)
        }

        val titleFontFamily = fontPair.first
        val contentFontFamily = fontPair.second

        viewBinding.run {
            // Writing to the paint directly sets the same color, letter spacing and size on both
            // views, and only the typeface differs.
            thirdTextView.paint.also {
                it.color = ReadSettings.textColor
                it.letterSpacing = ReadSettings.letterSpacing
                it.typeface = titleFontFamily
                it.textSize = CanreadConfig.fontSizePx.toPx()
                it.isAntiAlias = true
            }

            secondTextView.paint.also {
                it.color = ReadSettings.textColor
                it.letterSpacing = ReadSettings.letterSpacing
                it.typeface = contentFontFamily
                it.textSize = CanreadConfig.fontSizePx.toPx()
                it.isAntiAlias = true
            }
        }
    }

    /**
     * Swaps the collapsed description and its expand button for the full text in fourthTextView.
     * It runs when the text already fits and when a31 is clicked.
     */
    private fun showIntroText() {
        viewBinding.run {
            ellipsizeTextView.visibility = View.GONE
            fifthTextView.visibility = View.GONE
            fourthTextView.also {
                it.text = book?.description
                it.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Stores the book and position under the keys that onCreate reads back.
         */
        fun newInstance(novel: Book, position: Int): Fragment {
            val fragment = GuideDetailFragment()
            val bundle = Bundle().apply {
                putParcelable("NOVEL", novel)
                putInt("POSITION", position)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
