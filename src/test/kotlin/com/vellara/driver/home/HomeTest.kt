package com.vellara.driver.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vellara.driver.TestSession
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
}
