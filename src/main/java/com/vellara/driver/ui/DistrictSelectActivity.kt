package com.vellara.driver.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import callbacks.ValueCallbacks
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.bean.VellaraLatLng
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.adapter.MultiTypeSelectAdapter
import com.vellara.driver.viewmodel.DistrictSelectViewModel
import com.vellara.driver.viewmodel.loadDistricts
import app.ui.binding.BaseMapBinding
import insets.WindowInsetsCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ItemClickCallbacks
import app.logging.Logs
import app.res.StringRes

class DistrictSelectActivity : BaseDriverActivity() {

    /** 区域适配器 */
    var districtAdapter: MultiTypeSelectAdapter? = null

    /** 当前地图实例 */
    var map: AMap? = null

    /** 布局绑定 */
    lateinit var binding: BaseMapBinding

    private val tag = "RegionSelectActivity"
    val viewModel: DistrictSelectViewModel by viewModels()
    val pendingSelections = LinkedHashMap<Any?, Any?>()

    /**
     * 区域列表非空时，在主线程绘制区域。
     */
    fun onDistrictsLoaded(list: List<Any?>?, name: String) {
        // A null or empty list draws nothing, and whatever was drawn before stays on the map.
        if (!list.isNullOrEmpty()) {
            // Drawing touches the map and views, so it is sent to the main thread even when the
            // list arrives from a background thread.
            lifecycleScope.launch(Dispatchers.Main) {
                drawDistricts(list, this@DistrictSelectActivity, name)
            }
        }
    }

    /**
     * Activity 创建。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1. 绑定布局
        binding = BaseMapBinding.inflate(layoutInflater).apply { setContentView(root) }
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // 2. 地图生命周期
        binding.mapView.onCreate(savedInstanceState)
        // 3. 标题栏
        titleBar().apply {
            titleText = getString(StringRes.model_setting_select_district_title)
            showBack = true
            showLine = true
            refresh()
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, WindowInsetsCallbacks(21))

        // 4. 列表
        binding.rvDistrict.adapter = MultiTypeSelectAdapter(ItemClickCallbacks(this, 22)).also {
            districtAdapter = it
        }
        // Three columns. The 8dp spacing below rounds to the nearest pixel, for example density
        // 1.3 gives 10.4 + 0.5 = 10.9, which becomes 10.
        binding.rvDistrict.layoutManager = GridLayoutManager(this, 3)
        // 8dp 间距换算为像素
        binding.rvDistrict.addItemDecoration(
            GridSpacingDecoration((8.0f * resources.displayMetrics.density + 0.5f).toInt())
        )
        lifecycleScope.launch { collectDistrictList(this@DistrictSelectActivity) }
        lifecycleScope.launch { collectSelectedDistricts(this@DistrictSelectActivity) }
        binding.btnOk.setOnClickListener(ClickCallbacks(this, 0))
        binding.tvTitle.setOnClickListener(ClickCallbacks(this, 1))

        // 带入上次选中的区域，使用后清空
        val selected = DriverManager.selectedDistrictSet
        Logs.log("selectedDistrictSet--fffff:" + Gson().toJson(DriverManager.selectedDistrictSet))
        // With no carried-over selection an empty set is emitted, so the selection always starts
        // from a non-null value.
        viewModel.selectedDistricts.tryEmit(selected ?: emptySet())
        // Loading runs on IO in the view model's scope rather than the activity's lifecycle scope.
        viewModel.viewModelScope.launch(Dispatchers.IO) { loadDistricts(viewModel) }
        // Cleared after being read, so the next time this screen opens it starts with no selection
        // unless it is set again.
        DriverManager.selectedDistrictSet = null
        viewModel.districtData.observe(this, ObserverWrapper(0, ValueCallbacks(this, 2)))
        lifecycleScope.launch { collectDistrictEvents(this@DistrictSelectActivity) }

        // 5. 地图
        val aMap = binding.mapView.map
        map = aMap
        // The map may be null; map settings and the camera move are then skipped, and later map
        // calls do nothing.
        if (aMap != null) {
            val uiSettings = aMap.uiSettings
            uiSettings.setScaleControlsEnabled(false)
            uiSettings.setZoomControlsEnabled(false)
            uiSettings.setCompassEnabled(false)
            uiSettings.setMyLocationButtonEnabled(false)
            aMap.setMyLocationEnabled(false)
        }
        map?.setOnMapLoadedListener(MapLoadedCallbacks(this, 0))
        // The camera centres on the current position at zoom 9 only when a position is known.
        val value = DriverManager.currentLatLng.value as VellaraLatLng?
        if (value != null) {
            val lng = LatLng(value.latitude, value.longitude)
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(lng, 9.0f))
        }
    }

    /**
     * Activity 销毁时回调。
     */
    override fun onDestroy() {
        // The field is cleared before the map view is destroyed, so later map?. calls do nothing.
        map = null
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    /**
     * Activity 暂停时回调。
     */
    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    /**
     * Activity 恢复时回调。
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    /**
     * Activity onSaveInstanceState。
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }
}
