/*
 * Holds a user's profile with a default for every field. LoginStorage stores it as JSON and turns
 * newUserCountdown, given in seconds, into the welfare end time.
 */
package com.valvovia.user

import kotlin.text.trimIndent

data class UserInfo(
    var uid: Long = 0, // 用户Uid
    var nick: String = "", // 用户昵称
    var portrait: String = "", // 用户头像
    var gender: Int = 3, // 性别
    var email: String = "",
    var isVip: Boolean = false, //是否vip
    var newUserCountdown: Int = 0  // 新用户倒计时时间
) {

    /**
     * Builds the JSON by filling a string template instead of using Gson; trimIndent removes the
     * shared leading indentation so the braces start at column 0.
     */
    fun toIndentedJson(): String {
        return """
            {
                "uid": $uid,
                "nick": "$nick",
                "portrait": "$portrait",
                "gender": $gender,
                "email": "$email",
                "isVip": $isVip,
                "newUserCountdown": $newUserCountdown
            }
        """.trimIndent()
    }

    companion object
}
