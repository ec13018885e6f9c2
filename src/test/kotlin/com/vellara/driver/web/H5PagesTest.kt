/*
 * Starts a session, takes the one HomeFragment's binding and clicks each menu view in turn. After
 * each click it checks that the H5 page activity loads an exact URL built from AppConfig's base
 * URLs, that the URL lies under the test server's URL, and that the page hides its title bar. A
 * second test runs with the zh-rCN qualifier, calls H5Helper.openActivityDetail directly and
 * checks the simplified Chinese form of the language parameter.
 */
package com.vellara.driver.web

import com.vellara.driver.AppTest
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.binding.HomeFragmentBinding
import com.vellara.driver.TestSession
import com.vellara.driver.ui.HomeFragment
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.H5Helper
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 18 and 45: the home's menu entries open their H5 pages on the server, in the phone's language. */
@RunWith(RobolectricTestRunner::class)
class H5PagesTest : AppTest() {
    @Test
    fun homeMenuEntriesOpenTheirPages() {
        val main = TestSession.start().get() as FragmentActivity
        // single() fails the test unless exactly one HomeFragment is attached.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding
        H5Page.drainStarted()

        // The language parameter of a phone not set to simplified Chinese.
        val entries = listOf<Pair<(HomeFragmentBinding) -> View, String>>(
            { b: HomeFragmentBinding -> b.helpButton } to "${AppConfig.h5BaseUrl}wallet/?language=zh-TW",
            { b: HomeFragmentBinding -> b.frameLayout3 } to "${AppConfig.h5BaseUrl}invite-driver/?&language=zh-TW",
            { b: HomeFragmentBinding -> b.primaryButton } to "${AppConfig.h5BaseUrl}activities/?language=zh-TW",
            { b: HomeFragmentBinding -> b.label1 } to "${AppConfig.h5BaseUrl}user/vehicle-management/?language=zh-TW",
            { b: HomeFragmentBinding -> b.iconImage } to "${AppConfig.h5BaseUrl}user/?language=zh-TW",
            { b: HomeFragmentBinding -> b.label2 } to "${AppConfig.h5BaseUrl}statistics/?language=zh-TW",
            { b: HomeFragmentBinding -> b.tertiaryButton } to "${AppConfig.baseUrl}order/?language=zh-TW",
            { b: HomeFragmentBinding -> b.closeButton } to "${AppConfig.baseUrl}order/hall/?language=zh-TW",
        )
        // URLs are compared as whole strings, so every character counts: the invite entry expects
        // "?&language=", an empty query before the parameter.
        for ((entry, url) in entries) {
            ClickDebounce.lastClickTime = 0 // the last tap was long ago: the menu's debounce lets this one through
            entry(home).performClick()
            val page = H5Page.open()
            assertEquals(url, H5Page.lastLoaded(page.get()))
            // This holds only while the AppConfig base URLs point at the test server; the URL
            // doubles as the failure message.
            assertTrue(url, url.startsWith(TestSession.server.url))
            assertEquals("the page has no title bar", View.GONE, page.get().getBinding().startView.visibility)
            // Each page is destroyed before the next entry is clicked.
            page.pause().stop().destroy()
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun simplifiedChineseAsksForZhAfterTheQuery() {
        TestSession.start()
        H5Page.drainStarted()
        H5Helper.openActivityDetail("A7", 2)
        // Worked example: "A7" and 2 become activityId and activityType, and the zh-rCN locale
        // appends language=zh after them, where the first test's phone gets zh-TW.
        assertEquals("${AppConfig.h5MainUrl}activities/detail?activityId=A7&activityType=2&language=zh", H5Page.lastLoaded(H5Page.open().get()))
    }
}
