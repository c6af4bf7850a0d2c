/*
 * Natural-order comparator whose reversed() returns the DescendingComparator singleton rather than
 * a wrapper.
 */
package app.order

object AscendingComparator : Comparator<Comparable<Any>> {
    override fun reversed(): Comparator<Comparable<Any>> {
        return DescendingComparator
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }
}
