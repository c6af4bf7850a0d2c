/*
 * Declares the book endpoints for recommendations, banners, details, collections, chapters,
 * reading records, ad config, the inbox and search tags. After them come default-bodied wrappers
 * that screens call. The wrappers carry no HTTP annotation. They build bodies or parameters from
 * Book and Chapter entities and delegate to an annotated endpoint. Chapter content needs a code
 * parameter, which one wrapper produces by RSA-encrypting a caller key through CryptUtils.
 */
package api

import com.valvovia.canread.net.service.AdvConfigModel
import com.valvovia.canread.net.service.BookBannerDetailModel
import com.valvovia.canread.net.service.BookReadReportParam
import com.valvovia.canread.net.service.BookUrgeParam
import com.valvovia.canread.net.service.ClientNoticeParam
import com.valvovia.canread.net.service.CollectModel
import com.valvovia.canread.net.service.CollectOpParam
import com.valvovia.canread.net.service.InboxMessageModel
import com.valvovia.canread.net.service.ReadRecordModel
import com.valvovia.canread.net.service.RecommendDetailModel
import com.valvovia.canread.net.service.RecommendModel
import com.valvovia.canread.net.service.SearchRecommendTagModel
import com.valvovia.canread.read.ReaderActivity
import com.valvovia.common.BaseModelNan
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.readbook.data.entities.ChapterInfo
import com.valvovia.util.CryptUtils
import com.welbefen.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BookApi {

    /**
     * 首页推荐
     *
     *
     * @param site 书城类型
     * @param tabId 如果有，则返回此tabId对应的推荐信息
     * @param novelId site为6时默认取阅读页当前书籍id
     * @return [RecommendModel]
     */
    @GET("/api/recommend")
    suspend fun recommend(
        @Query("site") site: Int,
        @Query("tab_id") tabId: Int? = null,
        @Query("book_id") novelId: Long? = if (site == 6) {
            // The default for book_id is evaluated on each call. Only when site is 6 does it read
            // the currently reading book id from ReaderActivity.
            ReaderActivity.getReadingBookId()
        } else {
            // Any other site defaults to null, and Retrofit then omits book_id from the URL.
            null
        }
    ): BaseModel<RecommendModel>

    /**
     * 推荐落地页banner接口
     */
    @GET("/api/recommend/book/banner/detail")
    suspend fun getBannerDetail(
        @Query("item_id") itemId: Long,
        @Query("page") page: Int
    ): BaseModel<BookBannerDetailModel>

    /**
     * sendUrge builds the BookUrgeParam from a bare book id and posts it here.
     */
    @POST("/api/book/urge")
    suspend fun urgeBook(@Body bookUrgeParam: BookUrgeParam): BaseModelNan

    /**
     * 获取首页推荐列表
     */
    @GET("/api/recommend/detail")
    suspend fun recommendDetail(
        @Query("recommend_id") mallId: Int,
        @Query("page") page: Int = 1,
        @Query("book_id") novelId: Long? = null
    ): BaseModel<RecommendDetailModel>

    /**
     * 获取书籍详情
     *
     *
     * @param novelIds 书籍id
     */
    @GET("/api/book/detail")
    suspend fun getBookDetail(@Query("book_ids") novelIds: String): BaseModel<List<Book>>

    /**
     * 获取收藏历史
     *
     * @return [CollectModel]
     */
    @GET("/api/collect")
    suspend fun getCollect(@Query("page") page: Long): BaseModel<CollectModel>

    /**
     * When limit is null, no limit parameter is sent.
     */
    @GET("/api/chapter/list")
    suspend fun chapterList(@Query("book_id") novelId: Long, @Query("limit") limit: Int? = null): BaseModel<ArrayList<Chapter>>

    @GET("/api/search/recommend/book")
    suspend fun getSearchRecommendBooks(): BaseModel<List<SearchRecommendTagModel>>

    @GET("/api/book/record/get")
    suspend fun getReadRecord(@Query("book_id") novelId: Long?): BaseModel<ReadRecordModel>

    /**
     * The code query carries the sign string as given. The Chapter-taking getChapterContent
     * overload below fills it with an RSA-encrypted key.
     */
    @GET("/api/chapter/content")
    suspend fun getChapterContent(
        @Query("book_id") novelId: Long,
        @Query("chapter_id") chapterId: Long,
        @Query("code") sign: String
    ): BaseModel<ChapterInfo>

    /**
     * @param bookId 书籍ID
     */
    @GET("/api/book/adv/config")
    suspend fun getAdvConfig(
        @Query("book_id") bookId: Long,
        @Query("chapter_id") chapterId: Long
    ): BaseModel<AdvConfigModel>

    /**
     * 获取消息通知列表
     */
    @GET("/api/message")
    suspend fun getInbox(
        @Query("last_id") lastId: Long,
        @Query("next_id") nextId: Long
    ): BaseModel<InboxMessageModel>

    /**
     * addCollect forwards its param here unchanged.
     */
    @POST("/api/collect/op")
    suspend fun collectOp(@Body collectOpParam: CollectOpParam): BaseModel<*>

    /**
     * saveRecord builds this body from book.mId and a chapter id.
     */
    @POST("/api/book/read_report")
    suspend fun reportRead(@Body param: BookReadReportParam): BaseModel<*>

    @POST("/api/adv/client_notice")
    suspend fun postClientNotice(@Body clientNoticeParam: ClientNoticeParam): BaseModelNan

    @GET("/api/search/recommend/tag")
    suspend fun getSearchRecommendTags(): BaseModel<List<SearchRecommendTagModel>>

    // The names the screens call; each hands on to an endpoint above.
    suspend fun getRecommend(mall: Int, tabId: Int? = null, category: Long? = null): BaseModel<RecommendModel> =
        if (category == null) recommend(mall, tabId) else recommend(mall, tabId, category)

    /**
     * Uses site 1 with no tab. Since the site is not 6, book_id stays null.
     */
    suspend fun getLaunchRecommend(): BaseModel<RecommendModel> = recommend(1)

    /**
     * Uses site 6, so book_id is filled from ReaderActivity.getReadingBookId() at the moment of
     * the call. If no book is open, whatever that call returns is sent.
     */
    suspend fun fetchRecommendData(): BaseModel<RecommendModel> = recommend(6)

    /**
     * Passes straight to recommendDetail with the same defaults: page 1 and no book id.
     */
    suspend fun getRecommendDetail(mallId: Int, page: Int = 1, novelId: Long? = null): BaseModel<RecommendDetailModel> = recommendDetail(mallId, page, novelId)

    /**
     * Passes straight to chapterList. A null limit is left off the request.
     */
    suspend fun getChapterList(novelId: Long, limit: Int? = null): BaseModel<ArrayList<Chapter>> = chapterList(novelId, limit)

    /**
     * The sign goes through exactly as given, with no encryption, unlike the Chapter-taking
     * overload.
     */
    suspend fun chapterContent(novelId: Long, chapterId: Long, sign: String): BaseModel<ChapterInfo> = getChapterContent(novelId, chapterId, sign)

    /**
     * Encrypts key with CryptUtils.rsaEncrypt and sends the result as code. The chapter id comes
     * from chapter.chapterId, while the novel id comes from the caller rather than from the
     * chapter.
     */
    suspend fun getChapterContent(key: String, novelId: Long, chapter: Chapter): BaseModel<ChapterInfo> =
        getChapterContent(novelId, chapter.chapterId, CryptUtils.rsaEncrypt(key))

    /**
     * Looks up the record by book.mId.
     */
    suspend fun getReadRecord(book: Book): BaseModel<ReadRecordModel> = getReadRecord(book.mId)

    suspend fun refreshAdvConfig(bookId: Long, chapterId: Long): BaseModel<AdvConfigModel> = getAdvConfig(bookId, chapterId)

    /**
     * Performs no transformation; the same CollectOpParam is posted to collectOp.
     */
    suspend fun addCollect(param: CollectOpParam): BaseModel<*> = collectOp(param)

    /**
     * Builds the body with the two-argument BookReadReportParam, using book.mId and chapterId.
     * Compare unlockDeferred, which adds a third flag.
     */
    suspend fun saveRecord(book: Book, chapterId: Long): BaseModel<*> = reportRead(BookReadReportParam(book.mId, chapterId))

    /**
     * Wraps the id in BookUrgeParam and posts it through urgeBook.
     */
    suspend fun sendUrge(novelId: Long): BaseModelNan = urgeBook(BookUrgeParam(novelId))
}
