/*
 * Dials the order's passengerVirtualPhone through CommonHelper.dialPhone when tapped, using the
 * clicked view's context, and does nothing when that number is null or empty.
 */
package com.vellara.driver.ui.adapter

import android.view.View
import com.vellara.driver.bean.OrderData
import com.vellara.driver.util.CommonHelper

class PassengerPhoneClickListener(val order: OrderData, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both branches run identical code, so the mode value does not change the outcome.
        when (mode) {
            0 -> {
                val passengerVirtualPhone = order.passengerVirtualPhone
                if (!passengerVirtualPhone.isNullOrEmpty()) {
                    CommonHelper.dialPhone(v.context, passengerVirtualPhone)
                }
            }
            else -> {
                val passengerVirtualPhone = order.passengerVirtualPhone
                if (!passengerVirtualPhone.isNullOrEmpty()) {
                    CommonHelper.dialPhone(v.context, passengerVirtualPhone)
                }
            }
        }
    }
}
