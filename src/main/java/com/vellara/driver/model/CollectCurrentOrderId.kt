/*
 * Logs every currentOrderId value, the first included, without storing it.
 */
package com.vellara.driver.model

import android.util.Log

/**
 * 扩展函数：收集当前订单ID变化
 */
suspend fun DriverManager.collectCurrentOrderId() {
    currentOrderId
        .collect { new -> Log.d("当前订单id", new.toString()) }
}
