/*
 * ActivityDate holds an activity's start and end dates as nullable strings.
 */
package com.vellara.driver.bean

data class ActivityDate(
    val activityEndDate: String?,
    val activityStartDate: String?
)
