/*
 * Shared base for book list adapters, holding the mutable book list and an optional
 * recommendation-click callback.
 */
package com.valvovia.readbook.ui.widget

import androidx.recyclerview.widget.RecyclerView

import com.valvovia.readbook.data.entities.Book

abstract class BaseBookAdapter(val books: MutableList<Book>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var callBack: ReadFlagRecommendView.ICallBack? = null
}
