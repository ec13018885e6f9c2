/*
 * Toggle callback that receives the new Boolean state and ignores it.
 */
package com.vellara.driver.ui

private object RowLabelToggleHandler : (Boolean) -> Unit {
    override fun invoke(newState: Boolean) = Unit
}
