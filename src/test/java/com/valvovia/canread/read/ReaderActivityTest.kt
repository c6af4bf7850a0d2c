package com.valvovia.canread.read

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.BookUnlockApi
import api.DailyTaskApi
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.rate.BookRateUsDialog
import com.valvovia.canread.web.JsBridge
import com.valvovia.canread.web.WebChargeActivity
import com.valvovia.common.ServerUrls
import com.valvovia.fanread.R
import com.valvovia.readbook.ChapterLayout
import com.valvovia.readbook.ui.SlideCoverReadView
import com.valvovia.readbook.ui.VerticalReadView
import com.valvovia.readbook.ui.widget.ReadChapterEndView
import com.valvovia.storage.CanreadConfig
import host.AppHost
import host.tap
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import page.TextLine
import page.TextPage
import page.TextWord
import standin.BillingStandIn
import java.time.Duration

/** Store tab → the book titled [title] → its detail page → "Read": the reader, its first chapter laid out. */
fun AppHost.read(title: String): ReaderActivity {
    val home = home()
    runUntil(30_000) { title in visibleTexts(home) }
    tap(home.window.decorView, title)
    runUntil(30_000) { current is BookInfoActivity && visibleTexts().containsAll(listOf(title, "Read")) }
    tap(current.window.decorView, "Read")
    runUntil(30_000) { (current as? ReaderActivity)?.page(0)?.isValid == true }
    return current as ReaderActivity
}

/** The reader's page list: the scrolled list, or the one inside the slide pager. */
fun ReaderActivity.list(): RecyclerView {
    fun find(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    return find(readView as View)!!
}

fun ReaderActivity.pages() = (list().adapter as ListAdapter<*, *>).currentList.map { it as TextPage }

/** The first text page of the chapter at [chapterIndex], once it is on the page list. */
fun ReaderActivity.page(chapterIndex: Int) = pages().firstOrNull { it.chapterIndex == chapterIndex && it.viewType == 1 }

/** The text of the chapter at [chapterIndex], over all its pages on the list. */
fun ReaderActivity.chapterText(chapterIndex: Int) = pages().filter { it.chapterIndex == chapterIndex }.joinToString("") { it.text }

/** The user scrolls the page list to [page] (found again, as the list changes while pages come in); its row. */
fun ReaderActivity.scrollTo(host: AppHost, page: TextPage): View {
    fun row(): View? {
        val position = pages().indexOfFirst { it.chapterIndex == page.chapterIndex && it.index == page.index && it.viewType == page.viewType }
        if (position < 0) return null
        list().scrollToPosition(position)
        return list().findViewHolderForAdapterPosition(position)?.itemView
    }
    host.runUntil(5_000) { row() != null }
    return row()!!
}

/** Bars → reading settings → the page mode [mode] ("Scroll" or "Slide"): the reader made anew, its chapter shown. */
fun ReaderActivity.turnTo(host: AppHost, mode: String): ReaderActivity {
    tap(list().getChildAt(0))
    tap(mViewBinding.brightnessIcon)
    host.runUntil(500)
    tap(readConfigDialog.value.window!!.decorView, mode)
    host.runUntil(20_000) { (host.current as ReaderActivity).let { it !== this && it.page(readBookSource.durChapterIndex)?.isValid == true } }
    return host.current as ReaderActivity
}

/** The reading job, from the Store tab of the started app, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ReaderActivityTest {
    private val host = AppHost()

    @Test
    fun aBookOpensOnItsFirstChapterDecryptedAndLaidOutWithTheNextAfterIt() {
        val reader = host.read("The Lighthouse at Gull Point")
        val first = reader.page(0)!!
        assertTrue(first.text, first.text.startsWith("The Letter\nThe envelope smelled of salt."))
        assertTrue(first.text.contains("She packed one bag and took the night train north."))

        // The next chapter follows on the same page list as soon as it is fetched.
        host.runUntil(10_000) { reader.page(1) != null }
        assertTrue(reader.page(1)!!.text.startsWith("Crossing\nIra did not smile when she paid him."))
    }

    @Test
    fun aLineRunningPastTheRightEdgeIsShiftedBackToEndOnIt() {
        val width = ChapterLayout.contentWidth
        ChapterLayout.contentWidth = 100
        try {
            val words = arrayOf("one", "two", "six", "ten")
            val line = TextLine().apply { words.forEachIndexed { i, w -> textWords += TextWord(w, 10f + 28 * i, 10f + 28 * (i + 1)) } }
            ChapterLayout.justifyLine(10, line, words)
            assertEquals(110f, line.textWords.last().end, 0.01f)
        } finally {
            ChapterLayout.contentWidth = width
        }
    }
}

/** Each job in a process of its own: the app reopens the book it was left in, as on a phone. */
@RunWith(RobolectricTestRunner::class)
class ReaderNextTest {
    private val host = AppHost()

    @Test
    fun nextOnTheRecommendRowGoesForward() {
        val reader = host.read("The Lighthouse at Gull Point")
        // The recommend row closes the last free chapter (the server's chapter tail rule).
        host.runUntil(10_000) { reader.pages().any { it.viewType == 3 } }
        val end = reader.pages().first { it.viewType == 3 }
        reader.scrollTo(host, end)
        // Reaching the row fetches the next chapter; the user reads the row until it is in (a tap during that fetch is dropped).
        host.runUntil(10_000) { reader.pages().any { it.chapterIndex == end.chapterIndex + 1 } }
        val row = reader.scrollTo(host, end)
        val before = reader.readBookSource.durChapterIndex
        val next = reader.readBookSource.chapterList!![before + 1].title
        tap(row, "Next")
        host.runUntil(10_000) { reader.mViewBinding.titleText.text.toString() == next }
        assertEquals(next, reader.mViewBinding.titleText.text.toString())
        assertTrue(reader.readBookSource.durChapterIndex > before)
    }
}

@RunWith(RobolectricTestRunner::class)
class ReadConfigDialogTest {
    private val host = AppHost()

    @Test
    fun aThemeTapRecoloursThePageAutoUnlockIsKeptOnTheServerAndASlideTapTurnsTheReaderToSlidesAndScrollBack() {
        val reader = host.read("The Lighthouse at Gull Point")
        // A tap on the page shows the bars; their settings icon opens the reading settings.
        tap(reader.list().getChildAt(0))
        tap(reader.mViewBinding.brightnessIcon)
        val settings = ShadowDialog.getShownDialogs().filterIsInstance<ReadConfigDialog>().single()
        host.runUntil(500)
        tap(settings.window!!.decorView, "Night")
        assertEquals(0xFF2F2F42.toInt(), (reader.mViewBinding.contentFrame.background as ColorDrawable).color)
        assertEquals(0xFFFFFFFF.toInt(), ChapterLayout.basePaint.color)

        // Auto-unlock is kept on the server, for the book. The switch slides its thumb as it is drawn and
        // reports the change at the end; the host draws no frames, so the test draws them.
        val switch = settings.dialogVB.switchSecond
        tap(switch)
        val frame = Canvas(Bitmap.createBitmap(switch.width, switch.height, Bitmap.Config.ARGB_8888))
        repeat(30) { switch.draw(frame) }
        host.runUntil(10_000) { host.ask(BookUnlockApi::class.java) { fetchUnlockStatus(1001) }!!.status == 1 }
        assertEquals(1, host.ask(BookUnlockApi::class.java) { fetchUnlockStatus(1001) }!!.status)

        // The page mode needs a new reader: it opens on the same chapter, in slides.
        val chapter = reader.readBookSource.currentChapter!!.title
        tap(settings.window!!.decorView, "Slide")
        host.runUntil(20_000) { (host.current as ReaderActivity).let { it !== reader && it.page(0)?.isValid == true } }
        assertTrue((host.current as ReaderActivity).readView is SlideCoverReadView)
        assertEquals(chapter, (host.current as ReaderActivity).mViewBinding.titleText.text.toString())

        // And back to scrolling: the new reader (the view model kept) opens the same chapter again.
        val scrolled = (host.current as ReaderActivity).turnTo(host, "Scroll")
        assertTrue(scrolled.readView is VerticalReadView)
        assertEquals(chapter, scrolled.mViewBinding.titleText.text.toString())
    }
}

@RunWith(RobolectricTestRunner::class)
class SlideReaderTest {
    private val host = AppHost()

    private val ReaderActivity.pager get() = list().parent as ViewPager2

    /** The user's swipe on the slide pager, back to the page before or on to the next. */
    private fun ReaderActivity.swipe(back: Boolean) {
        pager.beginFakeDrag()
        repeat(10) { pager.fakeDragBy(pager.width * if (back) 0.06f else -0.06f); host.runUntil(20) }
        pager.endFakeDrag()
        host.runUntil(1_500)
    }

    /** The page shown: its chapter and page index. */
    private fun ReaderActivity.shown() = pages()[pager.currentItem].let { it.chapterIndex to it.index }

    @Test
    fun theFirstChapterKeepsItsFirstPageOnASwipeBackAndItsEndOnPreviousAndTheTitleFollowsASwipeIntoTheNext() {
        val reader = host.read("The Lighthouse at Gull Point").turnTo(host, "Slide")
        fun titled(chapterIndex: Int) = assertEquals(reader.readBookSource.chapterList!![chapterIndex].title, reader.mViewBinding.titleText.text.toString())
        repeat(5) { if (reader.shown() != 0 to 0) reader.swipe(back = true) }
        assertEquals(0 to 0, reader.shown())
        reader.swipe(back = true)
        assertEquals(0 to 0, reader.shown())
        titled(0)

        // The first chapter's end row: no chapter comes before it, so Previous keeps it.
        repeat(5) { if (reader.pages()[reader.pager.currentItem].viewType != 5) reader.swipe(back = false) }
        val end = reader.shown()
        tap(reader.list().layoutManager!!.findViewByPosition(reader.pager.currentItem)!!, "Previous")
        host.runUntil(1_000)
        assertEquals(0, reader.readBookSource.durChapterIndex)
        assertEquals(end, reader.shown())

        repeat(5) { if (reader.shown().first < 1) reader.swipe(back = false) }
        assertEquals(1, reader.readBookSource.durChapterIndex)
        titled(1)
    }
}

@RunWith(RobolectricTestRunner::class)
class ChapterEndAdTest {
    private val host = AppHost()

    @Test
    fun aChapterEndShowsAnAdWhoseRemoveAdsEntryOpensTheHideAdsPage() {
        val reader = host.read("The Lighthouse at Gull Point")
        val end = reader.scrollTo(host, reader.pages().first { it.viewType == 5 }) as ReadChapterEndView
        host.runUntil(5_000) { end.findViewById<ViewGroup>(R.id.jr)!!.childCount > 0 }
        assertEquals(1, end.findViewById<ViewGroup>(R.id.jr)!!.childCount)
        tap(end, "Remove ads")
        host.runUntil(10_000) { host.current is WebChargeActivity }
        val page = host.current as WebChargeActivity
        assertTrue(page.intent.getStringExtra("URL")!!.contains(ServerUrls.hidAdUrl))
        // Its product is bought as hiding ads (the page's own order), and left unpaid in Play Billing's stand-in.
        val product = Jsoup.connect(page.intent.getStringExtra("URL")!!).get().select("button[data-action=startPay]").single()
        (shadowOf(page.webView).getJavascriptInterface("android") as JsBridge)
            .sendNativeInfo("""{"action":"startPay","data":${product.attr("data-info")}}""")
        host.runUntil(10_000) { shadowOf(page.webView).lastLoadedUrl!!.contains("onPayResult") }
        assertEquals("hide_ad_30d", BillingStandIn.flows.last())
        assertTrue(shadowOf(page.webView).lastLoadedUrl!!.contains("\"status\":3"))
    }
}

@RunWith(RobolectricTestRunner::class)
class BookRateUsTest {
    private val host = AppHost()

    @Test
    fun leavingABookKeptInTheLibraryAsksOnceForARating() {
        val reader = host.read("The Lighthouse at Gull Point")
        tap(reader.list().getChildAt(0))
        tap(reader.mViewBinding.backImage)
        host.runUntil(10_000) { reader.novel.isCollect == 1 }
        reader.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog() is BookRateUsDialog && ShadowDialog.getLatestDialog().isShowing)
        assertTrue(!reader.isFinishing)
    }
}

@RunWith(RobolectricTestRunner::class)
class ReadingChallengeTest {
    private val host = AppHost()

    @Test
    fun sixMinutesInTheReaderReachTheServerAndCompleteTheFiveMinuteGoalWithItsBonus() {
        host.read("The Lighthouse at Gull Point")
        val bonus = host.ask(BookUnlockApi::class.java) { getUserBalance() }!!.bonus
        // Each minute's report hands the time read to the server, which answers before the next.
        repeat(6) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            host.runUntil(5_000) { CanreadConfig.readingTime == 0 }
        }
        val challenge = host.ask(DailyTaskApi::class.java) { getTaskList() }!!.readingChallenge!!
        assertEquals(6 * 60L, challenge.readTime)
        val goal = challenge.info!!.single { it.pointNeed == 5 }
        assertEquals(1, goal.status)
        assertEquals(bonus + goal.bonus, host.ask(BookUnlockApi::class.java) { getUserBalance() }!!.bonus)
    }
}
