/*
 * Layout callback that writes the negated measured height into shared Compose state; for example,
 * a 120-pixel-tall element stores -120.
 */
package com.vellara.driver.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

private class PopupHeightUpdater(
    private val popupHeight: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        popupHeight.value = -coordinates.size.height
    }
}
