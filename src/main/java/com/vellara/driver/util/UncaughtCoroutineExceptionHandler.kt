/*
 * Logs every uncaught coroutine exception under the tag AppGlobalScope.
 */
package com.vellara.driver.util

import android.util.Log
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UncaughtCoroutineExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("AppGlobalScope", "handleException ", exception)
        // Coroutine cancellations extend java.util.concurrent.CancellationException on the JVM, so
        // they are logged but never reported.
        if(exception !is CancellationException) {
            VellaraUtils.reportError(Exception(exception))
        }
    }
}
