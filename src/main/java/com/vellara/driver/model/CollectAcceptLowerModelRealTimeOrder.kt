/*
 * Persists each real-time-order lower-model acceptance flag change through DataStoreUtil under its
 * Constants key.
 */
package com.vellara.driver.model

import com.vellara.driver.config.Constants
import com.vellara.driver.util.DataStoreUtil
import kotlinx.coroutines.flow.drop

/**
 * 扩展函数：收集 实时订单 低层级接单 状态变化
 */
suspend fun DriverManager.collectAcceptLowerModelRealTimeOrder() {
    // drop(1) discards the first emitted value, so only later changes are written.
    isAcceptLowerModelRealTimeOrder
        .drop(1)
        .collect { new ->
            DataStoreUtil.setBoolean(
                application,
                Constants.IS_ACCEPT_LOWER_MODEL_REAL_TIME_ORDER,
                new
            )
        }
}
