/*
 * Describes one recommendation page as two template lists from JSON: "image" entries carry
 * BannerModel items and "book" entries carry Book items. Each entry's integer template field says
 * which kind of block it is, and every getter or getter function here filters one of the two lists
 * by one TYPE_ code from the companion. The filters run again on each call and keep the server's
 * order, so callers that need stable results should hold on to the list they get. For example, if
 * image holds entries with templates 1, 4, 1, then banners returns the first and third entries and
 * classifies returns the second.
 */
package com.valvovia.canread.net.service

import com.valvovia.readbook.data.entities.Book
import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class RecommendModel(
    @SerializedName("image") val image: List<MallTemplate<BannerModel>>,
    @SerializedName("book") val book: List<MallTemplate<Book>>
) : ProguardDefense {
    /**
     * Starts as an empty list, and none of the filters in this class read or fill it.
     */
    val tags = emptyList<MallTemplate<TagListData>>()

    /**banner*/
    val banners: List<MallTemplate<BannerModel>> get() =
        image.filter { it.template == TYPE_BANNER_TITLE }

    /**顶部导航图标*/
    val classifies get() = image.filter { it.template == TYPE_CLASSIFY }

    /**
     * Uses the same TYPE_BANNER_TITLE code as banners, so it returns the same entries.
     */
    fun getLaunches(): List<MallTemplate<BannerModel>> =
        image.filter { it.template == TYPE_BANNER_TITLE }

    /**双列推荐，两列*/
    val crosswise get() = book.filter { it.template == TYPE_CROSSWISE }
    /**新的三列*/
    val verticalsNew: List<MallTemplate<Book>> get() = book.filter { it.template == TYPE_VERTICAL_NEW }
    /**小banner*/
    fun getLittleBanner() = image.filter { it.template == TYPE_BANNER_LITTLE }
    /**
     * Filters the image list, not book, so the result holds BannerModel items with template 13.
     */
    val bookBanner get() = image.filter { it.template == TYPE_BOOK_BANNER }

    /**
     * Keeps the book entries whose template is 14, in their original order.
     */
    val countDownCard: List<MallTemplate<Book>> get() = this.book.filter { it.template == TYPE_COUNT_DOWN_CARD }

    /**
     * 双列
     * */
    val twoRows get() = book.filter { it.template == TYPE_TWO_ROWS }

    /**
     * Keeps the book entries whose template is -7.
     */
    fun getMultiCard() = book.filter { it.template == TYPE_MULTI_CARD }

    /**
     * 单行
     * */
    fun getSingleCard() = book.filter { it.template == TYPE_SINGLE_CARD }

    /**
     * 三列
     * */
    fun getThreeRows() = book.filter { it.template == TYPE_THREE_ROWS }

    /**
     * Keeps the book entries whose template is -10.
     */
    fun getUpdateNotice(): List<MallTemplate<Book>> = book.filter { it.template == TYPE_UPDATE_NOTIFY }

    /**
     * 章尾
     * */
    val chapterTail get() = book.filter { it.template == TYPE_CHAPTER_TAIL }

    /**一拖三*/
    val oneWithThree get() = book.filter { it.template == TYPE_ONE_WITH_THREE }
    /**
     * 排行
     * */
    val ranking get() = book.filter { it.template == TYPE_RANKING }

    /**
     * 看完这本还喜欢
     * */
    val bookTail get() = book.filter { it.template == TYPE_BOOK_TAIL }

    /**
     * 阅读留存
     * */
    val readPopup get() = book.filter { it.template == TYPE_READ_RETAIN }

    /**
     * 弹窗广告
     * */
    fun getPopupAds() = book.filter { it.template == TYPE_POPUP_ADS }

    /**
     * 竖版小说
     * */
    val verticals get() = book.filter { it.template == TYPE_VERTICAL_NOVEL }

    /**
     * Template codes compared against MallTemplate.template. The codes are all different, so any
     * entry matches at most one code, and an entry with an unlisted code is dropped by every
     * filter.
     */
    companion object {
        /**banner*/
        const val TYPE_BANNER_TITLE = 1

        /**顶部导航图标*/
        const val TYPE_CLASSIFY = 4

        /**小banner*/
        const val TYPE_BANNER_LITTLE = -6

        /**新的三列*/
        const val TYPE_VERTICAL_NEW = 3

        /**
         * 双列
         * */
        const val TYPE_TWO_ROWS = 9

        /**
         * 单行
         * */
        const val TYPE_SINGLE_CARD = -8

        /**
         * 三列
         * */
        const val TYPE_THREE_ROWS = -2

        /**
         * 章尾
         * */
        const val TYPE_CHAPTER_TAIL = 7

        /**
         * 排行
         * */
        const val TYPE_RANKING = 12

        /**
         * 阅读留存
         * */
        const val TYPE_READ_RETAIN = 10

        /**
         * 看完这本还喜欢
         * */
        const val TYPE_BOOK_TAIL = 8

        /**
         * 弹窗广告
         * */
        const val TYPE_POPUP_ADS = 6

        /**
         * 竖版小说
         * */
        const val TYPE_VERTICAL_NOVEL = 5

        /**
         * 一拖三
         * */
        const val TYPE_ONE_WITH_THREE = 11

        /**双列推荐，两列*/
        const val TYPE_CROSSWISE = 2

        const val TYPE_VERTICAL_TITLE = 0

        const val TYPE_BANNER_TEXT = -4

        const val TYPE_BOOK_BANNER = 13

        const val TYPE_COUNT_DOWN_CARD = 14

        const val TYPE_MULTI_CARD = -7

        const val TYPE_UPDATE_NOTIFY = -10

        const val TYPE_ICONS = -9

        const val TYPE_MALL_TAG = -5
    }
}
