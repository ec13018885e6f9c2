package com.vellara.driver.util

import android.util.Log
import kotlinx.coroutines.CoroutineScope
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
