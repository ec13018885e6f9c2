/*
 * Describes one activity entry: its names, amount, progress and stage text, with highlight lists
 * for the amount and stage text.
 */
package com.vellara.driver.bean

/**
 * Only the end time, period, progress, stage description and cycle tag can be reassigned after
 * construction.
 */
data class ActivityV2Bean(
    var activityEndTime: String?,
    val activityId: String?,
    val activityName: String?,
    val maximumAmountTag: String?,
    val obtainingAmount: String?,
    val obtainingAmountHighlights: List<String>?,
    var period: String?,
    var progress: String?,
    var stageDescription: String?,
    val stageDescriptionHighlights: List<String>?,
    var taskCycleTag: String?,
    val schedule: Int?,
    val activityType: Int?,
    val incomeToday: String?,
)
