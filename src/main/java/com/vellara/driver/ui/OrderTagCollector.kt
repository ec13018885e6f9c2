/*
 * Applies values from the preview map fragment's flows to the labels in its processPreviewLayout,
 * and mode picks the handling. Mode 0 moves secondLabel's start margin depending on whether a text
 * is present. Any other mode shows the text in firstLabel and picks a tag background and colour by
 * matching the text against the income-type strings.
 */
package com.vellara.driver.ui

import com.vellara.driver.R
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.res.StringRes
import kotlinx.coroutines.flow.FlowCollector

class OrderTagCollector(
    private val fragment: OrderPreviewMapFragment,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val text = value as String?
                fragment.binding.processPreviewLayout.apply {
                    if (text == null) {
                        // Dip values become pixels through density, rounded by adding 0.5 before
                        // truncating: at density 2.0, 18 gives 36 and 10 gives 20.
                        val density: Float = fragment.requireContext().resources.displayMetrics.density
                        (secondLabel.layoutParams as ViewGroup.MarginLayoutParams).marginStart = (18.0f * density + 0.5f).toInt()
                        // Assigning layoutParams back to itself makes the view lay out again, so
                        // the changed margin takes effect.
                        secondLabel.layoutParams = secondLabel.layoutParams
                    } else {
                        val density: Float = fragment.requireContext().resources.displayMetrics.density
                        (secondLabel.layoutParams as ViewGroup.MarginLayoutParams).marginStart = (10.0f * density + 0.5f).toInt()
                        secondLabel.layoutParams = secondLabel.layoutParams
                    }
                }
            }
            else -> {
                val text = value as String?
                fragment.binding.processPreviewLayout.apply {
                    // A null or empty text hides firstLabel and stops here, leaving the label's
                    // earlier text and style untouched.
                    if (text.isNullOrEmpty()) {
                        firstLabel.visibility = View.GONE
                        return@apply
                    }
                    firstLabel.text = text
                    if (text == fragment.getString(StringRes.order_income_type_meter_billing)) {
                        fragment.setButtonStyle(R.drawable.bg_tag_dabiao, Color.parseColor("#FFF48D44"))
                    } else {
                        // The fixed-price and charter_fee texts share one style. A text that
                        // matches none of the four strings keeps the previous style but is still
                        // shown.
                        if (text != fragment.getString(StringRes.order_income_type_fixed_price) && text != fragment.getString(StringRes.charter_fee)) {
                            if (text == fragment.getString(StringRes.order_income_type_real_time_pricing)) {
                                fragment.setButtonStyle(R.drawable.bg_tag_realtime, Color.parseColor("#FF6B86DC"))
                            }
                        } else {
                            fragment.setButtonStyle(R.drawable.bg_tag_baoche, Color.parseColor("#FFB179D8"))
                        }
                    }
                    firstLabel.visibility = View.VISIBLE
                }
            }
        }
    }
}
