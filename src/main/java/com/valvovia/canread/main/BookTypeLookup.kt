/*
 * Resolves a type id to its name by a linear search of a shared, volatile list; a negative id, an
 * unset list or no match gives null.
 */
package com.valvovia.canread.main

import com.valvovia.canread.net.service.Type
import com.valvovia.readbook.data.entities.Book

object BookTypeLookup {
    @Volatile
    var types: List<Type>? = null

    fun getPenNameOf(bookTag: Book.Tag): String {
        return bookTag.penName
    }

    fun getTypeNameOf(id: Int): String? {
        if (id < 0) return null
        types?.forEach {
            if (it.typeId == id) return it.typeName
        }
        return null
    }
}
