/*
 * Replacement for Tencent MMKV (com.tencent:mmkv), whose native library can't load on the JVM.
 * It keeps the members the app calls: a key-value store per id under the root directory given to
 * initialize(), read and written through the SharedPreferences interface and MMKV's encode/decode.
 * Values live in a properties file (<root>/mmkv/<id>), written on every change.
 */
package com.tencent.mmkv

import android.content.SharedPreferences
import java.io.File
import java.util.Properties

/**
 * Each change rewrites the whole properties file under the values lock, so commit() and apply() do
 * nothing, and edit() returns the same object. Unlike MMKV, which throws
 * UnsupportedOperationException from getAll() and from listener registration, this stub returns
 * all values as strings and ignores listeners.
 */
class MMKV private constructor(private val file: File) : SharedPreferences, SharedPreferences.Editor {
    private val values = Properties().apply { if (file.exists()) file.inputStream().use { load(it) } }

    companion object {
        private var rootDir: String? = null
        private val instances = HashMap<String, MMKV>()

        @JvmStatic
        fun initialize(rootDir: String): String {
            this.rootDir = rootDir
            return rootDir
        }

        @JvmStatic
        fun defaultMMKV(): MMKV? = synchronized(instances) {
            val root = rootDir ?: return null
            instances.getOrPut(root) { MMKV(File(File(root, "mmkv"), "mmkv.default")) }
        }
    }

    private fun put(key: String?, value: Any?): MMKV = change {
        if (value == null) values.remove(key) else values.setProperty(key, value.toString())
    }

    private fun change(block: () -> Unit): MMKV {
        synchronized(values) {
            block()
            file.parentFile?.mkdirs()
            file.outputStream().use { values.store(it, null) }
        }
        return this
    }

    private fun read(key: String?): String? = synchronized(values) { values.getProperty(key) }

    fun encode(key: String, value: String?): Boolean { put(key, value); return true }
    fun decodeString(key: String): String? = read(key)
    fun decodeString(key: String, defaultValue: String?): String? = read(key) ?: defaultValue

    override fun getAll(): MutableMap<String, *> = synchronized(values) { values.stringPropertyNames().associateWith { values.getProperty(it) }.toMutableMap() }
    override fun getString(key: String?, defValue: String?): String? = read(key) ?: defValue
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        read(key)?.split('\u0000')?.filter { it.isNotEmpty() }?.toMutableSet() ?: defValues
    override fun getInt(key: String?, defValue: Int): Int = read(key)?.toIntOrNull() ?: defValue
    override fun getLong(key: String?, defValue: Long): Long = read(key)?.toLongOrNull() ?: defValue
    override fun getFloat(key: String?, defValue: Float): Float = read(key)?.toFloatOrNull() ?: defValue
    override fun getBoolean(key: String?, defValue: Boolean): Boolean = read(key)?.toBoolean() ?: defValue
    override fun contains(key: String?): Boolean = read(key) != null
    fun containsKey(key: String): Boolean = contains(key)
    override fun edit(): SharedPreferences.Editor = this
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {}
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {}

    override fun putString(key: String?, value: String?): SharedPreferences.Editor = put(key, value)
    /**
     * Sets are stored NUL-joined and read back without empty elements, unlike MMKV, which keeps a
     * set as given.
     */
    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor =
        put(key, values?.joinToString("\u0000"))
    override fun putInt(key: String?, value: Int): SharedPreferences.Editor = put(key, value)
    override fun putLong(key: String?, value: Long): SharedPreferences.Editor = put(key, value)
    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor = put(key, value)
    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor = put(key, value)
    override fun remove(key: String?): SharedPreferences.Editor = put(key, null)
    override fun clear(): SharedPreferences.Editor = change { values.clear() }
    override fun commit(): Boolean = true
    override fun apply() {}
}
