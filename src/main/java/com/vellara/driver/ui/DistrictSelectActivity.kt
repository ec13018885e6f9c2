/*
 * Lets the driver pick districts from a three-column grid shown over a map. onCreate connects the
 * data-bound layout to DistrictSelectViewModel and seeds the view model with the districts handed
 * over through DriverManager.selectedDistrictSet. It then starts the district load on the IO
 * dispatcher and several lifecycle-scoped coroutines that each receive this activity. The activity
 * owns the map view: each activity lifecycle callback is forwarded to binding.mapview, and the map
 * field holds the AMap instance until onDestroy.
 */
package com.vellara.driver.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.bean.VellaraLatLng
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.adapter.MultiTypeSelectAdapter
import com.vellara.driver.viewmodel.DistrictSelectViewModel
import com.vellara.driver.viewmodel.CityDistrictsLoader
import com.vellara.driver.enums.PageState
import com.amap.api.maps.model.Polygon
import app.ui.binding.BaseMapBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logs
import app.res.StringRes

class DistrictSelectActivity : BaseDriverActivity() {

    /** 区域适配器 */
    lateinit var mDistrictListAdapter: MultiTypeSelectAdapter

    /** 当前地图实例 */
    @JvmField
    var map: AMap? = null

    /** 布局绑定 */
    lateinit var binding: BaseMapBinding

    val tag = "RegionSelectActivity"
    val viewModel: DistrictSelectViewModel by viewModels()
    val pendingSelections = LinkedHashMap<String, List<Polygon>>()

    /**
     * 区域列表非空时，在主线程绘制区域。
     */
    fun launchSelectionCoroutine(list: List<List<String>>?, name: String) {
        if (!list.isNullOrEmpty()) {
            // The draw runs in lifecycleScope, so a draw that has not run yet is cancelled when
            // the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                DistrictPolylineDrawer(list, this@DistrictSelectActivity, name).draw()
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Activity 创建。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1. 绑定布局
        binding = BaseMapBinding.inflate(layoutInflater).apply { setContentView(root) }
        // Without a lifecycle owner the binding does not observe LiveData exposed by mViewModel,
        // so the bound views would not update.
        binding.lifecycleOwner = this
        binding.mViewModel = viewModel
        // 2. 地图生命周期
        binding.mapview.onCreate(savedInstanceState)
        // 3. 标题栏
        toolbarBuilder.apply {
            title = getString(StringRes.model_setting_select_district_title)
            hasBack = true
        }.build()
        // Only the top and bottom of the insets read for that mask become padding of regionBox,
        // and left and right padding are set to zero. The same insets object is returned, so it is
        // passed on as received.
        ViewCompat.setOnApplyWindowInsetsListener(binding.regionBox) { view, insets ->
            val systemInsets = insets.getInsets(519)
            view.setPadding(0, systemInsets.top, 0, systemInsets.bottom)
            insets
        }

        // 4. 列表
        binding.rvDistrict.adapter = MultiTypeSelectAdapter(this).also {
            mDistrictListAdapter = it
        }
        // Three items per row. The decoration below rounds 8dp to pixels half up: at density 2.6,
        // 20.8 + 0.5 = 21.3, giving 21 px.
        binding.rvDistrict.layoutManager = GridLayoutManager(this, 3)
        // 8dp 间距换算为像素
        binding.rvDistrict.addItemDecoration(
            GridSpacingDecoration((8.0f * resources.displayMetrics.density + 0.5f).toInt())
        )
        lifecycleScope.launch { SelectedDistrictsLaunchCoroutine(this@DistrictSelectActivity).invoke() }
        lifecycleScope.launch { DistrictStartedLaunchCoroutine(this@DistrictSelectActivity).invoke() }
        binding.btnOk.setOnClickListener(ActivityClickListener(this, 0))
        binding.tvTitle.setOnClickListener(ActivityClickListener(this, 1))

        // 带入上次选中的区域，使用后清空
        val selected = DriverManager.selectedDistrictSet
        Logs.logDebug("selectedDistrictSet--fffff:" + Gson().toJson(DriverManager.selectedDistrictSet))
        // A null set is sent as an empty set, and the selection is emitted before the load on the
        // next line starts.
        viewModel.selectedDistricts.tryEmit(selected ?: emptySet())
        viewModel.viewModelScope.launch(Dispatchers.IO) { CityDistrictsLoader(viewModel).load() }
        // Cleared only after the value has been captured and sent, so this screen uses the
        // handed-over selection once and a later open starts without it.
        DriverManager.selectedDistrictSet = null
        viewModel.pageState.observe(this) { state ->
            if (state == PageState.Loading) showLoadingDialog() else dismissLoadingDialog()
        }
        lifecycleScope.launch { DistrictPolicyLaunchCoroutine(this@DistrictSelectActivity).invoke() }

        // 5. 地图
        val aMap = binding.mapview.map
        map = aMap
        // The map can be null. In that case the control setup is skipped and the later map?. calls
        // do nothing.
        if (aMap != null) {
            val uiSettings = aMap.uiSettings
            uiSettings.setScaleControlsEnabled(false)
            uiSettings.setZoomControlsEnabled(false)
            uiSettings.setCompassEnabled(false)
            uiSettings.setMyLocationButtonEnabled(false)
            aMap.setMyLocationEnabled(false)
        }
        map?.setOnMapLoadedListener(MapLoadedListener(this, 0))
        // The cast needs driverStatus to hold a VellaraLatLng or null, since any other type throws
        // ClassCastException. With null the camera stays put; otherwise it animates to that point
        // at zoom level 9.
        val value = DriverManager.driverStatus.value as VellaraLatLng?
        if (value != null) {
            val lng = LatLng(value.latitude, value.longitude)
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(lng, 9.0f))
        }
    }

    /**
     * Activity 销毁时回调。
     */
    override fun onDestroy() {
        map = null
        binding.mapview.onDestroy()
        super.onDestroy()
    }

    /**
     * Activity 暂停时回调。
     */
    override fun onPause() {
        super.onPause()
        binding.mapview.onPause()
    }

    /**
     * Activity 恢复时回调。
     */
    override fun onResume() {
        super.onResume()
        binding.mapview.onResume()
    }

    /**
     * Activity onSaveInstanceState。
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view writes its own state into the same bundle that onCreate later passes back
        // to mapview.onCreate.
        binding.mapview.onSaveInstanceState(outState)
    }
}
