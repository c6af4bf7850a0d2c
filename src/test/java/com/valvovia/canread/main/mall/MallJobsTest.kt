/*
 * Exercises the Store tab from the started app's home screen at a phone size. Each test calls
 * store(), or row(), which calls it, to wait until the Featured tab's lists show. It then taps a
 * control and waits with reaches() for the expected screen and its texts. The titles, genres,
 * prices and balances asserted are those the server's seed data answers with, so changes to that
 * data change these expectations.
 */
package com.valvovia.canread.main.mall

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.BookUnlockApi
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.main.banner.BookBannerDetailActivity
import com.valvovia.canread.main.genres.GenresClassifyActivity
import com.valvovia.canread.main.mall.mall_tag.MallTagFragment
import com.valvovia.canread.main.mall.viewholder.BannerViewHolder
import com.valvovia.canread.main.mall.viewholder.CrosswiseViewHolder
import com.valvovia.canread.main.mall.viewholder.GroupViewHolder
import com.valvovia.canread.main.mall.viewholder.VerticalNewViewHolder
import com.valvovia.canread.main.more.BooksActivity
import com.valvovia.canread.main.search.NovelSearchActivity
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.canread.rank.SendGiftAdapter
import com.valvovia.canread.rank.SendGiftsDialogActivity
import com.valvovia.canread.rank.TopFansActivity
import com.valvovia.canread.web.WebDialogActivity
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import host.AppHost
import host.tab
import host.tap
import host.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The Store tab's jobs against the backend replacement, from the started app's home screen as a visitor taps them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MallJobsTest {
    private val host = AppHost()

    /**
     * Every text must be visible somewhere on the front screen; order and extra texts don't
     * matter.
     */
    private fun shows(vararg texts: String): Boolean = host.visibleTexts().containsAll(texts.toList())

    /** Waits until the screen [cls] is in front and shows [texts]. */
    private fun reaches(cls: Class<*>, vararg texts: String) {
        // Waits up to 15 seconds. The assertion after it lists what was visible, so a failure
        // shows what the screen held.
        host.runUntil(15_000) { cls.isInstance(host.current) && shows(*texts) }
        assertTrue("${cls.simpleName} shows ${texts.toList()}: ${host.visibleTexts()}", cls.isInstance(host.current) && shows(*texts))
    }

    /** The started app's home screen once the Store tab shows the Featured tab's lists. */
    private fun store(): EntranceActivity {
        val home = host.home()
        // Both the tab label and the first list's title must show, so the mall has loaded and is
        // not just laid out.
        reaches(EntranceActivity::class.java, "Featured", "New arrivals")
        return home
    }

    /** The Featured tab's row of type [T] that [matches], scrolled to the top of the mall as a user's swipe does. */
    private inline fun <reified T : RecyclerView.ViewHolder> row(matches: (T) -> Boolean = { true }): T {
        // Each call starts the app again, so a test calls row once.
        val home = store()
        // Other tag pages may exist in the pager, but only the one on screen is resumed.
        val mall = home.supportFragmentManager.fragments.filterIsInstance<MallTagFragment>().first { it.isResumed }.viewBinding.recyclerView
        // The list binds only rows near the screen, and findViewHolderForAdapterPosition returns
        // null for the others. Each row is therefore scrolled to the top before it is looked up.
        for (position in 0 until mall.adapter!!.itemCount) {
            (mall.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            // Gives the scroll a layout pass before the row is looked up.
            host.runUntil(300)
            val holder = mall.findViewHolderForAdapterPosition(position)
            // The reified T lets the type check run at runtime; null and rows of another type are
            // skipped.
            if (holder is T && matches(holder)) return holder
        }
        throw AssertionError("no such row in the mall")
    }

    /**
     * The !! fails the test at once if a group row has no title view.
     */
    private fun GroupViewHolder.title() = itemView.findViewById<TextView>(R.id.tv_title)!!.text

    @Test
    fun theStoreTabShowsTheServersTabsAndBooksWithTheirGenres() {
        val newArrivals = row<VerticalNewViewHolder>()
        assertTrue(shows("Featured", "Romance", "Fantasy", "First chapters"))
        // Each card names its book's genre, from the types the common config lists (after the row's title and
        // "More"; the descriptions are the longer texts).
        assertEquals(listOf("Moonlit Pact", "Fantasy", "The Quiet Ledger", "Mystery", "Ashes of the Ember Crown", "Fantasy"),
            visibleTexts(newArrivals.itemView).filter { it.length < 30 }.drop(2))
    }

    @Test
    fun moreOnNewArrivalsListsTheSectionsBooksUnderItsTitle() {
        val newArrivals = row<VerticalNewViewHolder>()
        tap(newArrivals.itemView.findViewById<View>(R.id.tv_more)!!)
        // "More" on a section opens it by its id, with its title.
        reaches(BooksActivity::class.java, "New arrivals", "Moonlit Pact", "The Quiet Ledger", "Ashes of the Ember Crown", "The Lighthouse at Gull Point")
    }

    @Test
    fun moreOnACrosswiseSectionListsItsBooks() {
        // The row's "More" answers once its cards have been seen, which here takes the mall's own scroll.
        val picks = row<CrosswiseViewHolder> { it.titleView.text == "Editor's picks" }
        // A further second after the scroll, before "More" is tapped.
        host.runUntil(1_000)
        tap(picks.itemView.findViewById<View>(R.id.tv_more)!!)
        reaches(BooksActivity::class.java, "Editor's picks", "The Quiet Ledger", "The Lighthouse at Gull Point")
        // Moonlit Pact belongs to another section, so its absence shows the list is this section's
        // own.
        assertFalse(shows("Moonlit Pact"))
    }

    @Test
    fun aGenreBannerOpensTheListUnderItsGenresName() {
        val banner = row<BannerViewHolder>()
        // The user swipes to the banner's second page, "Fantasy picks", and taps it.
        val pager = banner.getBannerLayout().getChildAt(0) as ViewPager2
        // The result is the odd page at or just after the current one. For example, current 4
        // gives 4+1-0=5, and current 5 gives 5+1-1=5.
        val page = pager.currentItem + 1 - pager.currentItem % 2
        // Jumps without animation, so the page is in place after one short wait.
        pager.setCurrentItem(page, false)
        host.runUntil(100)
        // The pager's first child is its internal RecyclerView, which holds the page views by
        // adapter position.
        tap((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView)
        reaches(BooksActivity::class.java, "Fantasy", "Ashes of the Ember Crown", "Moonlit Pact")
    }

    @Test
    fun theClassifyGroupLeadsToAGenresBooks() {
        val genres = row<GroupViewHolder> { it.title() == "Genres" }
        tap(genres.itemView.findViewById<View>(R.id.tv_more)!!)
        reaches(ClassifyGroupActivity::class.java, "Genres")
        val tiles = (host.current as ClassifyGroupActivity).mViewBinding.recyclerView
        // Relies on the tile list being in the same order as the intent's data list, so Fantasy's
        // index there is its adapter position.
        val fantasy = host.current.intent.getParcelableArrayListExtra<BannerModel>("data")!!.indexOfFirst { it.name == "Fantasy" }
        tap(tiles.findViewHolderForAdapterPosition(fantasy)!!.itemView.findViewById<View>(R.id.mall_banner_book_imageView)!!)
        reaches(GenresClassifyActivity::class.java, "Fantasy", "Ashes of the Ember Crown", "Moonlit Pact")
        // The Quiet Ledger is in another genre, so it must not be listed here.
        assertFalse(shows("The Quiet Ledger"))
    }

    @Test
    fun aCollectionBannerListsItsBooks() {
        val collections = row<GroupViewHolder> { it.title() == "Collections" }
        val banners = collections.itemView.findViewById<CustomScrollbarListView>(R.id.rv)!!.recyclerView
        // The first banner's cover is tapped, as a user opens that collection.
        tap((banners.findViewHolderForAdapterPosition(0) as BookViewHolder).cover)
        reaches(BookBannerDetailActivity::class.java, "By the sea", "The Quiet Ledger", "The Lighthouse at Gull Point")
    }

    @Test
    fun theFirstChaptersTabPreviewsItsBooks() {
        val home = store()
        // The tab at index 3 is the First chapters tab.
        tap(home.tab<MallFragment>().viewBinding.tabLayout.getTabAt(3)!!.view)
        // The first of the tab's books, with its first chapter's title and text.
        reaches(EntranceActivity::class.java, "June Okafor", "Column F")
        // The chapter text is one long paragraph, so only its opening is matched.
        host.runUntil(10_000) { host.visibleTexts().any { it.startsWith("Priya had balanced the shipping company's books") } }
        assertTrue(host.visibleTexts().any { it.startsWith("Priya had balanced the shipping company's books") })
    }

    @Test
    fun theSearchScreenShowsRecommendedBooksBeforeAKeyword() {
        // The view with id no is the home screen's search entry.
        tap(store().findViewById<View>(R.id.no)!!)
        reaches(NovelSearchActivity::class.java, "The Lighthouse at Gull Point", "Ashes of the Ember Crown", "The Quiet Ledger", "Moonlit Pact")
        // A recommended book is searched when tapped.
        val search = (host.current as NovelSearchActivity).mViewBinding
        tap(search.suggestList.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tv_word)!!)
        host.runUntil(10_000) { search.resultList.isShown }
        // Only attached result views are read, which holds the single result that the search must
        // return.
        assertEquals(listOf("The Quiet Ledger"), (0 until search.resultList.childCount).map {
            search.resultList.getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString()
        })
    }

    @Test
    fun aSearchLongerThanAPageLoadsItsNextPageWhenPulled() {
        tap(store().findViewById<View>(R.id.no)!!)
        reaches(NovelSearchActivity::class.java, "Hot searches")
        val search = (host.current as NovelSearchActivity).mViewBinding
        search.searchInput.setText("a")
        // Acts as the keyboard's search key, which runs the search.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.resultList
        // All six books name an "a"; a page holds five.
        host.runUntil(10_000) { results.adapter!!.itemCount > 0 }
        // The first page holds five of the six matches.
        assertEquals(5, results.adapter!!.itemCount)
        // Triggers the load-more as a pull at the list's end would.
        search.refreshLayout.autoLoadMore()
        host.runUntil(10_000) { results.adapter!!.itemCount > 5 }
        assertEquals(6, results.adapter!!.itemCount)
    }

    @Test
    fun aBookAddedToTheLibraryIsMarkedThoughTheUserSwipedToTheNextBeforeTheServerAnswered() {
        val newArrivals = row<VerticalNewViewHolder>()
        tap(newArrivals.itemView.findViewById<RecyclerView>(R.id.rv)!!.findViewHolderForAdapterPosition(0)!!.itemView)
        reaches(BookInfoActivity::class.java, "Moonlit Pact")
        val page = host.current as BookInfoActivity
        // Marked means the add button shows the drawable made from R.mipmap.e_, read through the
        // Robolectric shadow.
        fun marked() = shadowOf(page.mViewBinding.imageView4.drawable).createdFromResId == R.mipmap.e_
        // A swipe ends with the covers and the details on the same book.
        fun swipeTo(book: Int) = with(page.mViewBinding) { detailPager.setCurrentItem(book, false); viewPager.setCurrentItem(book, false) }
        // Taps add-to-library on the first book, then swipes away before the server answers.
        tap(page.findViewById<View>(R.id.n2)!!)
        swipeTo(1)
        host.runUntil(10_000) { ShadowToast.getTextOfLatestToast() == "Added to your library" }
        // The toast confirms the add, but the book now in front, index 1, was not added, so it
        // stays unmarked.
        assertFalse(marked())
        swipeTo(0)
        host.runUntil(500)
        // Back on the first book, the mark must show even though the answer arrived while another
        // book was in front.
        assertTrue(marked())
    }

    @Test
    fun aBookCardOpensItsDetailWhoseGiftsSpendTheBalanceAndAreRefusedWhenShort() {
        val newArrivals = row<VerticalNewViewHolder>()
        tap(newArrivals.itemView.findViewById<RecyclerView>(R.id.rv)!!.findViewHolderForAdapterPosition(1)!!.itemView)
        reaches(BookInfoActivity::class.java, "The Quiet Ledger", "ID: 1003")
        // The fans row, or the empty one where the book has no fans yet, opens the top fans.
        val fans = listOf(R.id.l4, R.id.l5).map { host.current.findViewById<View>(it)!! }
        host.runUntil(10_000) { fans.any { it.isShown } }
        tap(fans.first { it.isShown })
        reaches(TopFansActivity::class.java)
        tap((host.current as TopFansActivity).mViewBinding.sendGifts.giftBtn)
        reaches(SendGiftsDialogActivity::class.java, "Balance: 60 coins")
        val sheet = host.current as SendGiftsDialogActivity
        // The seed's gifts in order: Clover (an ad), Tea 10, Rose 30, Lantern 100, Crown 500 coins.
        val grid = sheet.findViewById<RecyclerView>(R.id.w1)!!
        host.runUntil(10_000) { grid.adapter != null }
        val gifts = (grid.adapter as SendGiftAdapter).getGifts()
        fun send(position: Int) {
            // Selects the gift in the sheet, then taps its send button.
            sheet.selectGift(gifts[position])
            tap(sheet.findViewById<View>(R.id.f2)!!)
        }
        // Rose costs 30, so 60 - 30 leaves 30 coins.
        send(2)
        reaches(SendGiftsDialogActivity::class.java, "Balance: 30 coins")
        // Lantern costs 100, more than the 30 left, so sending it opens a web dialog in place of
        // spending.
        send(3)
        host.runUntil(10_000) { host.current is WebDialogActivity }
        assertTrue(host.current is WebDialogActivity)
        // Gold on the server is still 30, so the refused gift spent nothing.
        assertEquals(30, host.ask(BookUnlockApi::class.java) { getUserBalance() }!!.gold)
    }
}
