/*
 * Builds the order-grab screen. It inflates the binding, binds the view model, and wires three
 * views to GrabOrderClickListener with codes 0, 1 and 2. It also takes the AMap from the route map
 * view and starts three coroutines in lifecycleScope. The public mutable fields are not set in
 * this class.
 */
package com.vellara.driver.ui

import android.app.ProgressDialog
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogContentView
import app.dialog.ToastDialog
import app.ui.binding.OrderGrabBindingBase
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearchV2
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.viewmodel.OrderHallViewModel
import kotlinx.coroutines.launch

class GrabOrderActivity:BaseDriverActivity() {

    companion object{
        const val INITIAL_STATE = 0
    }

    lateinit var binding: app.ui.binding.OrderGrabBindingBase
    val viewModel:OrderHallViewModel by viewModels()

    var startMarker: Marker? = null
    var endMarker: Marker? = null
    /**
     * Assigned in onCreate from binding.routeMap; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var aMap: AMap
    var routeSearch: RouteSearchV2? = null
    var progressDialog: ProgressDialog? = null
    var toastDialog: ToastDialog? = null
    /**
     * Holds a dialog view that onDestroy dismisses if set.
     */
    var routeUpdateJob: DialogContentView? = null
    var pendingOrders: List<LatLonPoint>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrderGrabBindingBase.inflate(layoutInflater)
        setContentView(binding.root)

        // Setting the lifecycle owner lets LiveData used in the layout update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.routeIcon.setOnClickListener(GrabOrderClickListener(this,0))

        lifecycleScope.launch { emitUserOrderId(this@GrabOrderActivity) }

        aMap = binding.routeMap.map

        // The observer receives the saved state, so the map view can restore itself across
        // recreation.
        lifecycle.addObserver(MapLifecycleObserver(this, savedInstanceState, 0))

        binding.grabOrderButton.setOnClickListener(GrabOrderClickListener(this,1))

        binding.distanceText.setOnClickListener(GrabOrderClickListener(this,2))
        lifecycleScope.launch { collectUiEvents() }
        lifecycleScope.launch { checkPermission() }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. calls skip whichever dialog was never set.
        toastDialog?.dismiss2()
        routeUpdateJob?.dismiss2()
    }
}
