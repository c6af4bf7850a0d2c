/*
 * Copies uid and six profile fields from a UserInfoModel into a mutable UserInfo. Each field is
 * written only when it differs, and the function reports whether any write happened.
 */
package api

import com.valvovia.canread.net.service.UserInfoModel
import com.valvovia.user.UserInfo

/**
 * 将模型中的数据同步到userInfo，有改动时返回true
 */
fun UserInfoModel.syncUserInfo(uid: Long, userInfo: UserInfo): Boolean {
    // Set on any mismatch and never reset, so the result is true if at least one of the seven
    // fields changed. For example, a new nick alone yields true, while a fully matching model
    // yields false.
    var modify = false
    // uid comes from the argument, not from the model.
    if (userInfo.uid != uid) {
        userInfo.uid = uid
        modify = true
    }
    if (userInfo.nick != nick) {
        userInfo.nick = nick
        modify = true
    }
    if (userInfo.portrait != portrait) {
        userInfo.portrait = portrait
        modify = true
    }
    if (userInfo.gender != gender) {
        userInfo.gender = gender
        modify = true
    }
    if (userInfo.email != email) {
        userInfo.email = email
        modify = true
    }
    if (userInfo.isVip != isVip) {
        userInfo.isVip = isVip
        modify = true
    }
    if (userInfo.newUserCountdown != newUserCountdown) {
        userInfo.newUserCountdown = newUserCountdown
        modify = true
    }
    return modify
}
