/*
 * Holds the app's persisted reader and app settings in the default MMKV store, plus a few
 * in-memory values that reset on restart. Every persisted accessor goes through mmkvLazy, whose
 * first access initializes MMKV in the app files dir, so no separate init call is needed. Some
 * reads depend on other state at call time: brightness on the current theme, the teenager flag on
 * the current userKey, reading time on today's date, and the canShow version checks on the
 * hasNewVersion flag. The property block at the end exposes the same values as Kotlin properties
 * that forward to the function forms.
 */
package com.valvovia.storage

import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.valvovia.common.AtomDelegate
import com.tencent.mmkv.MMKV

object CanreadConfig {
    /**
     * MMKV.initialize must run before defaultMMKV; doing both inside lazy ties setup to the first
     * use of any setting, and lazy's default mode runs this block once even when several threads
     * touch it.
     */
    val mmkvLazy: Lazy<MMKV> = lazy {
        MMKV.initialize(Utils.getApp().filesDir.absolutePath)
        MMKV.defaultMMKV()!!
    }

    /**
     * Set only by setVersion: an ev of 0 marks the formal environment, and any other value does
     * not.
     */
    var isFormalEnv: Boolean = false
        private set
    var versionName: String = ""
        private set
    /**
     * Held in memory only; channel, pendingIndex and extra are never written to MMKV.
     */
    var channel = ""

    fun setFirstInstallRegister(value: Boolean) {
        mmkvLazy.value.putBoolean("first_install_register", value)
    }

    fun isFirstInstallRegister(): Boolean {
        return mmkvLazy.value.getBoolean("first_install_register", true)
    }

    fun setUseTestEnv(value: Boolean) {
        mmkvLazy.value.putBoolean("USE_TEST_ENV", value)
    }

    fun isUseTestEnv(): Boolean {
        // Reads true when the key has never been set.
        return mmkvLazy.value.getBoolean("USE_TEST_ENV", true)
    }

    var pendingIndex: Int = -1

    fun setSlideTipShown(isShow: Boolean) {
        mmkvLazy.value.putBoolean("IS_ALREADY_SHOW_GUIDE_MODE", isShow)
    }

    fun isAlreadyShowGuideMode(): Boolean {
        return mmkvLazy.value.getBoolean("IS_ALREADY_SHOW_GUIDE_MODE", false)
    }

    /**
     * Returns the flag as it was before this call and marks it true, so the first call ever
     * returns false and every later call returns true.
     */
    fun checkAndMarkGuideShown(): Boolean {
        val key = "HAS_SHOW_GUIDE"
        val isShown = mmkvLazy.value.getBoolean(key, false)
        if (!isShown) {
            mmkvLazy.value.putBoolean(key, true)
        }
        return isShown
    }

    /**
     * Same one-shot pattern as checkAndMarkGuideShown, under its own key.
     */
    fun checkAndMarkPageGuideShown(): Boolean {
        val key = "HAS_SHOW_PAGE_GUIDE"
        val isShown = mmkvLazy.value.getBoolean(key, false)
        if (!isShown) {
            mmkvLazy.value.putBoolean(key, true)
        }
        return isShown
    }

    fun setVersion(cv: String, ev: Int) {
        versionName = cv
        isFormalEnv = ev == 0
    }

    fun getPlatformCode(): String {
        return "2"
    }

    fun setThemeModel(value: Int) {
        mmkvLazy.value.putInt("THEME_MODEL", value)
    }
    //1:黄底；2:绿底；3:黑色；其他:白底

    fun getThemeModel(): Int {
        // Defaults to theme 1 when nothing is stored.
        return mmkvLazy.value.getInt("THEME_MODEL", 1)
    }

    fun getThemeName(): String {
        return when (getThemeModel()) {
            1 -> "黄底"
            2 -> "绿底"
            3 -> "黑色"
            else -> "白底"
        }
    }

    fun setLastThemeModel(value: Int) {
        mmkvLazy.value.putInt("LAST_THEME_MODEL", value)
    }

    fun getLastThemeModel(): Int {
        return mmkvLazy.value.getInt("LAST_THEME_MODEL", 1)
    }

    fun isNightTheme(): Boolean {
        return getThemeModel() == 3
    }

    /**
     * Uses the same theme numbering as getThemeName; any unknown value falls to white.
     */
    fun getThemeBackgroundColor(): Int {
        return when (getThemeModel()) {
            1 -> Color.parseColor("#f9f1de")
            2 -> Color.parseColor("#d9ecdd")
            3 -> Color.parseColor("#2F2F42")
            else -> Color.parseColor("#ffffff")
        }
    }

    //亮度，黑色主题与其他主题分开保存
    fun setBrightness(value: Int) {
        // Picks the key by the theme in effect now, so changing theme first and then setting
        // brightness stores the value for the new theme.
        if (getThemeModel() == 3) {
            mmkvLazy.value.putInt("BRIGHTNESSNIGHT", value)
        } else {
            mmkvLazy.value.putInt("BRIGHTNESSDAY", value)
        }
    }

    /**
     * Reads the key for the current theme; each key defaults to 100 on its own.
     */
    fun getBrightness(): Int {
        return if (CanreadConfig.getThemeModel() == 3) {
            mmkvLazy.value.getInt("BRIGHTNESSNIGHT", 100)
        } else {
            mmkvLazy.value.getInt("BRIGHTNESSDAY", 100)
        }
    }

    fun setFontSize(value: Int) {
        mmkvLazy.value.putInt("FONT_SIZE", value)
    }

    fun getFontSize(): Int {
        return mmkvLazy.value.getInt("FONT_SIZE", 2)
    }

    fun getFontSizePx(): Int {
        // Maps the stored step to a size: the default step 2 gives 12 + 2 * 2 = 16.
        return 12 + getFontSize() * 2
    }

    fun setPageModel(value: Int) {
        mmkvLazy.value.putInt("PAGE_MODEL", value)
    }

    fun getPageModel(): Int {
        return mmkvLazy.value.getInt("PAGE_MODEL", 0)
    }


    fun isPageModelNormal(): Boolean {
        return getPageModel() == 0
    }

    /**
     * Index into fontList; the default 1 selects the second entry.
     */
    fun getFontStyle() = mmkvLazy.value.getInt("FONT_STYLE", 1)

    fun setFontStyle(value: Int) {
        mmkvLazy.value.putInt("FONT_STYLE", value)
    }

    /**
     * Fonts load once, on first access. If any asset fails, the list holds only two default
     * entries, so style indexes 2 and 3 no longer exist.
     */
    private val fontListLazy = lazy {
        val assets = Utils.getApp().assets
        try {
            listOf(
                Typeface.DEFAULT,
                Typeface.createFromAsset(assets, "Merriweather-Regular.ttf"),
                Typeface.createFromAsset(assets, "Karma-Regular.otf"),
                Typeface.createFromAsset(assets, "Lora-Variable.ttf"),
            )
        } catch (e: Throwable) {
            listOf(
                Typeface.DEFAULT,
                Typeface.DEFAULT,//占位
            )
        }
    }

    val fontList: List<@JvmWildcard Typeface> get() = fontListLazy.value

    fun getCurrentTypeface(): Typeface {
        // getOrNull turns an out-of-range style, such as 3 with the two-entry fallback list, into
        // Typeface.DEFAULT.
        return fontList.getOrNull(getFontStyle()) ?: Typeface.DEFAULT
    }

    fun isTeenager(): Boolean {
        // The key carries userKey, e.g. IS_TEENAGER0 for the default, so each user has a separate
        // flag and the result depends on setUserKey having run for the current user.
        return mmkvLazy.value.getBoolean("IS_TEENAGER" + userKey, false)
    }

    /**
     * 设置青少年模式
     */
    fun setTeenager(value: Boolean) {
        // The mode is passed to AtomDelegate before it is saved under the current user's key.
        AtomDelegate.setTeenagerMode(value)
        mmkvLazy.value.putBoolean("IS_TEENAGER" + userKey, value)
    }

    /**
     * Kept in memory only, so after a restart it is "0" until setUserKey runs again.
     */
    private var userKey: String = "0"
        get() {
            return field
        }

    fun setUserKey(value: String) {
        userKey = value
    }

    fun isVersionShowType1(): Boolean {
        // Infix and binds tighter than >, so this tests one bit of the mask; e.g. a mask of 5
        // (0b0101) makes types 1 and 4 true and types 2 and 8 false.
        return getVersionShowType() and 1 > 0
    }

    fun isVersionShowType2(): Boolean {
        return getVersionShowType() and 2 > 0
    }

    fun isVersionShowType4(): Boolean {
        return getVersionShowType() and 4 > 0
    }

    fun isVersionShowType8(): Boolean {
        return getVersionShowType() and 8 > 0
    }

    fun canShowVersionType1(): Boolean {
        // The canShow checks also need the hasNewVersion flag, so a set bit shows nothing until
        // setHasNewVersion(true) has been stored.
        return isVersionShowType1() && isHasNewVersion()
    }

    fun canShowVersionType2(): Boolean {
        return isVersionShowType2() && isHasNewVersion()
    }

    fun canShowVersionType4(): Boolean {
        return isVersionShowType4() && isHasNewVersion()
    }

    fun canShowVersionType8(): Boolean {
        return isVersionShowType8() && isHasNewVersion()
    }


    fun setVersionShowType(value: Int) {
        mmkvLazy.value.putInt("versionShowType", value)
    }

    fun getVersionShowType(): Int {
        // With nothing stored the mask is 1, so only type 1 is on.
        return mmkvLazy.value.getInt("versionShowType", 0b0001)
    }

    fun setWaitUnlockBookId(value: Long) {
        mmkvLazy.value.putLong("wait_unlock_book_id", value)
    }

    fun setWaitUnlockChapterIds(value: String) {
        mmkvLazy.value.putString("wait_unlock_chapter_ids", value)
    }

    fun getWaitUnlockChapterIds(): String {
        return mmkvLazy.value.getString("wait_unlock_chapter_ids", "") ?: ""
    }


    fun setCurrentJumpedLink(value: String?) {
        mmkvLazy.value.putString("currentJumpedLink", value)
    }

    fun getCurrentJumpedLink(): String? {
        return mmkvLazy.value.getString("currentJumpedLink", null)
    }

    fun setChapterListOrder(value: String) {
        mmkvLazy.value.putString("CHAPTER_LIST_ORDER", value)
    }

    fun getCryptIv(): String {
        return mmkvLazy.value.decodeString("CRYPT_IV", "") ?: ""
    }

    fun setCryptIv(value: String) {
        mmkvLazy.value.encode("CRYPT_IV", value)
    }

    fun setLastBoolId(value: Long) {
        mmkvLazy.value.putLong("lastBoolId", value)
    }

    fun getLastBoolId(): Long {
        return mmkvLazy.value.getLong("lastBoolId", 0)
    }

    fun isHasNewVersion(): Boolean {
        return mmkvLazy.value.getBoolean("hasNewVersion", false)
    }

    fun setHasNewVersion(value: Boolean) {
        mmkvLazy.value.putBoolean("hasNewVersion", value)
    }

    fun getWalletReadTime1(): Long {
        return mmkvLazy.value.getLong("walletReadTime1", 0)
    }

    fun getWalletReadTime2(): Long {
        return mmkvLazy.value.getLong("walletReadTime2", 0)
    }

    fun getWalletReadTime3(): Long {
        return mmkvLazy.value.getLong("walletReadTime3", 0)
    }

    fun setWalletReadTime1(time: Long) {
        mmkvLazy.value.putLong("walletReadTime1", time)
    }

    fun setWalletReadTime2(time: Long) {
        mmkvLazy.value.putLong("walletReadTime2", time)
    }

    fun setWalletReadTime3(time: Long) {
        mmkvLazy.value.putLong("walletReadTime3", time)
    }

    fun getDeeplink(): String? {
        return mmkvLazy.value.getString("deeplink", null)
    }

    fun setDeeplinkChannel(channel: String?) {
        mmkvLazy.value.putString("deeplinkChannel", channel)
    }

    fun getDeeplinkChannel(): String? {
        return mmkvLazy.value.getString("deeplinkChannel", null)
    }


    /**
     *  设置时间差
     */
    fun setTimeDifference(value: Long) {
        mmkvLazy.value.putLong("time_difference", value)
    }

    /**
     *  获取时间差
     */
    fun getTimeDifference(): Long {
        return mmkvLazy.value.getLong("time_difference", 0)
    }

    fun setReadingTime(value: Int) {
        // The key gets today's date, so each day has its own count; a new day reads the getter's
        // default of 0, and keys for earlier days stay in storage.
        mmkvLazy.value.putInt("readingTime".withDateSuffix(), value)
    }

    var extra = ""

    fun setDeeplink(deeplink: String?) {
        mmkvLazy.value.putString("deeplink", deeplink)
    }

    fun isReadingShow(): Boolean {
        return mmkvLazy.value.getBoolean("isReadingShow", false)
    }

    fun setReadingShow(value: Boolean) {
        android.util.Log.d("TAG8888", "设置: -----value:$value")
        mmkvLazy.value.putBoolean("isReadingShow", value)
    }

    fun getPendingLink(): String? {
        return mmkvLazy.value.getString("pendinglink", null)
    }

    fun setPendingLink(value: String?) {
        mmkvLazy.value.putString("pendinglink", value)
    }

    fun consumeHasShownRate(): Boolean {
        val key = "HAS_SHOW_RATE"
        // Defaults to true and flips to false on the first read, so only the first call ever
        // returns true unless the key is written again elsewhere.
        val shown = mmkvLazy.value.getBoolean(key, true)
        if (shown) {
            mmkvLazy.value.putBoolean(key, false)
        }
        return shown
    }

    /**
     * 保存开关状态及当前时间
     * 只持续12小时
     */
    fun setOadEnable(enable: Boolean?) {
        // Stored as "millis,enable"; a null enable is written as the text null.
        mmkvLazy.value.putString("oad_enable", "${System.currentTimeMillis()},$enable")
    }


    /**
     * 获取开关状态，超过12小时返回null
     */
    fun getOadEnable(): Boolean? {
        val key = "oad_enable"
        val enable = mmkvLazy.value.getString(key, null)
        if (enable.isNullOrEmpty()) {
            return null
        }
        // Example: a value stored 13 hours ago exceeds 43,200,000 ms (12 hours) and yields null,
        // the same as never set.
        val time = enable.split(",")[0].toLong()
        if (System.currentTimeMillis() - time > 12 * 60 * 60 * 1000) {
            // 超过12小时
            return null
        } else {
            // String.toBoolean is true only for "true" in any letter case, so a stored null reads
            // back as false.
            return enable.split(",")[1].toBoolean()
        }
    }

    fun setOadTimes(times: Int) {
        mmkvLazy.value.putInt("oad_times", times)
    }

    fun getOadTimes(): Int {
        return mmkvLazy.value.getInt("oad_times", 0)
    }

    fun saveGoldAndBonus(gold: Int, bonus: Int) {
        mmkvLazy.value.putInt("gold", gold)
        mmkvLazy.value.putInt("bonus", bonus)
    }

    /**
     * Backed directly by MMKV, with no get/set function pair like the other links.
     */
    var lastDeepLink: String?
        get() = mmkvLazy.value.getString("lastDeepLink", null)
        set(value) {
            mmkvLazy.value.putString("lastDeepLink", value)
        }

    // The accessors above under the names the Kotlin callers use (property forms; JvmName keeps
    // them apart from the functions on the JVM).
    val instance get() = this
    /**
     * These return the Lazy holder itself, so callers still need .value to reach the store.
     */
    val mmkv get() = mmkvLazy
    val kv get() = mmkvLazy
    val lazyMmkv get() = mmkvLazy
    fun isFormalEnvironment() = isFormalEnv
    val isFormalEnvironment @JvmName("formalEnvironment") get() = isFormalEnv
    var themeModel: Int
        @JvmName("themeModel") get() = getThemeModel()
        @JvmName("themeModel") set(value) = setThemeModel(value)
    val isNightTheme @JvmName("nightTheme") get() = isNightTheme()
    val fontSizePx @JvmName("fontSizePx") get() = getFontSizePx()
    @JvmName("fontListOf") fun getFontList() = fontList
    val currentTypeface @JvmName("currentTypeface") get() = getCurrentTypeface()
    var cryptIv: String
        @JvmName("cryptIv") get() = getCryptIv()
        @JvmName("cryptIv") set(value) = setCryptIv(value)
    var currentJumpedLink: String?
        @JvmName("currentJumpedLink") get() = getCurrentJumpedLink()
        @JvmName("currentJumpedLink") set(value) = setCurrentJumpedLink(value)
    var deeplink: String?
        @JvmName("deeplink") get() = getDeeplink()
        @JvmName("deeplink") set(value) = setDeeplink(value)
    var deeplinkChannel: String?
        @JvmName("deeplinkChannel") get() = getDeeplinkChannel()
        @JvmName("deeplinkChannel") set(value) = setDeeplinkChannel(value)
    var pendingLink: String?
        @JvmName("pendingLink") get() = getPendingLink()
        @JvmName("pendingLink") set(value) = setPendingLink(value)
    /**
     * Reads and writes the lastBoolId key through its accessor functions.
     */
    var lastBookId: Long
        @JvmName("lastBookId") get() = getLastBoolId()
        @JvmName("lastBookId") set(value) = setLastBoolId(value)
    var oadEnable: Boolean?
        @JvmName("oadEnable") get() = getOadEnable()
        @JvmName("oadEnable") set(value) = setOadEnable(value)
    val platformCode @JvmName("platformCode") get() = getPlatformCode()
    /**
     * The getter reads the same dated key that setReadingTime writes, so it sees only today's
     * value.
     */
    var readingTime: Int
        get() = mmkvLazy.value.getInt("readingTime".withDateSuffix(), 0)
        @JvmName("readingTime") set(value) = setReadingTime(value)
    val timeDifference @JvmName("timeDifference") get() = getTimeDifference()
    var versionShowType: Int
        @JvmName("versionShowType") get() = getVersionShowType()
        @JvmName("versionShowType") set(value) = setVersionShowType(value)
    /**
     * Point and news also need hasNewVersion, while force and flexible update read only bits 4 and
     * 8.
     */
    val isShowVersionPoint get() = canShowVersionType1()
    val isShowVersionNews get() = canShowVersionType2()
    val isForceUpdate get() = isVersionShowType4()
    val isFlexibleUpdate get() = isVersionShowType8()
    val isReadingShow @JvmName("readingShow") get() = isReadingShow()
    var waitUnlockBookId: Long
        get() = mmkvLazy.value.getLong("wait_unlock_book_id", 0)
        @JvmName("waitUnlockBookId") set(value) = setWaitUnlockBookId(value)
    var waitUnlockChapterIds: String
        @JvmName("waitUnlockChapterIds") get() = getWaitUnlockChapterIds()
        @JvmName("waitUnlockChapterIds") set(value) = setWaitUnlockChapterIds(value)
    var walletReadTime1: Long
        @JvmName("walletReadTime1") get() = getWalletReadTime1()
        @JvmName("walletReadTime1") set(value) = setWalletReadTime1(value)
    var walletReadTime2: Long
        @JvmName("walletReadTime2") get() = getWalletReadTime2()
        @JvmName("walletReadTime2") set(value) = setWalletReadTime2(value)
    var walletReadTime3: Long
        @JvmName("walletReadTime3") get() = getWalletReadTime3()
        @JvmName("walletReadTime3") set(value) = setWalletReadTime3(value)
}
