package com.valvovia.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.io.File

/** The message followed by the calling thread's name, for logs. */
fun String.withThreadName(): String = "$this [${Thread.currentThread().name}]"

@JvmName("withThreadNameOf")
fun withThreadName(message: String): String = message.withThreadName()

fun readFileText(file: File): String = file.readText()

/** Observes forever until the first value arrives, then stops. */
fun <T> LiveData<T>.observeOnce(block: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            block(value)
        }
    })
}

/**
 * Observes forever and hands on every value until the source holds true or no more values come:
 * the observer is removed once a value is true.
 */
fun LiveData<Boolean>.observeUntil(block: (Boolean) -> Unit) {
    observeForever(object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            if (value) removeObserver(this)
            block(value)
        }
    })
}
