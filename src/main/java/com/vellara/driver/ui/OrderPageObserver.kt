/*
 * Reacts to observed values for the order confirmation map screen, with mode fixing at
 * construction how the single argument is read. The value is read as a first-zoom flag, a taking
 * flag, a VIP label code, or a selected port. Selecting a port stores it, updates the clearance
 * port name and the last location, and then runs the route search again.
 */
package com.vellara.driver.ui

import com.vellara.driver.R
import app.res.StringRes
import com.vellara.driver.bean.VellaraLatLng
import com.vellara.driver.bean.PortResponseBean
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.VellaraDriverHelper

internal class OrderPageObserver(
    private val fragment: OrderConfirmMapFragment,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val isFirstZoom = p1 as Boolean
                if (isFirstZoom) {
                    // The next step runs only for true, and only while the fragment is attached to
                    // an activity.
                    fragment.activity?.let { fragment.viewModel.gotoNextStep(it) }
                }
            }

            1 -> {
                val isTaking = p1 as Boolean
                // The sliding button is reset on every value, whether true or false.
                fragment.binding.slidingButton.reset()
            }

            2 -> {
                val code = p1 as Int?
                if (code == null || code != 0) {
                    fragment.binding.labelVipBinding.labelText.setCompoundDrawables(null, null, null, null)
                } else {
                    val drawable = fragment.context?.getDrawable(R.mipmap.icon_arrow_right)
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to 20 dp square first. At density 3 this is 60.5, truncated to 60 px.
                    drawable?.setBounds(
                        0,
                        0,
                        (fragment.requireContext().resources.displayMetrics.density * 20f + 0.5f).toInt(),
                        (20f * fragment.requireContext().resources.displayMetrics.density + 0.5f).toInt()
                    )
                    fragment.binding.labelVipBinding.labelText.setCompoundDrawables(
                        null,
                        null,
                        drawable,
                        null
                    )
                }
            }

            else -> {
                val port = p1 as PortResponseBean.PortBean?
                if (port != null) {
                    DriverManager.selectedPort = port
                    fragment.viewModel.clearancePortName.setValue(
                        if (port.portId == 0) {
                            VellaraDriverHelper.getApplication()
                                .getString(StringRes.order_portname_arbitrary)
                        } else {
                            port.portName?.let {
                                it + VellaraDriverHelper.getApplication()
                                    .getString(StringRes.order_state_pass_port)
                            }
                        }
                    )
                    // With portId 0, no departure point is kept. Otherwise the port's departLat
                    // and departLng become lastLocation before searchRoute is called.
                    if (port.portId == 0) {
                        fragment.viewModel.lastLocation = null
                    } else {
                        fragment.viewModel.lastLocation = VellaraLatLng(
                            port.departLat.toDouble(),
                            port.departLng.toDouble()
                        )
                    }
                    fragment.viewModel
                    fragment.searchRoute()
                }
            }
        }
    }
}
