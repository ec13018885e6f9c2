/*
 * Builds JSON request bodies and runs Rx network calls with a 9-second timeout, bounded retries,
 * work on the IO scheduler and delivery on the main thread. toSubscribe publishes the stream,
 * attaches the observer and only then connects.
 */
package com.vellara.driver.model

import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.network.RequestBodyJson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.RequestBody
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

open class BaseModel {
    private val mParams: MutableMap<String, String> = HashMap()

    fun params(): RequestBody {
        val params: MutableMap<String, String> = HashMap()
        // Each call generates a fresh random request id.
        params["reqSid"] = UUID.randomUUID().toString() + ""
        params["reqFrom"] = "Android"
        return RequestBodyJson.with().getJSONRequestBody(params)
    }

    fun addParams(map: Map<String, Any?>): RequestBody {
        val requestBody: RequestBody
        requestBody = RequestBodyJson.with().getJSONRequestBody(map)
        return requestBody
    }

    fun addParams(key: String?, value: String) {
        // A null key throws NullPointerException here, and a repeated key overwrites its earlier
        // value.
        mParams[key!!] = value
    }

    fun <T : ResponseBean> toSubscribe(
        observable: Observable<T>,
        observer: Observer<T>,
        recount: Int = 3
    ) {
        val connectableObservable = observable
            // 修改默认超时为9秒
            .timeout(9, TimeUnit.SECONDS)
            // 出错后最多重试 recount 次
            .retryWhen { errors ->
                var retryCount = 0
                // The counter lives per subscription; with recount 3, errors one to three trigger
                // a resubscribe and the fourth error reaches the observer's onError.
                errors.flatMap { throwable ->
                    if (retryCount++ < recount) {
                        Observable.just<Any>(retryCount)
                    } else {
                        Observable.error<Any>(throwable)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .publish()

        connectableObservable
                .filter { it != null }
                .subscribe(observer)

        // Connecting after subscribe ensures the observer is attached before the upstream starts
        // emitting.
        connectableObservable.connect()
    }

    companion object {
        val TAG: String = BaseModel::class.java.simpleName
    }
}
