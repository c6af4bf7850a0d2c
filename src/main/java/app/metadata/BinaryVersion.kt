/*
 * Models a dotted version made of integers. The first three positions become major, minor and
 * patch, with -1 standing for a missing position, and any further numbers are kept as
 * extraNumbers. The type offers ordering checks, a compatibility rule, equality, hashing and a
 * dotted string form.
 */
package app.metadata

abstract class BinaryVersion(vararg numbers: Int) {

    val numbers: IntArray

    val major: Int

    val minor: Int

    val patch: Int

    val extraNumbers: List<Int>

    init {
        this.numbers = numbers
        major = numbers.getOrElse(0) { -1 }
        minor = numbers.getOrElse(1) { -1 }
        patch = numbers.getOrElse(2) { -1 }
        extraNumbers = if (numbers.size > 3) {
            // More than 1024 numbers are rejected.
            if (numbers.size > 1024) {
                throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
            }
            numbers.asList().subList(3, numbers.size).toList()
        } else {
            emptyList()
        }
    }

    /**
     * Compares major, then minor, then patch, and ignores extra numbers. For example, 1.4.0
     * checked against 1.3.9 has an equal major and 4 > 3 for minor, so the result is true.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false

        if (this.minor > minor) return true
        if (this.minor < minor) return false

        return this.patch >= patch
    }

    fun isAtLeast(version: BinaryVersion): Boolean = isAtLeast(version.major, version.minor, version.patch)

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false

        if (this.minor < minor) return true
        if (this.minor > minor) return false

        return this.patch <= patch
    }

    override fun equals(o: Any?): Boolean {
        // Because of the exact class check, two different subclasses with the same numbers are
        // never equal.
        if (o == null || javaClass != o.javaClass) return false
        val version = o as BinaryVersion

        if (major != version.major) return false
        if (minor != version.minor) return false
        if (patch != version.patch) return false
        return extraNumbers == version.extraNumbers
    }

    fun isCompatibleWith(ourVersion: BinaryVersion): Boolean = if (major == 0) {
        // With major 0 the minor versions must match exactly.
        ourVersion.major == 0 && minor == ourVersion.minor
    } else {
        // For example, this version 1.2 is compatible with ours 1.5, but this version 1.6 is not.
        major == ourVersion.major && minor <= ourVersion.minor
    }

    /**
     * Uses the same fields as equals, so equal versions hash alike.
     */
    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    override fun toString(): String {
        // Output stops at the first -1. For example, [1, -1, 3] prints "1", and no numbers prints
        // "unknown".
        val result = numbers.takeWhile { it != -1 }
        return if (result.isEmpty()) "unknown" else result.joinToString(".")
    }

    companion object
}
