/*
 * Immutable record of one task's name and its cost time, with value equality over both fields so
 * equal records compare and hash alike.
 */
package com.welbefen.startup.record

class CostTimeModel(
    val name: String,
    val costTime: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CostTimeModel) return false

        if (name != other.name) return false
        if (costTime != other.costTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Standard 31-multiplier combination of both fields, consistent with equals.
        result = 31 * result + costTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "CostTimeModel(name=$name, costTime=$costTime)"
    }
}
