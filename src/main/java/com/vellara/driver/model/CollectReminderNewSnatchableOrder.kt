/*
 * Stores each change of the new-snatchable-order reminder flag through DataStoreUtil under its
 * Constants key.
 */
package com.vellara.driver.model

import com.vellara.driver.config.Constants
import com.vellara.driver.util.DataStoreUtil
import kotlinx.coroutines.flow.drop

/**
 * 扩展函数：收集 提醒新的待抢单 状态变化
 */
suspend fun DriverManager.collectReminderNewSnatchableOrder() {
    // drop(1) skips the first emitted value, so only later changes are persisted.
    isReminderNewSnatchableOrder
        .drop(1)
        .collect { new ->
            DataStoreUtil.setBoolean(
                application,
                Constants.IS_REMINDER_NEW_SNATCHABLE_ORDER,
                new
            )
        }
}
