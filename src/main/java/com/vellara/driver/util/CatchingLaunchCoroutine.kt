package com.vellara.driver.util

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import java.util.concurrent.CancellationException

suspend fun CoroutineScope.CatchingLaunchCoroutine(block: suspend CoroutineScope.() -> Unit)  {
        try {
            block()
        } catch (e: CancellationException) {
            Log.e("AppGlobalScope", "launchCatch cancel exception " + e.message)
        } catch (t: Exception) {
            Log.e("AppGlobalScope", "launchCatch exception " + t.message)
            t.printStackTrace()
            VellaraUtils.reportError(t)
        }
}

/** Launches [block] in this scope; an exception in it is logged and reported instead of thrown. */
fun CoroutineScope.launchCatch(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context) { CatchingLaunchCoroutine(block) }

/** The app-wide scope (ScopeHolder's), for work that outlives a screen. */
val appGlobalScope: CoroutineScope
    get() = ScopeHolder.getScope()
