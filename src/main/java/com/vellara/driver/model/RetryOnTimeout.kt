/*
 * Decides for each error whether to retry. A network or timeout error below the limit yields a
 * signal after 3 seconds; any other error, or one over the limit, ends the stream with that error.
 * The count it checks and raises lives on the given RetryTransformer.
 */
package com.vellara.driver.model

import android.accounts.NetworkErrorException
import android.util.Log
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RetryOnTimeout(
    private val retryTransformer: RetryTransformer,
    private val maxRetries: Int
) : Function<Throwable, ObservableSource<Int>> {
    override fun apply(throwable: Throwable): ObservableSource<Int> {
        when (throwable) {
            is NetworkErrorException,
            is SocketTimeoutException, is TimeoutException -> {
                // 如果未达到最大重试次数，则继续重试
                if (retryTransformer.retryCount < maxRetries) {
                    // With maxRetries 3, the first three timeouts raise the count to 1, 2 and 3
                    // and retry. On the fourth, 3 < 3 is false, so the stream fails. Every error
                    // routed through the same transformer adds to this one count.
                    retryTransformer.retryCount++
                    Log.d("a", "重置次数mRecount ${retryTransformer.retryCount}")
                    // 延迟3秒后发出信号，触发重试
                    return Observable.just(1)
                        .delay(
                            3000, TimeUnit.MILLISECONDS
                        )
                }
            }
        }
        // 非网络/超时异常或已达到最大重试次数，则以错误结束流
        return Observable.error(throwable)
    }
}
