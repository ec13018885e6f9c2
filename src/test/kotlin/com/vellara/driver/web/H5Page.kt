package com.vellara.driver.web

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.vellara.driver.TestSession
import com.vellara.driver.ui.H5Activity
import com.vellara.driver.webview.JsBridge
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The page's side of an H5 page: Robolectric's WebView runs no script, so a run does what the page would. */
object H5Page {

    /** One answer of the app through window.H5WebView.onMessage(callbackId, success, message). */
    data class Answer(val callbackId: String, val success: Boolean, val message: String)

    private val onMessage = Regex("""window\.H5WebView\.onMessage\(`(.*?)`, (true|false), `(.*)`\)$""", RegexOption.DOT_MATCHES_ALL)

    /** The next activity the app started (the started-intent list is shared by all activities). */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Forgets the intents started so far. */
    fun drainStarted() {
        while (nextStarted() != null) { }
    }

    /** Takes the next started intent, which must open the H5 page, and starts that activity as Android would. */
    fun open(): ActivityController<H5Activity> {
        val intent = nextStarted()
        assertNotNull("an H5 page was opened", intent)
        check(intent!!.component?.className == H5Activity::class.java.name) { "not the H5 page: $intent" }
        val controller = Robolectric.buildActivity(H5Activity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric keeps a second list of started intents, read last first: it is emptied too.
        while (shadowOf(controller.get()).nextStartedActivityForResult != null) { }
        return controller
    }

    fun webView(activity: Activity): WebView = (activity as H5Activity).mWeb!!.webView

    /** The JavaScript the app last gave the WebView (a page URL or an answer). */
    fun lastLoaded(activity: Activity): String? = shadowOf(webView(activity)).lastLoadedUrl

    /** The answer to [callbackId] if it is the last JavaScript the app evaluated. */
    fun answer(activity: Activity, callbackId: String): Answer? =
        lastLoaded(activity)?.let { onMessage.find(it) }?.destructured
            ?.let { (id, ok, msg) -> Answer(id, ok == "true", msg) }?.takeIf { it.callbackId == callbackId }

    /**
     * Calls window.H5WebView.postMessage(message, callbackId) as the page does (from the WebView's
     * bridge thread) and returns the answer once it comes, or null if none came in [waitMs].
     */
    fun call(activity: Activity, message: String, callbackId: String, waitMs: Long = 3_000): Answer? {
        val bridge = shadowOf(webView(activity)).getJavascriptInterface("H5WebView") as JsBridge
        val thread = Thread { bridge.postMessage(message, callbackId) }
        thread.start()
        thread.join()
        TestSession.idleUntil(waitMs) { answer(activity, callbackId) != null }
        return answer(activity, callbackId)
    }
}
