/*
 * Hides the popup by setting the shared Compose state flag to false.
 */
package com.vellara.driver.ui

import androidx.compose.runtime.MutableState

internal class ClosePopupAction(
        private val showPopup: MutableState<Boolean>
) : ()->Unit{
    override fun invoke() {
        showPopup.value = false
    }
}
