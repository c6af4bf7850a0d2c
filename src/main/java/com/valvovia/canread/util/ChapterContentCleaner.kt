/*
 * Turns raw chapter text or HTML into plain paragraphs split by blank lines, after removing the
 * chapter title repeated at the start. cleanContent turns line breaks into br tags, parses with
 * Jsoup and walks the body with TextExtractingVisitor. Any exception falls back to
 * cleanContentFallback, which strips the title the same way and keeps only br tags via
 * Jsoup.clean.
 */
package com.valvovia.canread.util

import org.jsoup.Jsoup
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Document
import org.jsoup.safety.Safelist
import org.jsoup.select.NodeTraversor

import java.util.regex.Pattern

/**
 * 负责章节正文清洗的纯逻辑组件。
 */
object ChapterContentCleaner {
    fun cleanContent(mContent: String, title: String): String {
        try {
            // Quoting makes regex characters in the title match literally.
            val escapedTitle = Pattern.quote(title)
            val removeTitleContent = if (mContent.trim().startsWith("<p>", ignoreCase = true)) {
                // Removes a leading run of spaces, punctuation and title copies, ending at a title
                // followed by space or punctuation. With title "Ch 1", "<p>Ch 1: text" becomes
                // "<p>text".
                mContent.replace(Regex("^(\\s*<[pP]>)?(\\s|\\p{P}|$escapedTitle)*$escapedTitle(\\s|\\p{P})+"), "<p>")
            } else {
                mContent.replace(Regex("^(\\s|\\p{P}|$escapedTitle)*$escapedTitle(\\s|\\p{P})+"), "")
            }
            val paragraphContent = removeTitleContent
                .replace("\n\n", "\n")
                .replace("\n", "<br/>")
                .replace("\r", "<br/>")
            val doc = Jsoup.parse(paragraphContent)
            val element = doc.body()
            val accum = StringUtil.borrowBuilder()
            val builder = StringBuilder()
            val visitor = TextExtractingVisitor(accum, builder)
            NodeTraversor.traverse(visitor, element)
            // accum is only the visitor's scratch buffer; the result lives in builder.
            StringUtil.releaseBuilder(accum)
            return builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return cleanContentFallback(mContent, title)
        }
    }

    fun cleanContentFallback(content: String, title: String): String {
        var working = content
        try {
            val escapedTitle = Pattern.quote(title)
            working = if (working.trim().startsWith("<p>", ignoreCase = true)) {
                working.replace(Regex("^(\\s*<[pP]>)?(\\s|\\p{P}|$escapedTitle)*${Pattern.quote(title)}(\\s|\\p{P})+"), "<p>")
            } else {
                working.replace(Regex("^(\\s|\\p{P}|$escapedTitle)*${Pattern.quote(title)}(\\s|\\p{P})+"), "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Jsoup.clean(
            working,
            "",
            Safelist().addTags("br"),
            Document.OutputSettings().prettyPrint(false),
        ).replace(Regex("(\\r?\\n)+"), "\n\n")
    }
}
