/*
 * Serves as a retryWhen handler. Each upstream error on attempts goes through RetryOnTimeout,
 * whose delayed item makes the stream resubscribe and whose error ends it.
 */
package com.vellara.driver.model

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// 自定义的RetryTransformer类
class RetryTransformer(
    // 构造函数，接收最大重试次数
    private val maxRetries: Int
) : Function<Observable<Throwable>, ObservableSource<Int>> {
    // 初始化重试计数器
    var retryCount = 0

    override fun apply(attempts: Observable<Throwable>): ObservableSource<Int> {
        // 使用RetryOnTimeout进行重试逻辑的处理
        return attempts.flatMap(RetryOnTimeout(this, maxRetries))
    }
}
