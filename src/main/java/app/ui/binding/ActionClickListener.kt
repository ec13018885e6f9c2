/*
 * Handles clicks on an order detail screen according to action. Action 0 copies the latest order
 * id from the view model's refreshRequests replay cache to the clipboard. Any other action reads
 * the clipboard on an IO coroutine, pulls a numeric id out of the first clip item and emits it
 * into refreshRequests. viewModel is lateinit, so it must be assigned before the first click.
 */
package app.ui.binding

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import app.res.StringRes
import com.vellara.driver.util.ClipboardHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.viewmodel.OrderDetailViewModel

class ActionClickListener(val action: Int) : View.OnClickListener {

    lateinit var viewModel: OrderDetailViewModel

    override fun onClick(v: View) {
        when (action) {
            /*
             * 复制单号
             * */
            0 -> {
                // The replay cache is empty until something has been emitted; firstOrNull then
                // yields null and an empty string is copied.
                val orderId = viewModel.refreshRequests.replayCache.firstOrNull()
                ClipboardHelper.copyToClipboard(StringRes.copy_info, (orderId ?: "").toString())
            }

            else -> {
                // Runs in viewModelScope on Dispatchers.IO, so the clipboard read stays off the
                // click thread and is cancelled together with the view model.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val context = VellaraDriverHelper.application
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = clipboard.primaryClip
                    if (clip != null && clip.itemCount > 0) {
                        val item = clip.getItemAt(0)
                        val text = item.coerceToText(context).toString()
                        val regex = "LZ[GJ]C-[a-zA-Z0-9]+".toRegex()
                        val regex1 = "#\\d+".toRegex()
                        val matchResult = regex.find(text)
                        if (matchResult != null) {
                            // Example: clipboard text "ref LZJC-98765 ok" matches "LZJC-98765",
                            // which splits into ["LZJC", "98765"], so 98765 is emitted. For
                            // "LZGC-12AB", toLongOrNull gives null and nothing is emitted.
                            val split = matchResult.value.replace(regex = regex1, "").split("-")
                            if (split.size > 1) {
                                split[1].toLongOrNull()?.let { viewModel.refreshRequests.tryEmit(it) }
                            }
                        }
                    }
                }
            }
        }
    }

}
