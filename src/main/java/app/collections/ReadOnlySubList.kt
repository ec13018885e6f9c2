/*
 * Presents a fixed-size window of another read-only list and reads each element through to that
 * list.
 */
package app.collections

import java.util.RandomAccess

class ReadOnlySubList(
    val source: AbstractReadOnlyList,
    val offset: Int,
    toIndex: Int
) : AbstractReadOnlyList(), RandomAccess {

    init {
        AbstractReadOnlyList.checkRange(offset, toIndex, source.size)
    }

    override val size: Int = toIndex - offset

    override fun get(index: Int): Any? {
        AbstractReadOnlyList.checkIndex(index, size)
        // For example, offset 1 and toIndex 4 give size 3, and get(2) reads source[3].
        return source[offset + index]
    }
}
