/*
 * Copies the view model's first emitted flight number to the clipboard, returning without copying
 * when that number is null or empty or when ClickDebounce reports a rapid click.
 */
package com.vellara.driver.ui

import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.ClipboardHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.res.StringRes

class CopyFlightInfoCollector(private val activity: GrabOrderDetailActivity) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {

		val codeNo = activity.viewModel.flightNumber.first()?.takeIf { it.isNotEmpty() }

		if (codeNo.isNullOrEmpty() || ClickDebounce.isRapidClick()) {
			return
		}

		ClipboardHelper.copyToClipboard(StringRes.copy_flight_info, codeNo)
	}
}
