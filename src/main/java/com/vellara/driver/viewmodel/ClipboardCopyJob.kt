/*
 * Copies the current refresh request number to the system clipboard, taking the first value of
 * refreshRequests and writing it as a whole number.
 */
package com.vellara.driver.viewmodel

import app.res.StringRes
import com.vellara.driver.util.ClipboardHelper
import kotlinx.coroutines.flow.first

/**
 * 将当前刷新请求号复制到系统剪贴板。
 */
internal suspend fun OrderDetailViewModel.copyRefreshRequestToClipboard() {
    val value = refreshRequests.first()
    val requestNo = value.toLong().toString()
    ClipboardHelper.copyToClipboard(StringRes.copy_info, requestNo)
}
