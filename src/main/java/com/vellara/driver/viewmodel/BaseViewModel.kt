/*
 * Shared base for view models: it holds a CompositeDisposable that collects RxJava subscriptions
 * through addDisposable, and a page state that starts as Success.
 */
package com.vellara.driver.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.vellara.driver.enums.PageState
import com.vellara.driver.network.DisposablesImp
import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

open class BaseViewModel(application: Application) :
    AndroidViewModel(application), DisposablesImp {

    // 接口 获取所有的 disposable，在manner里管理
    override fun addDisposable(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    var disposables: CompositeDisposable = CompositeDisposable()
    val pageState = MutableLiveData<PageState>(PageState.Success)

    override fun onCleared() {
        // 回收资源
        Logger.d("onCleared")
        // clear() disposes every collected subscription but keeps the container usable, so pending
        // requests stop when the view model is cleared.
        disposables.clear()
    }


}
