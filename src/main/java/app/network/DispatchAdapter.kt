package app.network

import J0.p_2
import J0.s_2
import app.logging.Logs
import com.google.common.collect.ImmutableList
import l0.i
import l0.j_2
import l0.w_2
import okhttp3.logging.HttpLoggingInterceptor
import q1.B_2
import q1.y_2

// kind selects which extractor set or listener event this instance stands for
class DispatchAdapter(val kind: Int) : HttpLoggingInterceptor.Logger, s_2, i, j_2 {

    /**
     * Returns a one-element array chosen by kind; any kind outside 1 to 4 gets the B_2 entry.
     */
    override fun b(): Array<p_2> {
        return when (kind) {
            1 -> arrayOf<p_2>(q1.a_2())
            2 -> arrayOf<p_2>(q1.c_2())
            3 -> arrayOf<p_2>(q1.d_2())
            4 -> arrayOf<p_2>(y_2())
            else -> arrayOf<p_2>(B_2(1, g1.j_2.l0_3, w_2(0L), m3.b_2(ImmutableList.of(), 9)))
        }
    }

    override fun d(listener: Any?, flags: androidx.media3.common.l_2) {
        // This cast accepts null, unlike the one in invoke.
        listener as r0.b_2?
    }

    override fun invoke(listener: Any?) {
        // every event handled here does nothing beyond requiring a non-null listener
        listener as r0.b_2
    }

    override fun log(message: String) {
        // The prefix marks these lines as okhttp traffic in the debug log.
        Logs.logDebug("okhttp:$message")
    }
}
