package app.network

/**
 * Time-out in seconds for one Retrofit method; TimeoutInterceptor applies it to connect, read
 * and write.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(val timeout: Int)
