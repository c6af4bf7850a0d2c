/*
 * Holds the session data from a login, which LoginStorage checks for a uid and a session and then
 * stores as Base64 JSON.
 */
package com.valvovia.user

data class LoginInfo(
    val uid: Long,
    val session: String,
    val firstLogin: Boolean, // 是否首次登陆
    val isVisitor: Boolean, // true 游客
    val secret: String = "",
    val createTime: Long = -1,
    val platform:String? = null,
    val fbid: String? = "",
    val email: String? = "",
    val grade: Int = -1,
    val registered: Boolean = false,
) {
    val isRegistered get() = registered

    companion object
}
