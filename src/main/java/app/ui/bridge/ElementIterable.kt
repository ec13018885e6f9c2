/*
 * Returns an iterator chosen by kind; any kind except 0 iterates source as an array.
 */
package app.ui.bridge

class ElementIterable(val source: Any?, val kind: Int) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> kotlin.text.b_2(source as kotlin.text.c_2)
            else -> (source as Array<Any?>).iterator()
        }
    }
}
