/*
 * Turns a chapter's raw content into a list of RichContent entries: the chapter title first, then
 * one entry per paragraph. It first strips a leading run of whitespace, punctuation and book title
 * that ends in the chapter title. It then parses the HTML with Jsoup and walks it, counting open
 * strong and em tags to attach per-character styles and closing a paragraph at each p, br or body
 * end. If parsing throws, splitPlainText splits the content on line breaks instead.
 */
package com.valvovia.readbook

import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.entities.Chapter
import richtext.CharStyle
import page.RichContent
import java.util.regex.Pattern
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.Jsoup
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeTraversor
import org.jsoup.select.NodeVisitor

object ChapterParser {

    // Splits chapter HTML into paragraphs with bold/italic character styles
  fun parseChapters(book: Book, chapter: Chapter, content: String): List<RichContent> {
    val result = ArrayList<RichContent>()
    var re = content
    // Pattern.quote keeps characters in either title from acting as regex syntax; if building or
    // applying a regex throws, the content is used unchanged.
    try {
      val bookTitle = Pattern.quote(book.title)
      val chapterTitle = Pattern.quote(chapter.title)
      // The HTML branch puts back a "<p>" so the first paragraph keeps its tag; with chapter title
      // "Chapter 1", "<p>Chapter 1 Once" becomes "<p>Once", while "Chapter 1Once" is left alone
      // because at least one space or punctuation mark must follow.
      if (re.trim().startsWith("<p>", true)) {
        re = re.replace(
          ("^(\\s*<[pP]>)?(\\s|\\p{P}|" + bookTitle + ")*"
            + chapterTitle + "(\\s|\\p{P})+").toRegex(), "<p>"
        )
      } else {
        re = re.replace(
          ("^(\\s|\\p{P}|" + bookTitle + ")*"
            + chapterTitle + "(\\s|\\p{P})+").toRegex(), ""
        )
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    try {
      // Raw line breaks become br tags so they also end a paragraph in tail.
      val doc = Jsoup.parse(re.replace("\n", "<br/>").replace("\r", "<br/>")).body()
      result.add(RichContent(chapter.title))
      var boldCount = 0
      var italicCount = 0
      // Offset inside the current paragraph, reset on each flush, so CharStyle positions are
      // paragraph-relative.
      var length = 0
      val text = StringUtil.borrowBuilder()
      var cs = ArrayList<CharStyle>()
      NodeTraversor.traverse(
        object : NodeVisitor {
          override fun tail(node: Node, deep: Int) {
            when (node) {
              is Element -> {
                // Block boundaries close the buffered paragraph
                when (node.normalName()) {
                  "strong" -> boldCount--
                  "em" -> italicCount--
                  "p", "br", "body" -> {
                    val str = text.toString()
                    text.clear()
                    // An empty buffer, as with two br tags in a row, adds no entry and keeps the
                    // pending styles.
                    if (str.isNotEmpty()) {
                      result.add(RichContent(str, cs))
                      length = 0
                      cs = ArrayList()
                    }
                  }
                }
              }

              else -> {}
            }
          }

          override fun head(node: Node, deep: Int) {
            when (node) {
              is TextNode -> {
                val t = node.text()
                if (t.isEmpty()) return
                val start = length
                val end = start + t.length
                text.append(t)
                length = end
                // Only styled characters get records: "a<strong>bc</strong>" yields text "abc"
                // with bold records at offsets 1 and 2.
                if (boldCount > 0 || italicCount > 0) {
                  var i = 0
                  val size = t.length
                  while (i < size) {
                    cs.add(CharStyle(start + i, boldCount > 0, italicCount > 0))
                    i++
                  }
                }
              }

              is Element -> {
                when (node.normalName()) {
                  "strong" -> boldCount++
                  "em" -> italicCount++
                }
              }
            }
          }
        }, doc
      )
      StringUtil.releaseBuilder(text)
    } catch (e: Exception) {
      e.printStackTrace()
      // Falls back on the already stripped content.
      return splitPlainText(chapter, re)
    }
    return result
  }

  fun splitPlainText(chapter: Chapter, content: String): List<RichContent> {
    // The title goes in as the first line, so it is the one line left without an indent.
    var text = chapter.title + '\n' + content
    val list = ArrayList<String>()
    // Splitting on both characters turns "\r\n" into an empty piece, which is skipped.
    text.split('\n', '\r').forEach { x ->
      if (x.isNotEmpty()) {
        if (list.isEmpty()) {
          list.add(x)
        } else {
          list.add(ReadSettings.paragraphIndent + x)
        }
      }
    }
    val result = ArrayList<RichContent>(list.size).apply {
      list.forEach { x ->
        add(RichContent(x))
      }
    }
    return result
  }
}
