/*
 * Before each test, opens the register H5 page from the start screen. The tests then call the page
 * WebView's chrome and view clients directly, read through Robolectric's shadow. They pass in
 * FileChooserParams, PermissionRequest and WebResourceRequest objects built here, then check what
 * reaches each callback, which intents start and which URL the page loads. Permissions are granted
 * through the application's shadow, and the app's dialogs are answered by clicking their buttons.
 */
package com.vellara.driver.web

import com.vellara.driver.AppTest
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import com.vellara.driver.R
import com.vellara.driver.StartTest
import com.vellara.driver.TestSession
import com.vellara.driver.ui.H5Activity
import com.vellara.driver.util.VellaraUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 45, the page's host: the file chooser (photo picker or camera) and the page's permission requests. */
@RunWith(RobolectricTestRunner::class)
class WebChromeTest : AppTest() {
    private lateinit var page: H5Activity

    /** From the start, the register page (the H5 page a new driver uploads photos on). */
    @Before
    fun openRegisterPage() {
        TestSession.agreePrivacy()
        StartTest.launch()
        H5Page.drainStarted()
        VellaraUtils.openRegisterPage()
        page = H5Page.open().get()
    }

    /**
     * The client is read again on each use; !! fails the test if the page set none.
     */
    private val chrome get() = shadowOf(H5Page.webView(page)).webChromeClient!!

    /**
     * Fixed parameters: one image file, no title or hint. Only the capture flag varies, and it
     * chooses between the photo sheet and the camera.
     */
    private class Chooser(private val capture: Boolean) : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = capture
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }

    /** The page's `<input type=file>`: returns what comes back to its callback (one entry per answer). */
    private fun choose(capture: Boolean): MutableList<List<Uri>?> {
        // Each callback call appends one entry, and a null array stays null. So a single answer
        // gives a one-element list, and a cancel gives [null].
        val answers = ArrayList<List<Uri>?>()
        chrome.onShowFileChooser(H5Page.webView(page), ValueCallback { answers.add(it?.toList()) }, Chooser(capture))
        // Idling lets the chooser's sheet or permission prompt appear before the test clicks it.
        shadowOf(Looper.getMainLooper()).idle()
        return answers
    }

    private fun sheetClick(id: Int) {
        // Finds the newest showing dialog that has a pick_photos view, which is the chooser's
        // sheet, and clicks the given view in it.
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.pick_photos) != null }
            .findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun chosenPhotoAndCameraPhotoComeBackToThePage() {
        val picked = choose(capture = false)
        sheetClick(R.id.pick_photos)
        val pick = shadowOf(page).nextStartedActivityForResult
        // Choosing photos starts a picker for a result. Returning RESULT_OK with the photo as data
        // must hand [photo] to the page.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.action)
        val photo = Uri.parse("content://media/external/images/media/7")
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf(photo)), picked)

        // capture: the camera (allowed) fills a file of the app's FileProvider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val shot = choose(capture = true)
        // Peeking does not consume the started activity, so the next line can still take the
        // camera intent once it appears.
        TestSession.idleUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        val camera = shadowOf(page).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals("${page.packageName}.fileprovider", output.authority)
        // The camera's result carries no data. The page must answer with the EXTRA_OUTPUT file it
        // gave the camera, under the app's fileprovider authority.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf(output)), shot)
    }

    @Test
    fun cancelledChooserAndRefusedCameraAnswerNothing() {
        val cancelled = choose(capture = false)
        sheetClick(R.id.cancel)
        assertEquals(listOf<List<Uri>?>(null), cancelled)

        // CAMERA is not granted in this test. So a dialog appears, and its negative button must
        // answer the chooser with a single null.
        val refused = choose(capture = true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<List<Uri>?>(null), refused)
    }

    /**
     * Records what the chrome client does with the request: the resources granted, or a deny.
     */
    private class Request(private val resources: Array<String>) : PermissionRequest() {
        var granted: List<String>? = null
        var denied = false
        override fun getOrigin(): Uri = Uri.parse("http://127.0.0.1/")
        override fun getResources() = resources
        override fun grant(resources: Array<String>) { granted = resources.toList() }
        override fun deny() { denied = true }
    }

    @Test
    fun pagePermissionsFollowTheAppsPermissions() {
        var geolocation: Boolean? = null
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1/", GeolocationPermissions.Callback { _, allow, _ -> geolocation = allow })
        // No idle is needed: the geolocation callback has already answered, allowing the origin.
        assertEquals(true, geolocation)

        // Not allowed yet: the rationale, refused, denies the page.
        val both = arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        val refused = Request(both)
        chrome.onPermissionRequest(refused)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(refused.denied)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val allowed = Request(both)
        chrome.onPermissionRequest(allowed)
        shadowOf(Looper.getMainLooper()).idle()
        // Once both permissions are held, the request is granted with the same resources in the
        // same order.
        assertEquals(both.toList(), allowed.granted)
    }

    /**
     * A main-frame GET with a user gesture, as a tapped link would be.
     */
    private class Link(private val url: String) : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun webLinksStayInThePageAndOtherLinksGoToTheirApp() {
        val web = H5Page.webView(page)
        val client = shadowOf(web).webViewClient!!
        val next = TestSession.server.url + "wallet/detail/?language=en"
        // A web URL on the test server is handled by the page itself: the client returns true, and
        // the page loads it.
        assertTrue(client.shouldOverrideUrlLoading(web, Link(next)))
        assertEquals(next, H5Page.lastLoaded(page))

        // A tel: link also returns true, but starts an ACTION_VIEW intent for its app and leaves
        // the page's URL as it was.
        assertTrue(client.shouldOverrideUrlLoading(web, Link("tel:4008001234")))
        val dial = H5Page.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, dial.action)
        assertEquals("tel:4008001234", dial.dataString)
        assertEquals(next, H5Page.lastLoaded(page))
    }
}
