package app.network

import app.logging.Logs
import com.vellara.driver.util.VellaraUtils
import io.reactivex.rxjava3.functions.Consumer

/**
 * accept never rethrows, so an error passed here is logged but never reaches the thread's
 * uncaught-exception handler.
 */
object RxErrorConsumer : Consumer<Throwable> {

        // receives errors that RxJava could not deliver to a subscriber
        override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        Logs.logError("RxJavaPlugins error:" + throwable.message)
        VellaraUtils.logInfo("RxJavaPlugins", "RxJavaPlugins", "uploadAudioFile fail " + throwable.message)
    }
}
