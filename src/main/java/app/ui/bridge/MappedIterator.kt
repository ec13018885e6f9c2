package app.ui.bridge

/**
 * Applies the transformer lazily, one element per next() call.
 */
class MappedIterator(val source: MappedSequence) : Iterator<Any?> {
    val iterator: Iterator<Any?> = (source.sequence as MappedSequence).iterator()
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): Any? = (source.transformer as (Any?) -> Any?).invoke(iterator.next())
}
