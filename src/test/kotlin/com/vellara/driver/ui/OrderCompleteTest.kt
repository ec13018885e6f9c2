package com.vellara.driver.ui

import com.vellara.driver.TestSession.waitFor
import com.vellara.driver.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The complete page's three choices: back home, rest (offline) and continue (face check again). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OrderCompleteTest : AppTest() {
    @Test
    fun completePageGoesHomeRestsOrContinues() {
        val run = OrderRun { it["orderStatus"] = "PAYED" }
        // Each button closes its page, so every step needs a fresh page opened from the same
        // order.
        fun completePage(): Pair<ProcessOrderActivity, OrderCompleteFragment> {
            val page = run.openProcessPage().get()
            waitFor("the complete page") { page.findFragment(OrderCompleteFragment::class.java) != null }
            return page to page.findFragment(OrderCompleteFragment::class.java) as OrderCompleteFragment
        }

        val (home, homePage) = completePage()
        run.click(homePage.binding.backHomeButton)
        assertTrue(home.isFinishing)

        // Rest can only be seen to work if the driver starts online; the wait below then sees the
        // flag turn false.
        run.driver.online = true
        val (rest, restPage) = completePage()
        run.click(restPage.binding.restButton)
        waitFor("offline") { !run.driver.online && rest.isFinishing }

        val (next, nextPage) = completePage()
        // The server is shared, so the count before the tap is kept and the check afterwards only
        // needs it to grow.
        val asked = run.server.routes.seen.count { it.path.contains("isNeedFaceRecognition") }
        // Continue asks whether a face check is due (not for this driver), goes online and closes the page.
        run.click(nextPage.binding.finishContinueButton)
        waitFor("online") { run.driver.online && next.isFinishing }
        assertTrue(run.server.routes.seen.count { it.path.contains("isNeedFaceRecognition") } > asked)
    }
}
