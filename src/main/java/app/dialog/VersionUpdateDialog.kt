/*
 * Shows a version update prompt with the version and description, and reports the user's choice to
 * listener as "negative" or "positive" after dismissing. version, description and cancelVisibility
 * are read when createView runs, so set them before the view is built. setProgressVisible switches
 * between the prompt and a progress state. Before the view exists it does nothing.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.vellara.driver.R
import app.ui.binding.BaseUpdateDialogBinding
import com.vellara.driver.base.BaseDialog
import com.vellara.driver.base.UpdateDialogCallback

class VersionUpdateDialog(context: Context) : BaseDialog(context) {
    var version: String? = null
    var description: String? = null
    var listener: UpdateDialogCallback? = null
    lateinit var binding: BaseUpdateDialogBinding
    var cancelVisibility = View.VISIBLE

    override fun createView(): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_version_update, null, false
        )
        binding.tvInfo.text = "v$version"
        binding.tvVersionName.text = description

        binding.negativeButton.setOnClickListener {
            dismiss2()
            listener?.invoke("negative")
        }

        binding.positiveButton.setOnClickListener {
            dismiss2()
            listener?.invoke("positive")
        }

        binding.negativeButton.visibility = cancelVisibility
        binding.positiveButton.visibility = View.VISIBLE

        binding.lineProgressView.maxProgress = 100.0

        // Tapping the title counts as a positive choice.
        binding.title.setOnClickListener {
            dismiss2()
            listener?.invoke("positive")
        }

        // The dialog always opens in prompt mode, with the progress bar hidden.
        setProgressVisible(false)
        return binding.root
    }

    fun setProgressVisible(visible: Boolean) {
        // Called before the view is created: nothing to update yet
        if (!::binding.isInitialized) return

        with(binding) {
            if (visible) {
                contentScroll.visibility = View.GONE
                negativeButton.visibility = View.GONE
                positiveButton.visibility = View.GONE
                lineProgressView.visibility = View.VISIBLE
                loadingTitle.visibility = View.VISIBLE
            } else {
                contentScroll.visibility = View.VISIBLE
                // This restores cancelVisibility rather than VISIBLE, so a hidden cancel button
                // stays hidden when leaving progress mode.
                negativeButton.visibility = cancelVisibility
                positiveButton.visibility = View.VISIBLE
                lineProgressView.visibility = View.GONE
                // The title is hidden here, but the progress branch never makes it visible again.
                title.visibility = View.GONE
                loadingTitle.visibility = View.GONE
            }
        }
    }
}
