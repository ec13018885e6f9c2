package com.vellara.driver.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vellara.driver.TestSession
import com.vellara.driver.ui.HomeFragment
import android.Manifest
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import com.contrarywind.view.WheelView
import com.vellara.driver.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home (HomeFragment with DriverStatusViewModel), logged in against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = TestSession.server()

        /** The texts shown on the activity's screen. */
        fun shownTexts(activity: Activity): List<String> {
            val out = ArrayList<String>()
            fun walk(v: View) {
                if (v is TextView && v.isShown) out.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(activity.window.decorView)
            return out
        }
    }

    @After
    fun end() = TestSession.end()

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
        TestSession.idleUntil { "Pudong Airport T1" in shownTexts(activity) }
        val texts = shownTexts(activity)
        // getUserInfo's vehicle, getInitializationInfo's app name, the statistics' dispatched
        // orders, the current order, the activity and the invitation, as the stand-in holds them.
        listOf("沪B67890", "Vellara Driver", "1", "Pudong Airport T1", "Jing'an Temple", "MU5101", "Weekend rush", "4/10",
            "Invite a driver and earn CNY 100").forEach { assertTrue("$it shown in $texts", it in texts) }
    }

    @Test
    fun goesOnlineThenOffline() {
        val activity = TestSession.start().get()
        allowEverything()
        val driver = TestSession.driver("13800000001")
        home(activity).binding.rippleButton.performClick()
        TestSession.idleUntil { home(activity).viewModel.faceVerifyEnabled.value == true }
        assertTrue("online on the stand-in", driver.online)
        home(activity).binding.linearLayout4.performClick()
        TestSession.idleUntil { !driver.online }
        assertFalse("offline on the stand-in", driver.online)
    }

    /** Turns the shown time picker's wheels to the time and confirms. */
    private fun pickTime(hour: Int, minute: Int) {
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<WheelView>(R.id.hour).currentItem = hour
        picker.findViewById<WheelView>(R.id.min).currentItem = minute
        picker.findViewById<View>(R.id.tv_finish).performClick()
        TestSession.idleUntil(1000) { false }
    }

    @Test
    fun serviceHoursSetOnThePickersAreStoredOnTheServer() {
        val activity = TestSession.start().get()
        val driver = TestSession.driver("13800000001")
        try {
            home(activity).binding.serviceTimeBinding.timeLayout.performClick()
            pickTime(8, 30)
            pickTime(20, 15)
            TestSession.idleUntil { driver.endTime == "20:15" }
            assertEquals("08:30" to "20:15", driver.startTime to driver.endTime)
            TestSession.idleUntil { "20:15" in shownTexts(activity) }
            assertTrue(shownTexts(activity).containsAll(listOf("08:30", "20:15")))
        } finally {
            driver.startTime = "00:00"
            driver.endTime = "23:59"
        }
    }
}
