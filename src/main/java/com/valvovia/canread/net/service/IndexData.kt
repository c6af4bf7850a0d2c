package com.valvovia.canread.net.service

import com.welbefen.util.ProguardDefense

interface IndexData : ProguardDefense {
    var type: Int

    /**
     * Number of items in the section; zero when it has none.
     */
    val size: Int

    /**
     * index of this data among all sections
     */
    val dataIndex: Int
}
