/*
 * Keeps one coroutine collecting the bound flow while a lifecycle owner is known, and forwards
 * each emission to t_2 with selector 0. setLifecycleOwner and addListener both cancel the job in b
 * before launching a new one, so at most one collection runs at a time.
 */
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Collects the bound flow while the lifecycle owner is at least STARTED.
class v_2(
    binding: ViewDataBinding?,
    index: Int,
    referenceQueue: ReferenceQueue<ViewDataBinding>
) : ObservableReference<Flow<Any?>> {
    /**
     * The owner is held weakly so this observer does not keep it alive; once it is cleared,
     * addListener launches nothing.
     */
    var a: WeakReference<LifecycleOwner>? = null
    val c: WeakListener<Flow<Any?>> = WeakListener(binding, index, this, referenceQueue)
    var b: Job? = null

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        val currentOwner = a?.get()
        // Passing the same owner again returns early and leaves the running collection untouched.
        if (currentOwner === lifecycleOwner) {
            return
        }
        b?.cancel()
        if (lifecycleOwner == null) {
            a = null
        } else {
            a = WeakReference(lifecycleOwner)
            val flow = c.c
            if (flow != null) {
                b?.cancel()
                // Collection is cancelled when the owner drops below STARTED and begins again from
                // a new collect when it returns.
                b = lifecycleOwner.lifecycleScope.launch {
                    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        flow.collect(t_2(this@v_2, 0))
                    }
                }
            }
        }
    }

    override fun addListener(target: Flow<Any?>?) {
        val lifecycleOwner = a?.get()
        // Without an owner nothing starts here; setLifecycleOwner launches collection later from
        // c.c.
        if (lifecycleOwner != null && target != null) {
            b?.cancel()
            b = lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    target.collect(t_2(this@v_2, 0))
                }
            }
        }
    }

    override fun removeListener(target: Flow<Any?>?) {
        b?.cancel()
        b = null
    }
}
