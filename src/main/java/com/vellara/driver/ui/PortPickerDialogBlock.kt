/*
 * Takes the first value from the view model's refresh events and, if it is not null, shows an
 * option picker over those ports with the current port preselected.
 */
package com.vellara.driver.ui

import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.CommonHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.res.StringRes

/**
 * 取 viewModel.portList 显示选择对话框，默认选中当前 selectedPort
 */
internal class PortPickerDialogBlock(private val host: OrderConfirmMapFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val ports = host.viewModel.refreshEvents.first()
        if (ports != null) {
            val ctx = host.context ?: return
            // A null selected port matches portId 0; for ids [5,7,9] with 7 selected the index is
            // 1, and with no match the result is -1, which is shown as 0.
            val defaultIndex = ports.indexOfFirst { it.portId == (DriverManager.selectedPort?.portId ?: 0) }
            // The previous picker is dismissed first because the field is then overwritten, so
            // only one picker stays on screen.
            host.picker?.dismiss()
            host.picker = CommonHelper.showOptionPickerWithData(
                ctx,
                ctx.getString(StringRes.order_change_port_dialog_title),
                ports,
                if (defaultIndex >= 0) defaultIndex else 0,
                OrderPageObserver(host, 3)
            )
            host.picker?.show()
        }
    }
}
