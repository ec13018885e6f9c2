/*
 * Turns each value of a flow into a UI change on GrabOrderDetailActivity, with the fixed mode
 * choosing the branch. Mode 0 reads a number and writes it into the loading dialog's title. Mode 1
 * reads a Boolean that may close the screen. Any other mode reads a nullable string and shows it
 * as a styled price-type tag in the bottom panel. GrabOrderResumeLauncher feeds it
 * remainingSeconds with mode 0.
 */
package com.vellara.driver.ui

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector
import com.vellara.driver.R
import app.res.StringRes

/**
 * mode 0：抢单进度提示；1：关闭页面；其他：计价类型标签
 */
class GrabOrderFlowCollector(val activity: GrabOrderDetailActivity, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // The value must be a Number and is truncated by toInt, so 7.9 shows as "7". The
                // dialog is made non-cancelable again on every value.
                val content = activity.getString(StringRes.grabbing, (value as Number).toInt().toString())
                (activity.loadingDialog?.tvTitle as TextView?)?.text = content
                (activity.loadingDialog?.dialog as Dialog?)?.setCancelable(false)
            }
            1 -> {
                // A value that is not a Boolean throws ClassCastException here. finish runs only
                // for true.
                if (value as Boolean) {
                    activity.finish()
                }
                // grabFailed gets false after every value in this mode, whether or not the screen
                // was closed.
                activity.viewModel.grabFailed.tryEmit(false)
            }
            else -> {
                val text = value as String?
                if (!text.isNullOrEmpty()) {
                    activity.mBinding.bottomPanel.stateTv.text = text
                    // The tag is matched against localized strings, so matching follows the
                    // current locale. A text that matches none keeps its previous background and
                    // color but is still shown.
                    when (text) {
                        activity.getString(StringRes.order_income_type_meter_billing) ->
                            activity.setStateStyle(
                                R.drawable.bg_tag_dabiao, Color.parseColor("#FFF48D44")
                            )
                        // Fixed price and charter fee share one style.
                        activity.getString(StringRes.order_income_type_fixed_price),
                        activity.getString(StringRes.charter_fee) ->
                            activity.setStateStyle(
                                R.drawable.bg_tag_baoche, Color.parseColor("#FFB179D8")
                            )
                        activity.getString(StringRes.order_income_type_real_time_pricing) ->
                            activity.setStateStyle(
                                R.drawable.bg_tag_realtime, Color.parseColor("#FF6B86DC")
                            )
                    }
                    activity.mBinding.bottomPanel.stateTv.visibility = View.VISIBLE
                } else {
                    activity.mBinding.bottomPanel.stateTv.visibility = View.GONE
                }
            }
        }
    }
}
