/*
 * Checks the home screen of a logged-in driver against StandInServer. It covers the data shown on
 * resume, going online and offline with the ripple button, setting service hours on two wheel
 * pickers, and the refusals for a time outside the service hours and for a pending review.
 * Companion helpers collect the shown texts of the activity or of the dialogs, reset ClickDebounce
 * before each tap and read the web URL of the last started activity. Tests that change a driver's
 * record on the shared server put it back in finally, since that state outlives each test.
 */
package com.vellara.driver.home

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vellara.driver.AppTest
import com.vellara.driver.TestSession
import com.vellara.driver.ui.HomeFragment
import android.Manifest
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import android.net.Uri
import config.AppConfig
import com.vellara.driver.util.ClipboardHelper
import com.vellara.driver.util.ClickDebounce
import java.time.LocalTime
import org.robolectric.shadows.ShadowDialog
import com.contrarywind.view.WheelView
import com.vellara.driver.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.junit.Assert.assertTrue
import org.junit.Test

/** The home (HomeFragment with DriverStatusViewModel), logged in against the stand-in. */
class HomeTest : AppTest() {
    companion object {
        /** Driver 1009: no orders, hours 00:00-23:59; the tests of the status use this driver. */
        const val ZHOU = "13800000009"

        /** The texts shown on the activity's screen. */
        fun shownTexts(activity: Activity): List<String> = texts(activity.window.decorView)

        /** The texts of the dialogs shown. */
        fun dialogTexts(): List<String> =
            ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

        /**
         * The walk is depth-first in child order, so texts come out in view-tree order. Buttons
         * are TextViews too, so their labels are included. Only shown views count, and empty texts
         * are kept as empty strings.
         */
        private fun texts(root: View): List<String> {
            val out = ArrayList<String>()
            fun walk(v: View) {
                if (v is TextView && v.isShown) out.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }

        /** Taps the view as a driver would, more than ClickDebounce's 500 ms after the last accepted tap. */
        fun tap(view: View) {
            // Zeroing the last accepted click time makes the next click count as far enough after
            // it for ClickDebounce to let it through.
            ClickDebounce.lastClickTime = 0
            view.performClick()
        }

        /** The H5 page the last started activity opens. */
        fun openedPage(): String? =
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.getBundleExtra("bundle")?.getString("WEB_URL")
    }

    private fun home(activity: Activity): HomeFragment =
        (activity as FragmentActivity).supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

    /** The driver allowed location (background too), recording and the floating window, GPS on. */
    private fun allowEverything() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @Test
    fun homeShowsTheDriversDataOnResume() {
        val activity = TestSession.start("13800000002").get()
        // The wait ends once a text from the server's current order is shown. All texts are then
        // read once and checked together.
        TestSession.idleUntil { "Pudong Airport T1" in shownTexts(activity) }
        val texts = shownTexts(activity)
        // getUserInfo's vehicle, getInitializationInfo's app name, the statistics' dispatched
        // orders, the current order, the activity and the invitation, as the stand-in holds them.
        listOf("沪B67890", "Vellara Driver", "1", "Pudong Airport T1", "Jing'an Temple", "MU5101", "Weekend rush", "4/10",
            "Invite a driver and earn CNY 100").forEach { assertTrue("$it shown in $texts", it in texts) }
    }

    @Test
    fun goesOnlineThenOffline() {
        val activity = TestSession.start(ZHOU).get()
        allowEverything()
        val driver = TestSession.driver(ZHOU)
        try {
            tap(home(activity).binding.rippleButton)
            // The wait ends when the view model's faceVerifyEnabled turns true. Going online is
            // then checked on the server's driver record, not only on the screen.
            TestSession.idleUntil { home(activity).viewModel.faceVerifyEnabled.value == true }
            assertTrue("online on the stand-in", driver.online)
            // The tap on linearLayout4 is expected to take the driver offline. The wait polls the
            // server record until it says so.
            tap(home(activity).binding.linearLayout4)
            TestSession.idleUntil { !driver.online }
            assertFalse("offline on the stand-in", driver.online)
        } finally {
            // The shared server record is reset even when an assertion fails, so later tests do
            // not find this driver online.
            driver.online = false
        }
    }

    /** Waits for a time picker other than [before], turns its wheels to the time and confirms; returns it. */
    private fun pickTime(hour: Int, minute: Int, before: Dialog? = null): Dialog {
        // Comparing by identity with before keeps the first picker from ending the wait for the
        // second. Right after its confirm, the first picker may still be the latest dialog.
        TestSession.idleUntil { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        val picker = ShadowDialog.getLatestDialog()
        // The wheels are set by index. With 8 and 30 the server is expected to store "08:30", so
        // here index and shown value line up.
        picker.findViewById<WheelView>(R.id.hour).currentItem = hour
        picker.findViewById<WheelView>(R.id.min).currentItem = minute
        picker.findViewById<View>(R.id.tv_finish).performClick()
        return picker
    }

    @Test
    fun serviceHoursSetOnThePickersAreStoredOnTheServer() {
        val activity = TestSession.start(ZHOU).get()
        val driver = TestSession.driver(ZHOU)
        try {
            tap(home(activity).binding.serviceTimeBinding.timeLayout)
            // The inner call sets 08:30 on the first picker. Its dialog is then passed as before,
            // so the outer call waits for the second picker and sets 20:15.
            pickTime(20, 15, pickTime(8, 30))
            TestSession.idleUntil { driver.endTime == "20:15" }
            assertEquals("08:30" to "20:15", driver.startTime to driver.endTime)
            TestSession.idleUntil { "20:15" in shownTexts(activity) }
            assertTrue(shownTexts(activity).containsAll(listOf("08:30", "20:15")))
        } finally {
            driver.startTime = "00:00"
            driver.endTime = "23:59"
        }
    }

    @Test
    fun goingOnlineOutsideTheServiceHoursShowsTheRefusal() {
        val activity = TestSession.start(ZHOU).get()
        allowEverything()
        val driver = TestSession.driver(ZHOU)
        // The window starts at the hour two hours from now and lasts one hour, so the current time
        // lies outside it. For example, at 14:37 it runs from hour 16 to hour 17. Near midnight it
        // wraps: at 22:37 it runs from hour 0 to hour 1, and 22:37 is still outside.
        val later = LocalTime.now().plusHours(2).withMinute(0)
        try {
            driver.startTime = later.toString()
            driver.endTime = later.plusHours(1).toString()
            tap(home(activity).binding.rippleButton)
            TestSession.idleUntil { "Cannot go online" in dialogTexts() }
            // The expected message is built from the driver's stored times, so it follows whatever
            // strings startTime and endTime hold.
            assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("Cannot go online",
                "You are outside your service hours (${driver.startTime}-${driver.endTime})")))
            assertFalse(driver.online)
        } finally {
            driver.startTime = "00:00"
            driver.endTime = "23:59"
        }
    }

    @Test
    fun aPendingReviewRefusesGoingOnlineAndItsDialogOpensTheDriverEvaluation() {
        val activity = TestSession.start(ZHOU).get()
        allowEverything()
        val driver = TestSession.driver(ZHOU)
        try {
            driver.pendingReview = true
            tap(home(activity).binding.rippleButton)
            TestSession.idleUntil { "Go to review" in dialogTexts() }
            assertTrue(dialogTexts().toString(), "Please finish your driver review before going online" in dialogTexts())
            // The last shown dialog with a positive button is taken, because dialogs from earlier
            // steps may still be on the shown list.
            val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.positive_button) != null }
            dialog.findViewById<View>(R.id.positive_button).performClick()
            var page: String? = null
            TestSession.idleUntil { openedPage()?.also { page = it } != null }
            // The review link is URL-encoded because it goes in as a query value of the
            // driver-evaluation URL. For example, ':' and '/' in the server URL become %3A and
            // %2F.
            val reviewUrl = Uri.encode("${TestSession.server.url}driver-review/${driver.driverId}")
            assertEquals("${AppConfig.baseUrl}driver-evaluation?driverReviewUrl=$reviewUrl&language=${ClipboardHelper.getSystemLanguage()}", page)
            assertFalse(driver.online)
        } finally {
            // pendingReview is cleared on the shared server record even when an assertion fails.
            driver.pendingReview = false
        }
    }
}
