/*
 * Holds one id and content id pair; FinalChapterRecEvent carries a list of these.
 */
package com.valvovia.canread.net

import com.welbefen.util.ProguardDefense

data class FinalChapterInfo(val id: String, val content_id: String) : ProguardDefense
