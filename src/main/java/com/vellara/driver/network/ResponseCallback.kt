/*
 * Adapts an RxJava Observer so callers implement only onSuccess and onFailed. Each subscription's
 * Disposable is handed to the optional DisposablesImp so its owner can dispose it. onNext and
 * onError move to the io scheduler and from there post the callback through
 * MainApplication.mainHandle, unless the worker thread's id equals MainApplication.mainHandleID.
 * error() maps exception types, then status codes found in the message text, to localized strings.
 * onComplete does nothing.
 */
package com.vellara.driver.network

import android.accounts.NetworkErrorException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import android.os.Process
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.TimeoutException

abstract class ResponseCallback<T : Any>(var imp: DisposablesImp?) : Observer<T> {

    /**
     * 成功时返回
     *
     * @param result
     */
    abstract fun onSuccess(result: T)

    /**
     * 失败时返回
     *
     * @param msg 错误信息
     */
    abstract fun onFailed(msg: String)

    /**
     * With a null imp the Disposable is not kept anywhere, so this class never disposes it.
     */
    override fun onSubscribe(d: Disposable) {
        imp?.addDisposable(d)
    }

    override fun onNext(t: T) {
        // The thread-id check runs on the io worker, not on the thread that delivered onNext.
        Schedulers.io().scheduleDirect {
            if (Process.myTid() == MainApplication.mainHandleID) {
                onSuccess(t)
            } else {
                MainApplication.mainHandle.post {
                    onSuccess(t)
                }
            }

        }

    }

    override fun onError(e: Throwable) {
        // The stack trace is printed on the calling thread before the hop, so it is logged even if
        // the posted callback never runs.
        e.printStackTrace()
        Schedulers.io().scheduleDirect {
            if (Process.myTid() == MainApplication.mainHandleID) {
                error(e)
            } else {
                MainApplication.mainHandle.post {
                    error(e)
                }
            }

        }
    }

    /**
     * Exception types are tested first; only unmatched exceptions fall to the message checks.
     */
    private fun error(throwable: Throwable) {
        var msg: String
        // 判断错误类型
        if (throwable is NetworkErrorException ||
            throwable is UnknownHostException ||
            throwable is ConnectException
        ) {
            // 网络连接失败，请检查您的网络
            msg = MainApplication.instances.getString(R.string.netWork_failed)
            onFailed(msg)
        } else if (throwable is SocketTimeoutException ||
            throwable is InterruptedIOException ||
            throwable is TimeoutException
        ) {
            // 超时
            // 网络连接超时，请重试
            msg = MainApplication.instances.getString(R.string.request_timeout)
            onFailed(msg)
        } else if (throwable is JsonSyntaxException) {
            //参数错误
            msg = MainApplication.instances.getString(R.string.parameter_error)
            onFailed(msg)
        } else if (throwable is JsonParseException
            || throwable is JSONException
            || throwable is ParseException
        ) {
            // 规则解析异常
            // 数据解析错误
            msg = MainApplication.instances.getString(R.string.json_exception)
            onFailed(msg)
        } else {
            // A null message becomes an empty string, so onFailed then receives "".
            msg = throwable.message ?: ""
            // Substring checks run in order and the first match wins: "HTTP 404 Not Found"
            // contains neither "400" nor "500", so it maps to path_error, while any message
            // containing "500", such as "took 1500 ms", maps to service_error.
            if (msg.contains("400")) {
                msg = MainApplication.instances.getString(R.string.request_failed)
                onFailed(msg)
            } else if (msg.contains("500")) {
                msg = MainApplication.instances.getString(R.string.service_error)
                onFailed(msg)
            } else if (msg.contains("404")) {
                msg = MainApplication.instances.getString(R.string.path_error)
                onFailed(msg)
            } else if (msg.contains("403")) {
                msg = MainApplication.instances.getString(R.string.request_refer)
                onFailed(msg)
            } else if (msg.contains("405")) {
                msg = MainApplication.instances.getString(R.string.request_way_error)
                onFailed(msg)
            } else if (msg.contains("504")) {
                msg = MainApplication.instances.getString(R.string.gateway_error)
                onFailed(msg)
            } else {
                // Unmatched messages are passed to onFailed unchanged.
                onFailed(msg)
            }
        }
    }

    override fun onComplete() {}
}
