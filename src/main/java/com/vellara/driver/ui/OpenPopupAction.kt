/*
 * Shows the popup by setting the shared Compose state flag to true.
 */
package com.vellara.driver.ui

import androidx.compose.runtime.MutableState

internal class OpenPopupAction(
        private val showPopup: MutableState<Boolean>
) : ()->Unit{
    override fun invoke() {
        showPopup.value = true
    }
}
