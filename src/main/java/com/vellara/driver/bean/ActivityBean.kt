/*
 * ActivityBean holds one activity record in eighteen nullable fields, so any missing value stays
 * null, with its date range in ActivityDate and its time in ActivityTime. As a data class it
 * provides equality, copy and toString over all the fields.
 */
package com.vellara.driver.bean

data class ActivityBean(
    val activityCompletionTime: String?,
    val activityDate: ActivityDate?,
    val activityId: String?,
    val activityTime: ActivityTime?,
    val activityType: Int?,
    val availableAmount: Double?,
    val completedQuantity: Int?,
    val displayTime: String?,
    val externalActivityName: String?,
    val firstOrderCompletionTime: String?,
    val firstTask: Boolean?,
    val maximumAmount: Double?,
    val obtainingAmount: Double?,
    val schedule: Int?,
    val status: Int?,
    val targetOrderQuantity: Int?,
    val taskDuration: Int?,
    val currency: String?
)
