/*
 * Adapts an RxJava Observer so that subclasses receive either a value or a readable error string,
 * always on the main thread. When an owning view model is given, each subscription is added to its
 * disposables so it is disposed with it. Each next value goes to onSuccess. An error is printed,
 * then turned by dispatchError into a localized message from the app's string resources and passed
 * to onFailed. Completion is ignored.
 */
package app.network

import android.accounts.NetworkErrorException
import app.res.StringRes
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.vellara.driver.network.DisposablesImp
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.viewmodel.BaseViewModel
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.TimeoutException

abstract class ErrorHandlingObserver<T : Any>(var imp: DisposablesImp?) : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        if (imp != null) {
            // A non-null imp is cast to BaseViewModel, so it must be one; with a null imp the
            // disposable is not tracked here.
            val baseViewModel = imp as BaseViewModel?
            baseViewModel!!.disposables.add(d)
        }
    }

    override fun onNext(result: T) {
        val task = Runnable {
            onSuccess(result)
        }
        // onSuccess runs on the main thread, where the view models' LiveData may be set.
        ScopeHolder.runOnMainThread { task.run() }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        val task = Runnable {
            dispatchError(e)
        }
        // onFailed runs on the main thread too.
        ScopeHolder.runOnMainThread { task.run() }
    }

    override fun onComplete() {}

    // maps the error to a readable message and reports it through onFailed
    fun dispatchError(e: Throwable) {
        if (e is NetworkErrorException || e is UnknownHostException || e is ConnectException) {
            onFailed(VellaraDriverHelper.getApplication().getString(StringRes.netWork_failed))
        } else if (e is SocketTimeoutException || e is InterruptedIOException || e is TimeoutException) {
            onFailed(VellaraDriverHelper.getApplication().getString(StringRes.request_timeout))
        } else if (e is JsonSyntaxException) {
            onFailed(VellaraDriverHelper.getApplication().getString(StringRes.parameter_error))
        } else if (e is JsonParseException || e is JSONException || e is ParseException) {
            onFailed(VellaraDriverHelper.getApplication().getString(StringRes.json_exception))
        } else {
            // Other errors are classified by a substring of their message, tested in the order
            // 400, 500, 404, 403, 405, 504. For example, "HTTP 404 Not Found" reaches path_error.
            // A null message becomes "", so onFailed receives an empty string.
            val msg = e.message ?: ""
            if (msg.contains("400")) {
                onFailed(VellaraDriverHelper.getApplication().getString(StringRes.request_failed))
            } else if (msg.contains("500")) {
                onFailed(VellaraDriverHelper.getApplication().getString(StringRes.service_error))
            } else if (msg.contains("404")) {
                onFailed(VellaraDriverHelper.getApplication().getString(StringRes.path_error))
            } else if (msg.contains("403")) {
                onFailed(VellaraDriverHelper.getApplication().getString(StringRes.request_refer))
            } else if (msg.contains("405")) {
                onFailed(VellaraDriverHelper.getApplication().getString(StringRes.request_way_error))
            } else if (msg.contains("504")) {
                onFailed(VellaraDriverHelper.getApplication().getString(StringRes.gateway_error))
            } else {
                // A message that matches none of the codes is passed on unchanged.
                onFailed(msg)
            }
        }
    }

    abstract fun onSuccess(t: T)
    abstract fun onFailed(msg: String)
}
