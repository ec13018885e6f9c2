/*
 * Supplies static helpers for the app. One runs a function on the IO dispatcher in a shared scope.
 * One subscribes a network observable with a timeout, retries and response-code filtering. One
 * wraps request parameters into an encrypted JSON body. The helpers share no state.
 */
package app.util

import app.logging.Logs
import com.google.gson.Gson
import com.vellara.driver.model.ResponseCodeFilter
import com.vellara.driver.model.RetryTransformer
import com.vellara.driver.model.RunBlockContinuation
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.ScopeHolder
import config.AppConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.vellara.driver.bean.ResponseBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody


abstract class AppUtils {

    constructor() {
        HashMap<Any, Any>()
    }

    constructor(@Suppress("UNUSED_PARAMETER") value: Int)

    companion object {
        const val ZERO = 0

        @JvmStatic
        fun launchInScope(function: Function0<*>) {
            ScopeHolder.launchInScope(
                ScopeHolder.getScope(), Dispatchers.IO
            ) { with(RunBlockContinuation(function)) { invoke() } }
        }

        @JvmStatic
        fun <T : ResponseBean> subscribeWithRetry(
            observable: Observable<T>,
            observer: Observer<in T>,
            index: Int
        ) {
            // Index 0 gets a 9-second timeout and any other index gets 30 seconds; the same index
            // also configures RetryTransformer.
            val timeout = if (index == 0) 9L else 30L
            val compatObservable = observable.timeout(timeout, TimeUnit.SECONDS)
                .retryWhen(RetryTransformer(index))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .publish()

            // The observer receives only the items that ResponseCodeFilter lets through.
            compatObservable
                .filter(ResponseCodeFilter)
                .subscribe(observer)
            // connect runs last, so the filtered observer is already attached when the upstream
            // starts emitting.
            compatObservable
                .connect()
        }

        @JvmStatic
        fun buildRequestBody(params: Map<*, *>): RequestBody {
            Logs.withTag("a").log(3, "params==>" + Gson().toJson(params))
            // The parameters are serialized and encrypted, then placed under a single "body" key
            // and serialized again.
            val encryptData = DateRsaUtils.encryptRsa(Gson().toJson(params))
            val paramsMap = mapOf("body" to encryptData)
            return Gson().toJson(paramsMap).toRequestBody(AppConfig.jsonMediaType)
        }

    }
}
