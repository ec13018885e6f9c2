/*
 * Applies a per-method timeout to Retrofit calls. It reads the service method from the request's
 * Invocation tag. When that method carries a positive @Timeout, the request proceeds with connect,
 * read and write timeouts all set to that many seconds.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import java.io.IOException
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

class TimeoutInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        try {
            // per-call timeout taken from the @Timeout annotation on the Retrofit service method
            val tag: Invocation? = request.tag(Invocation::class.java)
            var method: Method? = null
            if (tag != null) {
                method = tag.method()
            }
            var timeout: Timeout? = method?.getAnnotation(Timeout::class.java)
            // Requests without the tag or the annotation, or with a value of 0 or less, keep the
            // client's default timeouts.
            val time: Int = if (method!=null && timeout != null) timeout?.timeout!! else 0
            if (time > 0){
                return chain.withConnectTimeout(time, TimeUnit.SECONDS)
                    .withReadTimeout(time, TimeUnit.SECONDS)
                    .withWriteTimeout(time, TimeUnit.SECONDS)
                    .proceed(request);
            }

        } catch (e: IOException) {
            // I/O failures reach the caller. Other exceptions are only printed, and the request
            // then proceeds normally.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return chain.proceed(request)
    }
}
