/*
 * Drives the app's start the way the launcher would. launch() looks up the package's launch
 * intent, builds and sets up that activity under Robolectric, then drains the main looper so the
 * first dialogs are already on screen. One test takes the privacy consent through to the login
 * screen. It then checks that the stored consent keeps the dialog away on a second launch. The
 * other test checks the errors that VellaraDriverHelper.launch hands back through its callback,
 * and their order.
 */
package com.vellara.driver

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.vellara.driver.bean.Error
import com.vellara.driver.bean.VellaraResult
import com.vellara.driver.util.VellaraDriverHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The start: the launcher activity from the manifest, with MainApplication, against the stand-in
 * server.
 */
class StartTest : AppTest() {

    companion object {
        /** Starts the activity that the launcher intent names, as Android would. */
        @Suppress("UNCHECKED_CAST")
        fun launch(): ActivityController<Activity> {
            val app = RuntimeEnvironment.getApplication()
            // The activity class is read from the manifest's LAUNCHER entry, so the test follows
            // whatever activity the manifest names; the !! fails the test if the package declares
            // none.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() takes the activity through create, start, post-create, resume and visible.
            // The idle afterwards runs the work those steps posted, such as showing the privacy
            // dialog.
            val controller = Robolectric.buildActivity(activityClass, intent).setup()
            shadowOf(Looper.getMainLooper()).idle()
            return controller
        }
    }

    private fun phoneField(activity: Activity): View? = activity.findViewById(R.id.loginStepOnePhoneNumber)

    // The privacy dialog among the shown ones (the login screen's version check may show the
    // update dialog over it).
    private fun privacyDialog(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.privacy_agreement) != null }

    @Test
    fun privacyConsentLeadsToLoginScreenAndIsKept() {
        val first = launch()
        val dialog = privacyDialog()
        assertTrue("the privacy dialog shows first", dialog != null)

        dialog!!.findViewById<View>(R.id.positive_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
        assertEquals("agree", config.getString("privacyPolicy", ""))
        assertFalse(dialog.isShowing)
        assertTrue("the login screen shows its phone field", phoneField(first.get())?.isShown == true)

        first.pause().stop().destroy()
        val second = launch()
        assertNull("no privacy dialog on the second start", privacyDialog())
        assertTrue(phoneField(second.get())?.isShown == true)
    }

    @Test
    fun launchAnswersItsErrors() {
        val activity = launch().get()
        val results = ArrayList<VellaraResult>()

        // The empty token is refused first. After destroy(), the launch with a non-empty token
        // reports the SDK as not initialised. The expected list therefore depends on this call
        // order.
        VellaraDriverHelper.launch(activity, "") { results.add(it) }
        VellaraDriverHelper.destroy()
        VellaraDriverHelper.launch(activity, "merchant-token") { results.add(it) }

        assertEquals(listOf(Error.MERCHANT_TOKEN_IS_EMPTY, Error.SDK_NOT_INIT), results.map { it.error })
        assertTrue(results.none { it.isSuccess })
    }
}
