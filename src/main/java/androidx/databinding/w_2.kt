/*
 * Attaches a MutableStateFlow to a binding's local field slot, keeping the registered listener
 * when it already holds that same flow.
 */
package androidx.databinding

import kotlinx.coroutines.flow.MutableStateFlow

object w_2 {
    // Creates the weak listener that ties a bound flow to its binding.
    @JvmField
    val a = CreateWeakListener { viewDataBinding, localFieldId, referenceQueue ->
        v_2(viewDataBinding, localFieldId, referenceQueue).c
    }

    @JvmStatic
    fun a(
        viewDataBinding: ViewDataBinding,
        localFieldId: Int,
        flow: MutableStateFlow<Any?>?
    ) {
        // finally resets n to false even if registration throws.
        viewDataBinding.n = true
        try {
            if (flow == null) {
                viewDataBinding.d[localFieldId]?.a()
            } else {
                val listener = viewDataBinding.d[localFieldId]
                if (listener == null) {
                    viewDataBinding.l(localFieldId, flow, a)
                } else if (listener.c !== flow) {
                    listener.a()
                    viewDataBinding.l(localFieldId, flow, a)
                }
            }
        } finally {
            viewDataBinding.n = false
        }
    }
}
