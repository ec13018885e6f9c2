/*
 * Click handler for an order row that opens that order's detail. After a debounce check it takes
 * the context from the row's binding and launches orderDetailRequestCoroutine on the main
 * dispatcher in the shared ScopeHolder scope. The mode decides which holder type the row is cast
 * to.
 */
package com.vellara.driver.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellara.driver.bean.OrderData
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.ScopeHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DriverOrderActionClickListener(
    val presenter: OrderListAdapter,
    val order: OrderData,
    val holder: RecyclerView.ViewHolder,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both branches do the same work; mode 0 expects a ServiceOrderItemHolder and any other
        // mode a ServicesInfoHolder, and a mismatched holder throws ClassCastException.
        when (mode) {
            0 -> {
                if (!ClickDebounce.isRapidClick()) {
                    val orderId = order.driverOrderId
                    val context = (holder as ServiceOrderItemHolder).binding.root.context
                    // The main dispatcher is used because the request shows a loading dialog on
                    // the activity.
                    ScopeHolder.getScope().launch(Dispatchers.Main) {
                        orderDetailRequestCoroutine(context, presenter, orderId)
                    }
                }
            }
            else -> {
                if (!ClickDebounce.isRapidClick()) {
                    val orderId = order.driverOrderId
                    val context = (holder as ServicesInfoHolder).binding.root.context
                    ScopeHolder.getScope().launch(Dispatchers.Main) {
                        orderDetailRequestCoroutine(context, presenter, orderId)
                    }
                }
            }
        }
    }
}
