/*
 * Drives orders through ProcessOrderActivity under Robolectric with a paused main looper, against
 * the server that OrderRun seeds and reads back through its status. Each test opens the activity
 * from an OrderRun and uses waitFor until the expected fragment or server state appears. It then
 * acts through OrderRun's click and slide helpers and asserts both the view model's OrderFlowStep
 * and the server status. The steps have to stay in this order, because each wait depends on the
 * state that the previous slide or click produced.
 */
package com.vellara.driver.ui

import com.vellara.driver.TestSession.waitFor
import com.vellara.driver.AppTest
import app.res.StringRes
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.OrderDialogBinding
import app.res.ViewIds
import com.vellara.driver.model.DriverManager
import com.vellara.driver.viewmodel.OrderFlowStep
import com.vellara.driver.web.H5Page
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Carrying out an order on the stand-in: the page for its state, then step by step to delivered. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProcessOrderTest : AppTest() {
    @Test
    fun portOrderGoesFromConfirmToDeliveredStepByStepOnTheServer() {
        // Any port, chosen by the driver; booked for no set time with no extra wait, so the wait's
        // last minute, which the page counts down, starts on arrival.
        val run = OrderRun { it["clearancePortId"] = 0; it["useTime"] = ""; it["countdown"] = 0 }
        // open returns an activity controller, and get() gives the created activity, whose view
        // model is read for every step check below.
        val page = run.open(ProcessOrderActivity::class.java).get()
        val viewModel = page.viewModel
        // The order page's fragments are added into this container, so its last child is the page
        // the driver sees.
        val content = page.findViewById<ViewGroup>(ViewIds.content)
        // The page the driver sees: shown, and the top one in the order page's container.
        fun onTop(fragment: Fragment?) = fragment?.view?.let { it.isShown && content.getChildAt(content.childCount - 1) == it } == true
        // This is null until the navigation page has been added, which is why callers wait for it
        // before using the !! forms.
        fun navi() = page.findFragment(NaviFragment::class.java) as NaviFragment?
        fun slideNavi() = run.slide(listOf(navi()!!.binding.startSlider, navi()!!.binding.finishSlider).first { it.isShown })
        // Both conditions are needed: the fragment can exist before the first refreshEvents value
        // arrives, and the port picker below uses that value.
        waitFor("the confirm page and the ports") {
            page.findFragment(OrderConfirmMapFragment::class.java) != null && viewModel.refreshEvents.value != null
        }
        val confirm = page.findFragment(OrderConfirmMapFragment::class.java) as OrderConfirmMapFragment
        // No slide has happened yet, so the flow is still at its first step.
        assertEquals(OrderFlowStep.INIT, viewModel.uiState.value)
        val label = confirm.binding.labelVipBinding.labelText
        // With clearancePortId set to 0, the label shows the arbitrary-port text rather than a
        // port name.
        assertEquals(RuntimeEnvironment.getApplication().getString(StringRes.order_portname_arbitrary), label.text.toString())
        run.click(label)
        // The picker only exists after the tap on the label has been handled, so it is null until
        // then.
        waitFor("the port picker") { confirm.picker != null }
        confirm.picker!!.optionsWheel.currentItem = 1
        run.click(confirm.picker!!.contentContainer.findViewById(ViewIds.tv_finish))
        // After the choice, the label reads the picked port's name followed by the pass-port
        // suffix.
        assertEquals("Shenzhen Bay Port" + RuntimeEnvironment.getApplication().getString(StringRes.order_state_pass_port), label.text.toString())

        run.slide(confirm.binding.slidingButton)
        // The server status and the UI step are awaited together, so that a lagging view model or
        // server response cannot pass the check alone.
        waitFor("SET_OUT") { run.status == "SET_OUT" && viewModel.uiState.value == OrderFlowStep.GOTO_START_ADDRESS }
        waitFor("the navigation page on top") { onTop(navi()) }
        // Its port control reads the chosen port, as the confirm page's label did.
        assertEquals(label.text.toString(), navi()!!.binding.itemBinding.actionPrimary.text.toString())
        // One side shows the cancel control and the other shows the detail control. The assertion
        // uses any, so it does not depend on which side holds which.
        val buttons = listOf(navi()!!.binding.leftItemBinding, navi()!!.binding.rightItemBinding).map { it as OrderDialogBinding }
        assertTrue(buttons.any { it.cancelView.isShown } && buttons.any { it.detailView.isShown })
        // At GOTO_START_ADDRESS the visible slider reports arrival at the pickup.
        slideNavi()
        waitFor("ARRIVE") { run.status == "ARRIVE" && viewModel.uiState.value == OrderFlowStep.WAIT_CUSTOMER }
        // countdown was seeded as 0, so the wait's last-minute countdown view appears as soon as
        // the driver arrives.
        waitFor("the wait countdown") { navi()!!.binding.progressView.isShown }
        // Each step's prompt is fetched from the server the setting names.
        waitFor("the arrival prompt") { run.server.routes.seen.any { it.path.contains("/YouHaveArrivedAtThePickupLocation") } }

        // Waiting is over on the driver's side only: the server stays at ARRIVE.
        slideNavi()
        // The phone check replaces the navigation page as the top child, which onTop checks.
        waitFor("the phone check") { onTop(page.findFragment(OrderPhoneCheckFragment::class.java)) }
        val check = page.findFragment(OrderPhoneCheckFragment::class.java) as OrderPhoneCheckFragment
        // The boxes are filled in this order, one character each. For "1234", box Two gets 1, Four
        // gets 2, Three gets 3 and One gets 4. run.idle() after each box lets the page react to
        // every digit.
        fun enter(tail: String) {
            listOf(check.binding.smsCodeTwo, check.binding.smsCodeFour, check.binding.smsCodeThree, check.binding.smsCodeOne)
                .forEachIndexed { i, box -> box.setText(tail[i].toString()); run.idle() }
        }
        // This entry is rejected: a toast reports the error and the step stays at
        // CUSTOMER_PHONE_CHECK.
        enter("1234")
        assertEquals(RuntimeEnvironment.getApplication().getString(StringRes.order_phone_check_last_four_error), ShadowToast.getTextOfLatestToast())
        assertEquals(OrderFlowStep.CUSTOMER_PHONE_CHECK, viewModel.uiState.value)
        // This entry is accepted, and the server moves the order to DRIVING.
        enter("1111")
        waitFor("DRIVING") { run.status == "DRIVING" && viewModel.uiState.value == OrderFlowStep.GOTO_END_ADDRESS }
        waitFor("the navigation page to the dropoff on top") { onTop(navi()) }
        // The route to the dropoff passes the chosen port.
        assertEquals(22.5049, navi()!!.mLastLatLng!!.latitude, 1e-6)

        // Far from the destination the 500 m check holds the order and asks first.
        run.locate(31.2304, 121.4737)
        // The position set just above is far from the dropoff, so this slide opens the distance
        // dialog instead of finishing the order.
        slideNavi()
        val held = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(ViewIds.title)
        assertEquals(RuntimeEnvironment.getApplication().getString(StringRes.order_distance_check), held.text.toString())
        // The held slide sent nothing, so the server still reports DRIVING.
        assertEquals("DRIVING", run.status)
        // Keeping on driving puts the slide back, so it can be slid again at the destination.
        run.click(ShadowDialog.getLatestDialog().findViewById(ViewIds.positive_button))
        // This second position passes the distance check, so the next slide reaches the server.
        run.locate(31.1980, 121.3364)
        slideNavi()
        // Delivery moves the view model on to the bill check.
        waitFor("DELIVERED") { run.status == "DELIVERED" && viewModel.uiState.value == OrderFlowStep.BILL_CHECK }
        waitFor("the bill check") { onTop(page.findFragment(OrderBillCheckFragment::class.java)) }
    }

    @Test
    fun cancelShowsThePolicyThenCancelsOnTheServer() {
        // This run uses the default seeded order without any field changes.
        val run = OrderRun()
        val controller = run.open(ProcessOrderActivity::class.java)
        val page = controller.get()
        waitFor("the confirm page") { page.findFragment(OrderConfirmMapFragment::class.java) != null }
        val confirm = page.findFragment(OrderConfirmMapFragment::class.java) as OrderConfirmMapFragment

        // Before set-out, this button opens the cancel policy dialog rather than cancelling
        // directly.
        run.click(confirm.binding.processButtonsBinding.actionButton)
        waitFor("the cancel policy") { confirm.policyDialog != null }
        assertEquals("You can cancel this order free of charge", confirm.policyDialog!!.binding.tipsView.text.toString())
        // The policy dialog's call button opens a second dialog, and its positive button confirms
        // the cancel.
        run.click(confirm.policyDialog!!.binding.callButton)
        run.click(ShadowDialog.getLatestDialog().findViewById(ViewIds.positive_button))
        // A driver cancel both reaches the server and finishes the order page.
        waitFor("CANCEL_BY_DRIVER") { run.status == "CANCEL_BY_DRIVER" && page.isFinishing }

        // After set-out the navigation page's cancel control does the same; its chat control opens the IM page.
        val setOut = OrderRun { it["useTime"] = ""; it["countdown"] = 0 }
        // This is a second, independent run with its own order, opened once the first page has
        // finished.
        val next = setOut.open(ProcessOrderActivity::class.java).get()
        waitFor("the confirm page") { next.findFragment(OrderConfirmMapFragment::class.java) != null }
        setOut.slide((next.findFragment(OrderConfirmMapFragment::class.java) as OrderConfirmMapFragment).binding.slidingButton)
        // Once the navigation page is shown, the set-out has been sent, and the status check
        // confirms that the server recorded it.
        waitFor("the navigation page") { (next.findFragment(NaviFragment::class.java) as NaviFragment?)?.view?.isShown == true && setOut.status == "SET_OUT" }
        val navi = next.findFragment(NaviFragment::class.java) as NaviFragment
        // The side whose secondary action is shown is the one holding the cancel control and the
        // chat frame.
        val buttons = listOf(navi.binding.leftItemBinding, navi.binding.rightItemBinding).first { it.actionSecondary.isShown } as OrderDialogBinding
        // Earlier intents are cleared so that H5Page.open takes the chat page's intent.
        H5Page.drainStarted()
        setOut.click(buttons.frameLayout)
        // The loaded URL carries this run's driverOrderId as the chat page's query parameter.
        assertTrue(H5Page.lastLoaded(H5Page.open().get())!!.contains("instant-messaging/?driverOrderId=${setOut.driverOrderId}"))
        setOut.click(buttons.actionSecondary)
        // On the navigation page, the cancel policy dialog is held in mFlightToast.
        waitFor("the cancel policy") { navi.mFlightToast != null }
        setOut.click(navi.mFlightToast!!.binding.callButton)
        setOut.click(ShadowDialog.getLatestDialog().findViewById(ViewIds.positive_button))
        waitFor("CANCEL_BY_DRIVER from the navigation page") { setOut.status == "CANCEL_BY_DRIVER" }
    }

    @Test
    fun realTimeOrderCallsCustomerServiceBeforeCancelling() {
        // The phone number is set before the page opens, so that the dial intent can be checked
        // against it below.
        DriverManager.servicePhone.value = "02150001000"
        // This run is built from order 5002. Cancelling it shows a CallCustomerDialog, which the
        // cast below requires.
        val run = OrderRun(5002)
        val page = run.open(ProcessOrderActivity::class.java).get()
        waitFor("the confirm page") { page.findFragment(OrderConfirmMapFragment::class.java) != null }
        val confirm = page.findFragment(OrderConfirmMapFragment::class.java) as OrderConfirmMapFragment

        run.click(confirm.binding.processButtonsBinding.actionButton)
        // If the cancel dialog were of another type, the cast would throw and the test would fail
        // there.
        run.click((confirm.cancelDialog as app.dialog.CallCustomerDialog).binding.confirmButton)
        // The confirm button starts a dial intent, which is taken from the application's
        // started-activity list.
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:02150001000", dial.dataString)
    }
}
