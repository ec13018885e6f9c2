package com.vellara.driver.network

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Keeps the subscriptions of requests so that they end with their owner (a view model).
 */
interface DisposablesImp {
    fun addDisposable(disposable: Disposable): Boolean
}
