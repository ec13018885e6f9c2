/*
 * Opens a paid order (payStatus 2) through OrderRun.open, which fails unless navigateToOrder
 * starts OrderDetailActivity. It then checks the fee rows, the paid flag and the total that come
 * from seed order 5001.
 */
package com.vellara.driver.ui

import com.vellara.driver.TestSession.waitFor
import com.vellara.driver.AppTest
import com.vellara.driver.bean.OrderPriceDetailBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** A finished order opens its detail page with the fee list. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OrderDetailTest : AppTest() {
    @Test
    fun paidOrderShowsItsFees() {
        val run = OrderRun {
            it["orderStatus"] = "PAYED"
            it["payStatus"] = 2
        }
        val detail = run.open(OrderDetailActivity::class.java).get()
        // The fees load after the page opens, so this waits until both rows are there before
        // reading them.
        waitFor("the fee list") { detail.priceAdapter.items.size == 2 }
        assertEquals(listOf("Base fare", "Distance fee"), detail.priceAdapter.items.map { (it as OrderPriceDetailBean).message })
        assertEquals(true, detail.viewModel.isPaid.value)
        assertEquals("88", detail.viewModel.totalFeeText.value)
    }
}
