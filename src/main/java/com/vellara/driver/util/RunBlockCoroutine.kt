/*
 * Runs block at once on the calling thread and returns when it finishes.
 */
package com.vellara.driver.util

fun RunBlockCoroutine(block: () -> Unit)  {
        block()
}
