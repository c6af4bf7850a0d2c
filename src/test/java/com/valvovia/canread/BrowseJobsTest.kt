package com.valvovia.canread

import com.valvovia.canread.author.AuthorInfoActivity
import com.valvovia.canread.main.genres.GenresClassifyActivity
import com.valvovia.canread.router.RouterHandler
import host.AppHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browsing from the home screen of the started app: a genre's books, and an author's page. */
@RunWith(RobolectricTestRunner::class)
class BrowseJobsTest {
    private val host = AppHost()

    private fun shows(vararg texts: String): Boolean = host.visibleTexts().containsAll(texts.toList())

    @Test
    fun theGenreScreenListsTheServersBooksOfThatGenre() {
        // What a mall banner does with its genre.
        GenresClassifyActivity.start(host.home(), "Fantasy", from = "mall")
        host.runUntil(15_000) { host.current is GenresClassifyActivity && shows("Ashes of the Ember Crown", "Moonlit Pact") }
        assertTrue(shows("Fantasy", "Ashes of the Ember Crown", "Moonlit Pact"))
        assertFalse(shows("The Quiet Ledger"))
    }

    @Test
    fun theAuthorPageShowsTheAuthorAndTheirBooks() {
        // What the book detail's author row does, through the app's router.
        RouterHandler.openAuthorDetail(host.home(), 2)
        host.runUntil(15_000) { host.current is AuthorInfoActivity && shows("Tobias Fenn", "Ashes of the Ember Crown") }
        assertTrue(shows("Tobias Fenn", "Ashes of the Ember Crown"))
        assertFalse(shows("Moonlit Pact"))
    }
}
