/*
 * Lets the user pick districts from a three-column grid shown next to a Google map. onCreate binds
 * the layout to DistrictSelectViewModel and sets up the title bar, insets, adapter and grid. It
 * starts coroutine jobs that collect the district list, the selection and the map data, seeds the
 * view model's selection from the global AppState.selectedDistrictSet, then clears that global and
 * requests the map. onMapReady turns off traffic, starts one more job and moves the camera to the
 * current location. showDistricts passes a non-empty list to a job on the main thread.
 */
package com.vellara.driver.ui.google

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.vellara.driver.R
import com.vellara.driver.bean.VellaraLatLng
import app.ui.binding.DistrictSelectBinding as ActivityDistrictSelectGoogleBinding
import com.vellara.driver.model.AppState
import com.vellara.driver.ui.GridSpacingDecoration
import com.vellara.driver.ui.ObserverAdapter
import com.vellara.driver.ui.adapter.DistrictAdapter
import com.vellara.driver.util.CoroutineHelper
import com.vellara.driver.viewmodel.DistrictSelectViewModel
import insets.WindowInsetsHandler
import kotlinx.coroutines.Dispatchers
import logging.Logger
import widget.ActivityCallback

class DistrictSelectGoogleActivity : BaseGoogleMapActivity() {
    val logTag = "RegionSelectActivity"
    val viewModel: DistrictSelectViewModel by viewModels()
    lateinit var binding: ActivityDistrictSelectGoogleBinding
    var adapter: DistrictAdapter? = null
    val districtCache = LinkedHashMap<Any?, Any?>()

    /**
     * A null or empty list launches nothing, so whatever is already displayed stays unchanged.
     */
    fun showDistricts(districts: List<*>?, name: String) {
        if (!districts.isNullOrEmpty()) {
            CoroutineHelper.launch(lifecycleScope, Dispatchers.Main, ShowDistrictsJob(districts, this, name, null), 2)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = androidx.databinding.g_2.a(
            null,
            layoutInflater,
            R.layout.activity_district_select_google
        ) as ActivityDistrictSelectGoogleBinding
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        val titleBar = obtainTitleBar()
        titleBar.title = getString(R.string.model_setting_select_district_title)
        titleBar.backEnabled = true
        titleBar.showDivider = true
        titleBar.refresh()
        androidx.core.view.K_2.n(
            binding.contentLayout,
            WindowInsetsHandler(
                26
            )
        )
        DistrictAdapter(androidx.dynamicanimation.animation.a_2(this, 5)).also {
            adapter = it
            binding.districtRecycler.adapter = it
        }
        binding.districtRecycler.layoutManager = GridLayoutManager(this, 3)
        // Converts 8dp to pixels with rounding; for example, at density 2.75 it gives 8 × 2.75 +
        // 0.5 = 22.5, which truncates to 22 px.
        binding.districtRecycler.addItemDecoration(
            GridSpacingDecoration(
                (8f * resources.displayMetrics.density + 0.5f).toInt()
            )
        )
        CoroutineHelper.launch(lifecycleScope, null, CollectDistrictsJob(this, null), 3)
        CoroutineHelper.launch(lifecycleScope, null, CollectSelectionJob(this, null), 3)
        binding.confirmButton.setOnClickListener(DistrictClickListener(this, 0))
        binding.clearButton.setOnClickListener(DistrictClickListener(this, 1))
        val districts = AppState.selectedDistrictSet
        Logger.debug(
            "selectedDistrictSet--fffff:" + Gson().toJson(AppState.selectedDistrictSet)
        )
        // The selection is emitted before load() so it is in place when the districts arrive; a
        // null global becomes an empty set.
        viewModel.selectedDistrictsFlow.tryEmit(districts ?: emptySet())
        viewModel.load()
        // Clearing the global after reading it means a later opening starts with no selection
        // unless the global is set again.
        AppState.selectedDistrictSet = null
        viewModel.districtsLiveData.observe(
            this,
            ObserverAdapter(
                4,
                ActivityCallback(
                    this,
                    9
                )
            )
        )
        CoroutineHelper.launch(lifecycleScope, null, CollectMapDataJob(this, null), 3)
        val fragment = p().A(R.id.map_view_content)
        (fragment as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        googleMap?.isTrafficEnabled = false
        CoroutineHelper.launch(lifecycleScope, null, MapReadyJob(this, null), 3)
        (AppState.currentLatLng.value as VellaraLatLng?)?.let {
            LatLng(it.latitude, it.longitude).also {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(it, 9f))
            }
        }
    }


}
