/*
 * Immutable title and content pair compared by value.
 */
package com.valvovia.canread.main.mall.mall_tag

class TextBean(private val title: String, private val content: String) {

    fun getContent(): String {
        return content
    }

    fun getTitle(): String {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextBean) return false

        if (this.title != other.title) return false
        if (this.content != other.content) return false

        return true

    }

    /**
     * Combines the same two fields that equals compares, so equal beans hash alike.
     */
    override fun hashCode(): Int {
        return title.hashCode() * 31 + content.hashCode()
    }


    override fun toString(): String {
        return "TextBean(title=$title, content=$content)"
    }
}
