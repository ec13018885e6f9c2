/*
 * Named event with an optional payload; timestamp defaults to the current epoch milliseconds at
 * construction.
 */
package com.vellara.driver.bean

data class EventData(
    val event: String,
    val data: Any? = null,
    val timestamp: Long = System.currentTimeMillis()
)
