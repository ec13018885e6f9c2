/*
 * Cancels the wrapped Retrofit call when invoked, ignoring the cause.
 */
package retrofit2

class s_2(val call: Call<*>) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
