/*
 * Collects small callbacks whose behaviour is picked by the integer mode given at construction.
 * Each overridden method either switches on mode or forwards straight to a fixed library call, and
 * modes that are not listed take the final branch. Apart from mode, nothing is stored, so the same
 * instance can be called repeatedly with the same effect.
 */
package app.callbacks

import android.text.Editable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import app.logging.Logs
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutorService
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Shared callback whose behaviour is selected by [mode].
 */
class SwitchListener(val mode: Int) :
    l0.e_2<Any?>, J0.s_2,
    androidx.databinding.d_2, l0.i<Any?>, androidx.transition.y_2,
    ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter,
    OnApplyWindowInsetsListener, HttpLoggingInterceptor.Logger {

    override fun a(
        listener: androidx.transition.x_2,
        transition: androidx.transition.z_2?,
        reversed: Boolean
    ) {
        // Only start and end pass the reversed flag on. Any mode outside 13 to 16 calls
        // onTransitionResume.
        when (mode) {
            13 -> listener.onTransitionStart(transition, reversed)
            14 -> listener.onTransitionEnd(transition, reversed)
            15 -> listener.onTransitionCancel(transition)
            16 -> listener.onTransitionPause(transition)
            else -> listener.onTransitionResume(transition)
        }
    }

    override fun accept(value: Any?) {
        // Any mode other than 0 treats the value as an ExecutorService and shuts it down: tasks
        // already submitted still run, but new ones are rejected.
        when (mode) {
            0 -> (value as B0.m0_2).b.javaClass
            else -> (value as ExecutorService).shutdown()
        }
    }

    override fun apply(p0: CornerSize): CornerSize {
        return MaskableFrameLayout.a(p0)
    }

    override fun b(): Array<J0.p_2> {
        // Returns a one-element array. Modes 4, 5, 6 and 27 pick their own entry; every other mode
        // falls through to the e1.d_2 entry.
        when (mode) {
            4 -> return arrayOf<J0.p_2>(K0.a_2())
            5 -> return arrayOf<J0.p_2>(O0.c_2())
            6 -> return arrayOf<J0.p_2>(P0.b_2())
            27 -> return arrayOf<J0.p_2>(d1.k_2(g1.j_2.l0_3, 16))
        }
        return arrayOf<J0.p_2>(e1.d_2())
    }

    override fun countLength(s: Editable?): Int {
        return TextInputLayout.b(s)
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Looks up extractor classes by name, so a missing class surfaces as ClassNotFoundException
     * from Class.forName.
     */
    fun createExtractorConstructor(): Constructor<*>? {
        val constructor: Constructor<*>? = null
        when (mode) {
            // Mode 2 returns FlacExtractor's int constructor only when isAvailable returns Boolean
            // true. Writing the comparison as true == available turns a null or non-Boolean result
            // into the null return.
            2 -> {
                val available = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable")
                    .invoke(null)
                return if (true == available) {
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(J0.p_2::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                } else {
                    constructor
                }
            }
        }
        // Every mode other than 2 gets MidiExtractor's no-argument constructor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(J0.p_2::class.java)
            .getConstructor()
    }

    override fun invoke(listener: Any?) {
        val playerListener = listener as androidx.media3.common.J_2
        when (mode) {
            // Mode 11 reports an error built with createForUnexpected from a K_2(1) cause and the
            // code 1003.
            11 -> playerListener.x(
                androidx.media3.exoplayer.m_2.createForUnexpected(
                    androidx.media3.exoplayer.K_2(1),
                    1003
                )
            )
            else -> playerListener.javaClass
        }
    }

    override fun l(
        component: androidx.databinding.s_2?,
        layoutId: Int,
        queue: ReferenceQueue<Any?>?
    ): androidx.databinding.x_2 {
        // The queue must be non-null; the !! throws NullPointerException otherwise.
        return androidx.databinding.v_2(component, layoutId, queue!!).c
    }

    override fun log(message: String) {
        // Prefixes each OkHttp log line with okhttp: before handing it to Logs.logDebug.
        Logs.logDebug("okhttp:$message")
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Modes 21 to 23 return the insets unchanged so child views still receive them, while
        // modes 24, 25 and the else branch consume them. Mode 22 pads the left, right and bottom
        // edges but leaves the top to the layout.
        when (mode) {
            21 -> {
                val systemInsets = insets.getInsets(519)
                view.setPadding(0, systemInsets.top, 0, systemInsets.bottom)
                return insets
            }
            22 -> {
                val systemInsets = insets.getInsets(519)
                view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
                return insets
            }
            23 -> {
                val systemBarInsets = insets.getInsets(519)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = systemBarInsets.top
                view.layoutParams = params
                view.setPadding(0, 0, 0, systemBarInsets.bottom)
                return insets
            }
            24 -> {
                val barInsets = insets.getInsets(519)
                val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                // Sizes the view's height to the top inset, so a top inset of 0 collapses the
                // view.
                layoutParams.height = barInsets.top
                view.layoutParams = layoutParams
                return WindowInsetsCompat.CONSUMED
            }
            25 -> {
                val mainMargin = insets.getInsets(519)
                val params1 = view.layoutParams as ViewGroup.MarginLayoutParams
                params1.topMargin = mainMargin.top
                view.layoutParams = params1
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                // Every mode outside 21 to 25 uses mask 647 and pads all four sides with the full
                // insets.
                val bottomNavPadding = insets.getInsets(647)
                view.setPadding(
                    bottomNavPadding.left,
                    bottomNavPadding.top,
                    bottomNavPadding.right,
                    bottomNavPadding.bottom
                )
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
