package com.vellara.driver.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import java.io.Closeable

class AppCoroutineScope(context: CoroutineDispatcher) : CoroutineScope, Closeable {
    // SupervisorJob keeps one failing task from cancelling the others in this scope
    override val coroutineContext = SupervisorJob() + context + GlobalExceptionHandler()
    override fun close() {
        // This cancels running children but leaves the SupervisorJob active, so the scope can
        // still launch after close().
        coroutineContext.cancelChildren()
    }
}
