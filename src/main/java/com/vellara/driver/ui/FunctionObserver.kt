/*
 * Wraps a Kotlin function as a LiveData Observer and exposes that function through
 * FunctionAdapter, so equality and hashing follow the wrapped callback rather than the wrapper.
 * Two wrappers around the same function object compare equal, which lets an observer be matched
 * again by value. Every branch of each when in this class does the same thing, so kind never
 * changes behavior.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val kind: Int,
    private val callback: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Returns the wrapped callback, and equals reads this same method on the other object to
     * compare delegates.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> callback
            1 -> callback
            2 -> callback
            3 -> callback
            4 -> callback
            5 -> callback
            6 -> callback
            7 -> callback
            8 -> callback
            else -> callback
        }
    }

    /**
     * Passes each LiveData value straight to the callback, null included.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> callback.invoke(value)
            1 -> callback.invoke(value)
            2 -> callback.invoke(value)
            3 -> callback.invoke(value)
            4 -> callback.invoke(value)
            5 -> callback.invoke(value)
            6 -> callback.invoke(value)
            7 -> callback.invoke(value)
            8 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }

    /**
     * True only when other is both an Observer and a FunctionAdapter whose delegate equals this
     * callback. The other wrapper's kind is never compared.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
            1 -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
            2 -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
            3 -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
            4 -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
            5 -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
            6 -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
            7 -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
            8 -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
        }
    }

    /**
     * Hashes the callback alone, matching equals, so equal wrappers also get equal hash codes.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> callback.hashCode()
            1 -> callback.hashCode()
            2 -> callback.hashCode()
            3 -> callback.hashCode()
            4 -> callback.hashCode()
            5 -> callback.hashCode()
            6 -> callback.hashCode()
            7 -> callback.hashCode()
            8 -> callback.hashCode()
            else -> callback.hashCode()
        }
    }
}
