/*
 * Starts an order detail request: it needs startRecordWithPermission to return true, puts the
 * order id into a one-entry params map, shows a loading dialog for BaseDriverActivity contexts and
 * passes results to OrderDetailCallback, which closes that dialog.
 */
package com.vellara.driver.ui.adapter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.service.ServiceController
import com.vellara.driver.model.BusinessModel

suspend fun orderDetailRequestCoroutine(context: Context, presenter: OrderListAdapter, orderId: Long) {
    // The cast throws if context is not a FragmentActivity; a false result stops here with no
    // dialog shown.
    if (!ServiceController.startRecordWithPermission(context as FragmentActivity)) {
        return
    }
    val params = LinkedHashMap<String, String>()
    params["driverOrderId"] = "$orderId"
    if (context is BaseDriverActivity) {
        context.showLoadingDialog()
    }
    BusinessModel.getInstance().getOrderDetail(params, OrderDetailCallback(context, params))
}
