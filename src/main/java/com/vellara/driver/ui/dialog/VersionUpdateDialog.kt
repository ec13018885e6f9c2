/*
 * Shows an app update prompt with a "v"-prefixed version name and release notes, and reports
 * button taps to onListener as the strings "negative" or "positive". Button visibility is kept in
 * fields and only copied onto the views inside getView, so the chainable visibility setters must
 * be called before the dialog builds its view to take effect.
 */
package com.vellara.driver.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.vellara.driver.base.BaseDialog
import app.ui.binding.UpdateDialogBinding as DialogVersionUpdateBinding

class VersionUpdateDialog(
    context: Context,
    var versionName: String,
    var remark: String,
    var onListener: ((String) -> Unit)?
) : BaseDialog(context) {
    private var binding: DialogVersionUpdateBinding ?= null
    private var negativeButtonVisible = View.VISIBLE
    private var positiveButtonVisible = View.VISIBLE

    init {
        setGravity(Gravity.CENTER)
        setCancelOnTouchOutSide(false)
    }

    override fun getView(): View {
        binding = DialogVersionUpdateBinding.inflate(LayoutInflater.from(context))
        binding?.tvVersionName?.text = "v$versionName"
        binding?.content?.text = remark
        // Clicks only notify the listener; nothing here dismisses the dialog, so the listener has
        // to close it if needed.
        binding?.negativeButton?.setOnClickListener {
            onListener?.invoke("negative")
        }
        binding?.positiveButton?.setOnClickListener {
            onListener?.invoke("positive")
        }
        binding?.negativeButton?.visibility = negativeButtonVisible
        binding?.positiveButton?.visibility = positiveButtonVisible
        return binding!!.root
    }

    fun setNegativeButtonVisible(visible: Boolean): VersionUpdateDialog {
        // A hidden button uses GONE rather than INVISIBLE, so it takes no layout space.
        negativeButtonVisible = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setPositiveButtonVisible(visible: Boolean): VersionUpdateDialog {
        positiveButtonVisible = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Unlike the visibility setters this returns nothing, so it cannot be chained; it forwards to
     * the base dialog's back-key setting.
     */
    fun setDisableBack(disableBack: Boolean) {
        setDisableBackKey(disableBack)
    }
}
