package com.valvovia.canread

import com.valvovia.canread.author.AuthorInfoActivity
import com.valvovia.canread.main.genres.GenresClassifyActivity
import com.valvovia.canread.router.RouterHandler
import com.valvovia.fanread.EntranceActivity
import host.AppHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browsing from the home screen of the started app: a genre's books, and an author's page. */
@RunWith(RobolectricTestRunner::class)
class BrowseJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            AppHost.server
        }
    }

    private val host = AppHost()

    private fun home(): EntranceActivity {
        host.start()
        host.runUntil(25_000) { host.current is EntranceActivity }
        return host.current as EntranceActivity
    }

    private fun shows(vararg texts: String): Boolean = host.visibleTexts().containsAll(texts.toList())

    @Test
    fun theGenreScreenListsTheServersBooksOfThatGenre() {
        // What a mall banner does with its genre.
        GenresClassifyActivity.start(home(), "Fantasy", from = "mall")
        host.runUntil(15_000) { host.current is GenresClassifyActivity && shows("Ashes of the Ember Crown", "Moonlit Pact") }
        assertTrue(shows("Fantasy", "Ashes of the Ember Crown", "Moonlit Pact"))
        assertFalse(shows("The Quiet Ledger"))
    }

    @Test
    fun theAuthorPageShowsTheAuthorAndTheirBooks() {
        // What the book detail's author row does, through the app's router.
        RouterHandler.openAuthorDetail(home(), 2)
        host.runUntil(15_000) { host.current is AuthorInfoActivity && shows("Tobias Fenn", "Ashes of the Ember Crown") }
        assertTrue(shows("Tobias Fenn", "Ashes of the Ember Crown"))
        assertFalse(shows("Moonlit Pact"))
    }
}
