package app.bytes

// Concatenates the strings, keeping only the low byte of each char (no charset encoding).
fun Array<out String>.joinToBytes(): ByteArray {
    val result = ByteArray(sumOf { it.length })
    var offset = 0
    forEach { text ->
        for (ch in text) {
            // A char of code 0x141 is stored as 0x41; its higher bits are dropped.
            result[offset++] = ch.code.toByte()
        }
    }
    return result
}
