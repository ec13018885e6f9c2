/*
 * Carries an activity's start and end times as nullable, unparsed strings.
 */
package com.vellara.driver.bean

data class ActivityTime(
    val activityEndTime: String?,
    val activityStartTime: String?
)
