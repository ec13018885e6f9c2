package com.vellara.driver.util.toolbar.toolbarImp

/** Called when the toolbar's back button is tapped (ToolbarUtils, Builder). */
interface ToolbarBackListener {
    fun onBackClick()
}
