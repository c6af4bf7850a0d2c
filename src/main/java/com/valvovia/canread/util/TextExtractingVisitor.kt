/*
 * Collects text-node text into sb. When a body, p or br element closes, it moves that text to
 * output, putting a blank line between pieces. Empty segments are skipped, so no blank paragraphs
 * appear.
 */
package com.valvovia.canread.util

import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor

/**
 * 遍历 Jsoup 节点树的访问器，按段落拼接文本。
 */
class TextExtractingVisitor(
    private val sb: StringBuilder,
    private val output: StringBuilder,
) : NodeVisitor {

    override fun tail(node: Node, depth: Int) {
        if (node !is Element) return
        when (node.normalName()) {
            "body", "p", "br" -> {
                // body closes last, so it flushes any text left after the final p or br.
                val tmp = sb.toString()
                if (tmp.isNotEmpty()) {
                    if (output.isNotEmpty()) {
                        output.append("\n\n")
                    }
                    output.append(tmp)
                }
                sb.clear()
            }
        }
    }

    override fun head(node: Node, depth: Int) {
        // Non-empty text of text nodes gathers in sb until the next flush.
        if (node is TextNode) {
            val text = node.text()
            if (text.isEmpty()) return
            sb.append(text)
        }
    }
}
