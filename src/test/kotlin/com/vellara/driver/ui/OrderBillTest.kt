package com.vellara.driver.ui

import com.vellara.driver.TestSession.waitFor
import com.vellara.driver.AppTest
import androidx.recyclerview.widget.RecyclerView
import com.vellara.driver.ui.adapter.CostDetailViewHolder
import com.vellara.driver.viewmodel.OrderFlowStep
import android.content.Intent
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import java.net.HttpURLConnection
import java.net.URL

/** The bill of a delivered order: fees changed and waived, completed with the encrypted body, then paid online or in cash. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OrderBillTest : AppTest() {
    private fun deliveredWithToll(order: MutableMap<String, Any?>) {
        order["orderStatus"] = "DELIVERED"
        @Suppress("UNCHECKED_CAST")
        val costs = order["costs"] as MutableList<Any?>
        costs.add(mutableMapOf("type" to 3, "message" to "Toll", "tips" to "", "driverFee" to "12", "allowChange" to true, "exemptAble" to true))
        // An editable base line (type 1), after the fixed base fare (the order's afterCommissionCost, 60).
        costs.add(mutableMapOf("type" to 1, "message" to "Waiting time", "tips" to "", "driverFee" to "0", "allowChange" to true))
    }

    /** The passenger pays online, as the stand-in's /standin/payment/paid records it. */
    private fun paidOnline(run: OrderRun) {
        val http = URL(run.server.url + "standin/payment/paid?driverOrderId=${run.driverOrderId}").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        assertTrue(http.inputStream.bufferedReader().readText().contains("\"code\":200"))
    }

    /** The order's page opened as the flow reaches it, up to its payout page. */
    private fun openPayout(run: OrderRun): Pair<ProcessOrderActivity, PayoutMethodsFragment> {
        val page = run.openProcessPage().get()
        waitFor("the payout page") { page.findFragment(PayoutMethodsFragment::class.java) != null }
        return page to page.findFragment(PayoutMethodsFragment::class.java) as PayoutMethodsFragment
    }

    private fun row(list: RecyclerView, position: Int): CostDetailViewHolder {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(position) as CostDetailViewHolder
    }

    @Test
    fun feeChangedAndOneWaivedCompleteOnTheServerThenPaymentIsAwaited() {
        val run = OrderRun(edit = ::deliveredWithToll)
        val page = run.open(ProcessOrderActivity::class.java).get()
        waitFor("the bill check") { page.findFragment(OrderBillCheckFragment::class.java) != null }
        val bill = page.findFragment(OrderBillCheckFragment::class.java) as OrderBillCheckFragment
        waitFor("the extra fees") { bill.otherMoneyAdapter.itemCount == 2 }

        val parking = row(bill.binding.moneyDetailRecyclerView, 0).binding.inputField
        parking.requestFocus()
        // The input filter refuses a malformed amount as it is typed; an empty fee counts as 0.
        parking.setText("")
        assertEquals("CNY 72.00", page.viewModel.totalFeeText.value)
        parking.setText("15")
        parking.text.append(".555")
        parking.text.append(".")
        parking.text.append(".")
        assertEquals("15.", parking.text.toString())
        run.click(row(bill.binding.moneyDetailRecyclerView, 1).binding.confirmText)
        assertEquals("CNY 75.00", page.viewModel.totalFeeText.value)
        val waiting = row(bill.binding.baseMoneyRecyclerView, 1).binding.inputField
        waiting.requestFocus()
        waiting.setText("8")
        // The page shows the total of the rows as edited: 60 + 8 + 15 + 0.
        run.idle()
        assertEquals("CNY 83.00", bill.binding.moneyDetailTitle.text.toString())

        run.slide(bill.binding.slidingButton)
        waitFor("WAIT_PAY") { run.status == "WAIT_PAY" && page.viewModel.uiState.value == OrderFlowStep.SERVICE_COMPLETE }
        @Suppress("UNCHECKED_CAST")
        assertEquals(83.0, ((run.order["price"] as Map<String, Any?>)["realTotalFee"] as Number).toDouble(), 0.001)
        val sent = run.server.routes.seen.last { it.path.endsWith("orderPushCompleted") }.body
        assertTrue(sent, Regex("""\{"body":"[A-Za-z0-9+/=\\n]+"}""").matches(sent))

        // The complete page polls the payment result until the passenger has paid.
        waitFor("the complete page") { page.findFragment(OrderCompleteFragment::class.java) != null }
        val complete = page.findFragment(OrderCompleteFragment::class.java) as OrderCompleteFragment
        waitFor("the payment poll") { complete.timer != null }
        synchronized(run.server.state) {
            run.order["orderStatus"] = "PAYED"
        }
        waitFor("paid") { page.viewModel.paymentResultLive.value == true && complete.timer == null }
    }

    @Test
    fun cashableTaxiOrderSwitchesPayoutMethodAndIsCompleteOncePaidOnline() {
        // A completed taxi order the passenger may pay in cash, its page as the flow reaches it.
        val run = OrderRun(5002) { it["orderStatus"] = "WAIT_PAY" }
        val (page, payout) = openPayout(run)
        waitFor("the payment poll") { payout.pollTimer != null }

        // Cash: the driver slides once the cash is in hand; nothing is polled.
        run.click(payout.binding.priceText)
        assertEquals(android.view.View.VISIBLE, payout.binding.slideButton.visibility)
        assertEquals(null, payout.pollTimer)
        // Back to online payment: polled until the passenger has paid, then the complete page.
        run.click(payout.binding.priceText)
        waitFor("the payment poll") { payout.pollTimer != null }
        val pushes = run.server.routes.seen.count { it.path.endsWith("orderPushCompleted") }
        paidOnline(run)
        waitFor("paid") { page.viewModel.payStatusEvent.value == true && payout.pollTimer == null }
        waitFor("the complete page") { page.findFragment(OrderCompleteFragment::class.java) != null }
        assertEquals(OrderFlowStep.BILL_PAID, page.viewModel.uiState.value)
        // Paid once, the bill is closed once, however often the driver switched the payout method.
        assertEquals(pushes + 1, run.server.routes.seen.count { it.path.endsWith("orderPushCompleted") })
    }

    @Test
    fun cashReceivedSlideCompletesTheCashableTaxiOrder() {
        val run = OrderRun(5002) { it["orderStatus"] = "WAIT_PAY" }
        val (page, payout) = openPayout(run)
        run.click(payout.binding.priceText)

        // The driver slides once the cash is in hand: the order is paid and its complete page comes.
        run.slide(payout.binding.slideButton)
        waitFor("the complete page") { run.status == "PAYED" && page.findFragment(OrderCompleteFragment::class.java) != null }
        assertEquals(OrderFlowStep.BILL_PAID, page.viewModel.uiState.value)
    }

    @Test
    fun payoutPageOpenedOnItsOwnKeepsItsBackButtonWhenTurned() {
        val run = OrderRun(5002) { it["orderStatus"] = "WAIT_PAY" }
        // Opened as PayoutMethodsLauncher opens it from the order's detail.
        val intent = Intent(run.main.get(), PayoutMethodsActivity::class.java)
            .putExtra("bundle", Bundle().apply { putLong("driverOrderId", run.driverOrderId); putString("pageSource", "orderDetail") })
        val page = Robolectric.buildActivity(PayoutMethodsActivity::class.java, intent).setup()
        val back = { page.get().findFragment(PayoutMethodsFragment::class.java)?.view?.findViewById<android.view.View>(com.vellara.driver.R.id.back)?.visibility }
        waitFor("the payout page") { back() != null }
        assertEquals(android.view.View.VISIBLE, back())

        page.recreate()
        waitFor("the payout page again") { back() != null }
        assertEquals(android.view.View.VISIBLE, back())
    }
}
