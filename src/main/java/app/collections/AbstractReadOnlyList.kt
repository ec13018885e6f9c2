/*
 * Gives a read-only List of nullable elements its equality, hashing and searches, each of which
 * walks its iterators, while subclasses such as ReadOnlySubList supply size and get. subList and
 * listIterator pass this list itself to ReadOnlySubList and ReadOnlyListIterator, and the
 * companion's require checks throw IllegalArgumentException for bad indices.
 */
package app.collections

import app.ui.bridge.ListItemIterator

abstract class AbstractReadOnlyList : AbstractReadOnlyCollection(), List<Any?> {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        // Checking for equal sizes first lets the loop call otherIterator.next() without running
        // past its end, and then the elements must match in order.
        if (size == other.size) {
            val otherIterator = other.iterator()
            val iterator = iterator()
            while (iterator.hasNext()) {
                if (iterator.next() != otherIterator.next()) return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = 1
        for (element in this) {
            // A null element adds 0 through Kotlin's nullable hashCode, so [null] hashes to 31 * 1
            // + 0 = 31.
            result = 31 * result + element.hashCode()
        }
        return result
    }

    override fun indexOf(element: Any?): Int {
        var index = 0
        for (item in this) {
            if (item == element) return index
            index++
        }
        return -1
    }

    override fun iterator(): Iterator<Any?> {
            return ListItemIterator(this)
    }

    override fun lastIndexOf(element: Any?): Int {
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            // previous() steps back onto the match, so nextIndex() is then its index, and walking
            // back from size finds the last match first.
            if (iterator.previous() == element) return iterator.nextIndex()
        }
        return -1
    }

    override fun listIterator(): ListIterator<Any?> {
        return ReadOnlyListIterator(this,0)
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
            return ReadOnlyListIterator(this, index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<Any?> {
        return ReadOnlySubList(this, fromIndex, toIndex)
    }

    companion object {
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            // Together the two checks allow 0 <= fromIndex <= toIndex <= size, so an empty range
            // such as (3, 3) passes.
            require(fromIndex in 0..toIndex) { "Start index (${fromIndex}) should be in range [0, ${toIndex})." }
            require(toIndex <= size) { "End index (${toIndex}) should be not greater than size (${size})." }
        }


        fun checkIndex(index: Int, size: Int) {
            require(index in 0 until size) { "Index ${index} should be in range [0, ${size})." }
        }


    }
}
