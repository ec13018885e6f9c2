package com.vellara.library.utils.toolbar.toolbarImp

import android.view.View

/** Called with the option view when the toolbar's option button is tapped (ToolbarUtils, Builder). */
interface ToolbarOptionListener {
    fun onOptionClick(view: View)
}
