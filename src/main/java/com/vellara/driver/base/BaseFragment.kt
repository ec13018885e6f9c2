/*
 * BaseFragment attaches a ToolbarHelper to the fragment's view once it is created, acts as that
 * helper's back-click host, and logs each lifecycle step under tag "w". The hosting activity must
 * be a BaseDriverActivity, because the cast in onViewCreated throws ClassCastException otherwise.
 * onStart, onStop and finishActivity are final, so subclasses cannot change them.
 */
package com.vellara.driver.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.vellara.driver.ui.OrderPreviewMapFragment
import toolbar.ToolbarHelper
import toolbar.ToolbarHost

open class BaseFragment : Fragment(), ToolbarHost {
    /**
     * Usable only after onViewCreated has run; reading it earlier throws.
     */
    lateinit var toolbarBuilder: ToolbarHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val baseActivity = activity as BaseDriverActivity
        toolbarBuilder = ToolbarHelper(baseActivity)
        toolbarBuilder.toolbarView = view
        toolbarBuilder.backClickListener = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Finishes the host activity; does nothing while the fragment is detached and activity is
     * null.
     */
    final override fun finishActivity() {
        activity?.finish()
    }

    final override fun onStart() {
        super.onStart()
        Log.d("w", "$javaClass onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.d("w", "$javaClass onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.d("w", "$javaClass onPause")
    }

    final override fun onStop() {
        super.onStop()
        Log.d("w", "$javaClass onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("w", "$javaClass onDestroy")

    }

    // Returns the first child fragment that is an instance of cls (OrderPreviewMapFragment when cls is null)
    fun findChildFragment(cls: Class<out Fragment>?): Fragment? {
        for (f in childFragmentManager.fragments) {
            // A null cls falls back to OrderPreviewMapFragment; isAssignableFrom also matches
            // subclasses, and the first match in the fragment manager's list order is returned.
            if ((cls ?: OrderPreviewMapFragment::class.java).isAssignableFrom(f.javaClass)) {
                return f
            }
        }
        return null
    }

    companion object {
        const val defaultCode = 0
    }
}
