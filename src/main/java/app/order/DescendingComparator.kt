/*
 * Reverse natural-order comparator whose reversed() returns AscendingComparator, so reversing
 * twice yields the original.
 */
package app.order

object DescendingComparator : Comparator<Comparable<Any>> {
    override fun reversed(): Comparator<Comparable<Any>> {
        return AscendingComparator
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }
}
