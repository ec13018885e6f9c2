/*
 * Keeps HomeFragment's order list in step with the driver's vehicle number while the fragment is
 * at least started, flagging each order and handing every list to OrderStateCollector.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.vellara.driver.bean.OrderData
import kotlinx.coroutines.flow.combine

internal suspend fun HomeFragment.collectFilteredOrders() {
  repeatOnLifecycle(Lifecycle.State.STARTED) {
    // Emits on a new value from either flow, pairing it with the latest from the other; a null
    // list passes null on.
    combine(
      viewModel.ordersFlow,
      viewModel.vehicleNumber
    ) { orderlist: List<OrderData>?, myvehicle: String? ->
      // Mark orders whose vehicle number matches the driver's own vehicle
      orderlist?.map {
        // Mutates the existing order objects in place, and a null vehicle number matches only
        // orders whose number is also null.
        it.isVehicleNumberSame = myvehicle == it.vehicleNumber
        it
      }
    }.collect(OrderStateCollector(this@collectFilteredOrders, 5))
  }
}
