/*
 * Checks crash and error reporting under Robolectric. The application's crash handler toasts a
 * warning, finishes the screens, kills the process and calls System.exit. Errors from coroutines
 * on ScopeHolder's scope reach AliHaAdapter's custom errors. Front-end error reports go through
 * CommonModel to the server's state. refusingExit swaps in a SecurityManager, so the handler's
 * exit call throws instead of ending the test JVM. waitFor polls the main looper until each
 * asynchronous report has arrived.
 */
package com.vellara.driver.errors

import com.vellara.driver.AppTest
import com.vellara.driver.TestSession.waitFor
import android.os.Process
import android.view.View
import com.alibaba.ha.adapter.AliHaAdapter
import com.alibaba.ha.adapter.Plugin
import com.alibaba.sdk.android.man.MANServiceProvider
import com.vellara.driver.R
import com.vellara.driver.StartTest
import com.vellara.driver.model.CommonModel
import com.vellara.driver.util.CrashHandler
import com.vellara.driver.util.ScopeHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.security.Permission
import java.util.concurrent.CancellationException

/** Crash and error reporting: the crash handler, coroutine errors, front-end error reports, EMAS. */
class ErrorReportTest : AppTest() {

    private val server = StandInServer.shared()
    private val app = RuntimeEnvironment.getApplication()

    /** Stops System.exit for the test JVM, keeping the status asked for. */
    private class ExitRefused(val status: Int) : SecurityException()

    /**
     * checkPermission allows everything, so only the exit check differs from running with no
     * manager. The finally puts the previous manager back even when block throws.
     */
    @Suppress("DEPRECATION", "removal")
    private fun <T> refusingExit(block: () -> T): T {
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            // Throwing here stops System.exit before the JVM halts. The requested status travels
            // in the exception so the test can read it afterwards.
            override fun checkExit(status: Int) = throw ExitRefused(status)
        })
        try {
            return block()
        } finally {
            System.setSecurityManager(before)
        }
    }

    @Test
    fun aCrashShowsTheWarningAndEndsTheProcess() {
        val activity = StartTest.launch().get()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue("the application installs the crash handler", handler is CrashHandler)
        // The test expects construction to fail with IllegalStateException while a handler is
        // already installed.
        val twice = runCatching { CrashHandler(app) }.exceptionOrNull()
        assertTrue("a second install is refused", twice is IllegalStateException)

        val exit = refusingExit {
            // runCatching catches the ExitRefused raised from inside the handler's exit call, and
            // refusingExit returns it as the value of exit.
            runCatching { handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom")) }.exceptionOrNull()
        }

        assertEquals(app.getString(R.string.crash_warning), ShadowToast.getTextOfLatestToast())
        assertTrue("the screens are closed", activity.isFinishing)
        assertTrue("the process is killed", ShadowProcess.wasKilled(Process.myPid()))
        // 1 is the status the handler passed to System.exit.
        assertEquals(1, (exit as ExitRefused).status)

        // A crash on a worker thread, which has no looper, warns too.
        val toasts = ShadowToast.shownToastCount()
        // The handler runs on a new thread, joined so that the toast count can be read right
        // after. The security manager is set for the whole JVM, so refusingExit covers that thread
        // too.
        refusingExit { Thread { runCatching { handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom")) } }.apply { start(); join() } }
        assertEquals("the worker thread's crash shows a warning", toasts + 1, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.crash_warning), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun errorsReachTheReportsAndTheServer() {
        StartTest.launch()

        // After the privacy consent the EMAS SDKs start with the manifest's keys.
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.privacy_agreement) != null }
            .findViewById<View>(R.id.positive_button).performClick()
        // The SDKs start only after the consent and not at once, so the config and the analytics
        // app key are polled rather than read straight away.
        waitFor("EMAS started") { AliHaAdapter.getInstance().config != null && MANServiceProvider.getService().manAnalytics.appKey != null }
        val ha = AliHaAdapter.getInstance()
        assertEquals("10000001", ha.config.appKey)
        assertEquals("standin-app-secret", ha.config.appSecret)
        assertNotNull(ha.config.rsaPublicKey)
        assertTrue(ha.plugins.containsAll(listOf(Plugin.crashreporter, Plugin.tlog, Plugin.apm)))
        assertEquals("10000001", MANServiceProvider.getService().manAnalytics.appKey)

        // An error in an app coroutine is reported as a custom error; a cancellation is not.
        val reported = ha.customErrors.size
        val failure = IllegalStateException("coroutine failed")
        // The cancelled job is joined before the real failure is launched, so any report it made
        // would already be counted. The later difference of exactly one then shows that only the
        // failure was reported.
        val cancelled = ScopeHolder.getScope().launch { throw CancellationException("cancelled") }
        runBlocking { cancelled.join() }
        ScopeHolder.getScope().launch { throw failure }
        waitFor("the coroutine error report") { ha.customErrors.size > reported }
        assertEquals(1, ha.customErrors.size - reported)
        // assertSame checks that the reported error wraps the very exception that was thrown.
        assertSame(failure, ha.customErrors.last().cause)

        // A front-end error report reaches the server as "tag：info" from source 2 (the driver app).
        val sent = server.state.frontErrors.size
        // The count is taken before the call because the shared server state keeps entries from
        // earlier tests in the JVM.
        CommonModel.serviceLazy.submitFrontErrorInfo("onGpsOpenStatus", "gps closed")
        waitFor("the front-end error report") { server.state.frontErrors.size > sent }
        assertEquals("onGpsOpenStatus：gps closed", server.state.frontErrors.last()["errorInfo"])
        // The value is compared through toString, so the check holds whatever type the server
        // state stores for source.
        assertEquals("2", server.state.frontErrors.last()["source"].toString())
    }
}
