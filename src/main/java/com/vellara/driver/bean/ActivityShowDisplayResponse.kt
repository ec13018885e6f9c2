/*
 * Pairs a list of activity entries with optional statistics and total-amount text.
 */
package com.vellara.driver.bean

data class ActivityShowDisplayResponse(
    val displayList: List<ActivityV2Bean>,
    val statistics: String?,
    val totalAmount: String?
)
