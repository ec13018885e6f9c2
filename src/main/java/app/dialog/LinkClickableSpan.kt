/*
 * Makes a span in dialog text open one of three policy pages chosen by key; any other key makes
 * taps do nothing.
 */
package app.dialog

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.vellara.driver.R
import com.vellara.driver.util.VellaraUtils

class LinkClickableSpan(val context: Context, val key: String) : ClickableSpan() {
	override fun onClick(view: View) {
		when (key) {
			"user_agreement" -> VellaraUtils.openUserPolicy()
			"privacy_agreement" -> VellaraUtils.openOwnerPolicy()
			"privacy_recording" -> VellaraUtils.openWalletPolicy()
		}
	}
	
	override fun updateDrawState(textPaint: TextPaint) {
		// Fixed link color and no underline, replacing ClickableSpan's default link styling.
		textPaint.color = context.getColor(R.color.color_3067FD)
		//设置文件下划线（false-无下划线；true-有下划线）
		textPaint.isUnderlineText = false
	}
}
