/*
 * A second stateless callback that does nothing when invoked.
 */
package com.vellara.driver.ui

object ModelSettingPageEmpty2 : ()-> Unit{
    override fun invoke() { }
}
