/*
 * Shows or hides an invitation banner for each emitted detail bean. The first occurrence of
 * displayTextHighlight inside displayText is colored with the color_FA2C37 resource. The plain
 * text goes to strokeTextB and the colored copy to strokeTextA.
 */
package com.vellara.driver.ui

import com.vellara.driver.R
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.vellara.driver.bean.InvitationActivityDetailBean
import com.vellara.driver.util.VellaraDriverHelper
import kotlinx.coroutines.flow.FlowCollector

class InvitationTextCollector(val owner: HomeFragment) : FlowCollector<(InvitationActivityDetailBean.DataBean?)> {
    override suspend fun emit(value: (InvitationActivityDetailBean.DataBean?)) {
        with(value) {
            // A null bean or an empty displayText hides frameLayout3, and the text views keep
            // their last text.
            if (value == null || value.displayText.isNullOrEmpty()) {
                owner.binding.frameLayout3.visibility = View.GONE
            } else {
                val text = value.displayText ?: ""
                val textHighlight = value.displayTextHighlight ?: ""
                owner.binding.frameLayout3.visibility = View.VISIBLE

                val spannableString = SpannableString(text)
                // indexOf finds only the first match. For text "Invite 3 friends" and highlight "3
                // friends", start is 7 and end is 16, so the span covers the end of the string. A
                // highlight that is not found gives -1 and leaves the text uncolored.
                val start = spannableString.indexOf(textHighlight)
                val end = start + textHighlight.length
                if (start >= 0 && end <= spannableString.length) {
                    val color = VellaraDriverHelper.application.getColor(R.color.color_FA2C37)
                    val colorSpan = ForegroundColorSpan(color)
                    spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // Both views get the same words; only strokeTextA carries the color span.
                owner.binding.strokeTextB.text = text
                owner.binding.strokeTextA.text = spannableString
            }
        }
    }
}
