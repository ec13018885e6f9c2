/*
 * Forwards each invocation unchanged to the click handler given at construction.
 */
package com.vellara.driver.ui

internal class ServiceTimeClickDelegate(
        private val serviceTimeClick: () -> Unit
) : () -> Unit{
    override fun invoke() {
        serviceTimeClick()
    }
}
