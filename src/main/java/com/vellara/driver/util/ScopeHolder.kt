/*
 * Keeps one lazily created app-wide coroutine scope on Dispatchers.Default and offers helpers to
 * launch into a scope or to run code on the main thread. The scope is created without locking by
 * using compare-and-set; init constructs a GlobalExceptionHandler once.
 */
package com.vellara.driver.util

import android.os.Looper
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * coroutine
 */
object ScopeHolder {

    private val scope: AtomicReference<CoroutineScope?> = AtomicReference()

    init { GlobalExceptionHandler() }

    fun getScope(): CoroutineScope {
        val ref = scope
        while (true) {

            val current = ref.get()
            if (current != null) return current

            // If another thread wins the compareAndSet, this new scope is discarded and the loop
            // returns the winner's scope.
            val newScope = AppCoroutineScope(Dispatchers.Default)

            if (ref.compareAndSet(null, newScope)) {
                return newScope
            }
        }
    }

    fun launchInScope(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ) {
        scope.launch(context, CoroutineStart.DEFAULT) {
            block()
        }
    }

    fun runOnMainThread(action: () -> Unit) {
        // On the main thread the action runs at once; elsewhere it is launched on
        // Dispatchers.Main, so this call returns before the action runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke()
        } else {
            ScopeHolder.getScope().launch(Dispatchers.Main) {
                action.invoke()
            }
        }
    }
}
