package com.welbefen.util.ext

import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

private val sharedGson: Gson by lazy { Gson() }

/** The app's one Gson instance. */
fun getGson(): Gson = sharedGson

fun gson(): Gson = sharedGson

/** The shared Gson, as an object callers create on the spot. */
class GsonFact {

    fun toJson(any: Any?): String = sharedGson.toJson(any)

    fun <T> fromJson(json: String?, type: Type): T = sharedGson.fromJson(json, type)

    fun <T> fromJson(json: String?, cls: Class<T>): T? = sharedGson.fromJson(json, cls)
}

/** The type List<[elementType]>, for Gson. */
class ListTypeOf(private val elementType: Class<*>) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> = arrayOf(elementType)

    override fun getRawType(): Type = List::class.java

    override fun getOwnerType(): Type? = null
}
