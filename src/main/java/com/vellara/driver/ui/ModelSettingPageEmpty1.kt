/*
 * A stateless no-op callback for places that require a handler.
 */
package com.vellara.driver.ui

object ModelSettingPageEmpty1 : ()->Unit{
    override fun invoke() { }
}
