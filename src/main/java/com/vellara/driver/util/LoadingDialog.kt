/*
 * Shows a loading dialog with an animated car image loaded through GlideUtils. Each showDialog
 * builds a fresh Dialog and dismisses any earlier one. dismiss drops all view references, so the
 * next show starts from nothing.
 */
package com.vellara.driver.util

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import com.vellara.driver.R
import com.vellara.driver.util.glideImg.GlideUtils

class LoadingDialog(private val context: Context) {
    var dialog: Dialog? = null
    var tvTitle: TextView? = null
    private var ivGif: ImageView? = null

    fun showDialog() {
        loadIng()
    }

    fun dismiss() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        // Clearing these makes isShowing report false and leaves tvTitle null until the next
        // showDialog.
        tvTitle = null
        ivGif = null
        dialog = null
    }


    private fun loadIng() {
        if (dialog != null) {
            dialog!!.dismiss()
        }

        dialog = Dialog(context)
        dialog!!.setContentView(R.layout.hcloadingdialog)
        ivGif = dialog!!.findViewById(R.id.ivGif)

        dialog!!.window!!.setFlags(256, 256)
        GlideUtils.with(context).glideGigImg(R.mipmap.car_loading, ivGif)
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(0))

        val window1 = dialog!!.window
        window1!!.setDimAmount(0.5f)
        dialog!!.setCancelable(true)
        // The back key may cancel the dialog, but taps outside it may not.
        dialog!!.setCanceledOnTouchOutside(false)
        tvTitle = dialog!!.findViewById(R.id.tv_title)
        dialog!!.show()
    }

    val isShowing: Boolean get() = if (dialog != null) dialog!!.isShowing else false
}
