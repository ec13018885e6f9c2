/*
 * Copies text to the system clipboard and shows a confirming toast; it also maps the device locale
 * to one of two Chinese language codes.
 */
package com.vellara.driver.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import androidx.annotation.StringRes
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import java.util.Locale

object ClipboardHelper {
    fun copyToClipboard(@StringRes stringResId: Int, textToCopy: String) {
        val clipboard = VellaraDriverHelper.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is empty; only the plain text is placed on the clipboard.
        val clip = ClipData.newPlainText("", textToCopy)
        clipboard.setPrimaryClip(clip)
        // The copy has already happened by this point, so a bad string resource only skips the
        // toast, and the exception is swallowed.
        try {
            val string = VellaraDriverHelper.application.resources.getString(stringResId)
            val toast = ToastMessage(6)
            toast.text = string
            toast.duration = 0
            ToastUtil.show(toast)
        } catch (e: Exception) {
        }
    }

    /**
     * 获取系统语言
     */
    fun getSystemLanguage(): String {
        val language = Locale.getDefault().toLanguageTag()
        Log.d("getSystemLanguage", "language：$language")
        // Any tag with the Hans script or exactly zh-CN maps to zh; everything else, e.g.
        // zh-Hant-TW or en-US, maps to zh-TW.
        val res = if (language.contains("Hans") || language=="zh-CN") {
            "zh"
        } else {
            "zh-TW"
        }
        Log.d("getSystemLanguage", "res：$res")
        return res
    }
}
