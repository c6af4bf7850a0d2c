/*
 * Generic response envelope that Gson fills from the code, msg and data keys.
 */
package com.welbefen.network

import com.google.gson.annotations.SerializedName

/**
 *务必混淆这些属性
 */
open class BaseModel<T> {

    @SerializedName("code")
    var code = 0

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: T? = null

    val msgText get() = msg
}
