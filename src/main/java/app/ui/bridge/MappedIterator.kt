/*
 * Walks source.sequence, an Iterable or Sequence, applying source.transformer to each element only
 * as next is called.
 */
package app.ui.bridge

class MappedIterator(val source: MappedSequence) : Iterator<Any?> {
    val iterator: Iterator<Any?> = when (val s: Any? = source.sequence) {
        is Iterable<*> -> s.iterator()
        else -> (s as Sequence<*>).iterator()
    }
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): Any? = (source.transformer as (Any?) -> Any?).invoke(iterator.next())
}
