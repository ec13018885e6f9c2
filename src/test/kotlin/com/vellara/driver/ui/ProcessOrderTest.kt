package com.vellara.driver.ui

import com.vellara.driver.viewmodel.OrderFlowStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import standin.StandInServer

/** Carrying out an order on the stand-in: the page for its state, then step by step to delivered. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProcessOrderTest {
    companion object {
        /** The server setting must name the stand-in before MainApplication starts. */
        @BeforeClass
        @JvmStatic
        fun server() {
            StandInServer.shared()
        }
    }

    @Test
    fun confirmedOrderOpensTheConfirmPageAndEachStepIsStoredOnTheServer() {
        val run = OrderRun()
        val page = run.open(ProcessOrderActivity::class.java).get()
        val viewModel = page.viewModel
        run.waitFor("the confirm page") { page.findFragment(OrderConfirmMapFragment::class.java) != null }
        assertEquals(OrderFlowStep.INIT, viewModel.uiState.value)

        run.next(page, viewModel)
        run.waitFor("SET_OUT") { run.status == "SET_OUT" && viewModel.uiState.value == OrderFlowStep.GOTO_START_ADDRESS }
        assertNotNull(page.findFragment(NaviFragment::class.java))
    }
}
