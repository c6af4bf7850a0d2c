/*
 * Holds an author's display state, with counts kept as preformatted strings that default to "0";
 * empty() gives a non-loading state with every other field at its default.
 */
package com.valvovia.canread.author

data class AuthorInfoUiState(
    val isLoading: Boolean,
    val name: String = "",
    val isSigned: Boolean = false,
    val portraitUrl: String = "",
    val follower: String = "0",
    val words: String = "0",
    val stories: String = "0",
    val isFollowing: Boolean = false,
    val isFollowGone: Boolean = true,
    val viewUv: String = "0",
    val userTag: String = ""
) {
    companion object {
        fun empty(): AuthorInfoUiState = AuthorInfoUiState(false)
    }
}
