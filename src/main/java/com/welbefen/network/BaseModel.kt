package com.welbefen.network

import com.google.gson.annotations.SerializedName

/**
 *务必混淆这些属性
 */
open class BaseModel<T> {

    /**
     * Gson maps the fields by these names, so the JSON keys stay fixed even if the fields are
     * renamed.
     */
    @SerializedName("code")
    private var code = 0

    @SerializedName("msg")
    private var msg: String? = null

    @SerializedName("data")
    private var data: T? = null

    fun getData(): T? {
        return data
    }

    fun getMsg(): String? {
        return msg
    }

    fun getCode(): Int {
        return code
    }
}
