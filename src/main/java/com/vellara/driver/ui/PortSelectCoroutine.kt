/*
 * Waits for the next value from the view model's refreshEvents and shows a port picker built from
 * it. The current port is preselected, and any picker already on screen is replaced.
 */
package com.vellara.driver.ui

import com.vellara.driver.bean.PortResponseBean
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.CommonHelper
import kotlinx.coroutines.flow.first
import app.res.StringRes

suspend fun NaviFragment.portSelectCoroutine() {
    // first() suspends until a value arrives; a null value or a fragment without a context shows
    // nothing.
    viewModel.refreshEvents.first()?.let { ports ->
        context?.let { ctx ->
            val portList = ports as List<PortResponseBean.PortBean>
            // With no selected port, id 0 is searched for; if no port matches, index 0 is
            // preselected.
            val checkedIndex = portList.indexOfFirst { port ->
                port.portId == (DriverManager.selectedPort?.portId ?: 0)
            }
            // The old picker is dismissed before the new one is stored in the same field.
            placeholderOverlay?.dismiss()
            val selected = if (checkedIndex >= 0) Integer.valueOf(checkedIndex) else null
            placeholderOverlay = CommonHelper.showOptionPickerWithData(
                ctx,
                ctx.getString(StringRes.order_change_port_dialog_title),
                portList,
                selected ?: 0,
                OrderStateObserver(this, 9)
            )
            placeholderOverlay?.show()
        }
    }
}
