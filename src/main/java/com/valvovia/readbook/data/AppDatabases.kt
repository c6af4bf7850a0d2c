package com.valvovia.readbook.data

import com.blankj.utilcode.util.Utils

/** The app's one database, opened on first use. */
private val database: AppDatabase by lazy { AppDatabase.build(Utils.getApp()) }

fun appDatabase(): AppDatabase = database

fun getAppDatabase(): AppDatabase = database
