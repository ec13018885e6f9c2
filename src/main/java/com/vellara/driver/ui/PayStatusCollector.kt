/*
 * Sets the payout screen's subtitle to show whether the current order is still waiting for
 * payment.
 */
package com.vellara.driver.ui

import com.vellara.driver.model.DriverManager
import kotlinx.coroutines.flow.FlowCollector
import app.res.StringRes

class PayStatusCollector(
    private val fragment: PayoutMethodsFragment
) : FlowCollector<String?> {

    override suspend fun emit(payStatus: String?) {
        fragment.viewModel.order?.let { order ->
            if (DriverManager.lastOnlineTime.value == order.driverOrderId) {
                fragment.binding.subtitleText.setText(
                    fragment.getString(
                        if (payStatus == "WAIT_PAY") StringRes.order_state_payout_title else StringRes.order_state_payed_title
                    )
                )
            }
        }
    }
}
