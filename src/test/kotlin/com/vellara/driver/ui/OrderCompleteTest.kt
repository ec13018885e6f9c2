package com.vellara.driver.ui

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import standin.StandInServer

/** The complete page's three choices: back home, rest (offline) and continue (face check again). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OrderCompleteTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StandInServer.shared()
        }
    }

    @After
    fun dropCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun completePageGoesHomeRestsOrContinues() {
        val run = OrderRun { it["orderStatus"] = "PAYED" }
        fun completePage(): Pair<ProcessOrderActivity, OrderCompleteFragment> {
            val page = run.openProcessPage().get()
            run.waitFor("the complete page") { page.findFragment(OrderCompleteFragment::class.java) != null }
            // The buttons refuse a click within 500 ms (wall clock) of the last one.
            Thread.sleep(600)
            return page to page.findFragment(OrderCompleteFragment::class.java) as OrderCompleteFragment
        }

        val (home, homePage) = completePage()
        homePage.binding.backHomeButton.performClick()
        run.idle()
        assertTrue(home.isFinishing)

        run.driver.online = true
        val (rest, restPage) = completePage()
        restPage.binding.restButton.performClick()
        run.waitFor("offline") { !run.driver.online && rest.isFinishing }

        val (next, nextPage) = completePage()
        val asked = run.server.routes.seen.count { it.path.contains("isNeedFaceRecognition") }
        nextPage.binding.finishContinueButton.performClick()
        run.waitFor("the face check request") { run.server.routes.seen.count { it.path.contains("isNeedFaceRecognition") } > asked }
        assertFalse(next.isFinishing)
    }
}
