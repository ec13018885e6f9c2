/*
 * Base fragment that owns an AMap navigation engine, its navigation view and three marker bitmaps.
 * onCreate takes the engine singleton and registers this fragment as its listener. It then starts
 * GPS, configures voice and timeouts, and decodes the marker images. onSaveInstanceState, onResume
 * and onPause forward to the navigation view. onDestroy stops and destroys the engine, then frees
 * the bitmaps. The location and audio permission flags are recomputed in onCreate and onPause. The
 * map and the view are only read here, so every call on them is skipped while they are null. Most
 * listener callbacks are empty. Open ones may be overridden by subclasses; final ones cannot.
 */
package com.vellara.driver.base

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.dialog.DialogContentView
import app.dialog.DialogParams
import app.logging.Logs
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapException
import com.amap.api.maps.model.Marker
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.util.ToastMessage
import com.hjq.permissions.XXPermissions
import com.vellara.driver.model.CommonModel
import com.vellara.driver.util.ToastUtil

/**
 * 二次封装 AMapNavi + AMapNaviView, 提供一个基础的导航API和函数
 */
open class BaseNaviViewFragment : BaseFragment(), AMapNaviListener, AMapNaviViewListener,
    AMap.InfoWindowAdapter {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Tag used for both local logs and the error reports submitted through CommonModel.
     */
    val logTag = "BaseNaviViewFragment"

    /**
     * 导航视图
     */
    var naviView: AMapNaviView? = null

    /**
     * 导航类, 单例
     */
    var navi: AMapNavi? = null

    /**
     * 地图对象
     */
    var aMap: AMap? = null

    /**
     * 车辆标记图标
     */
    var carMarkerBitmap: Bitmap? = null

    /**
     * 起点标记图标
     */
    var startMarkerBitmap: Bitmap? = null

    /**
     * 终点标记图标
     */
    var endMarkerBitmap: Bitmap? = null

    /**
     * 是否拥有位置权限
     */
    var hasLocationPermission = false

    /**
     * 是否拥有录音权限
     */
    var hasAudioPermission = false

    val naviType: Int = 1

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = VellaraDriverHelper.application
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // True only when the GPS provider is on, a top activity exists, and all three location
        // permissions are granted.
        hasLocationPermission = if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
            // The permission check needs a Context, so a missing top activity counts as not
            // granted.
            if (VellaraUtils.getAppManager().getTopActivity2() == null) {
                false
            } else {
                val current = VellaraUtils.getAppManager().getTopActivity2() as Context
                val list = ArrayList<String>()
                list.addAll(listOf(*permissions))
                XXPermissions.isGranted(current, list)
            }
        } else {
            false
        }
        try {
            Logs.withTag(logTag).log(3, "onCreate==>initAMapNavi")
            // 获取AMapNavi 实例, 传入Activity 或 Service
            navi = AMapNavi.getInstance(context)
            // Registering this fragment routes engine events to the callbacks below.
            navi?.apply {
                // 注册监听回调
                addAMapNaviListener(this@BaseNaviViewFragment)
                // 设置实时定位
                startGPS()
                // 使用内置语音播报
                setUseInnerVoice(true, true)
                //设置模拟速度
                setEmulatorNaviSpeed(100)
                //设置导航服务超时时间
                setConnectionTimeout(20 * 1000)
                setSoTimeout(20 * 1000)
                setListenToVoiceDuringCall(true)
            }
        } catch (e: AMapException) {
            e.printStackTrace()
            VellaraUtils.logInfo("orderProcess", logTag, "initAMapNavi：${e.message}")
            showInitFailDialog()
        }
        // Each bitmap is decoded in its own try, so one failed decode leaves that field null
        // without stopping the others; onDestroy tolerates the null.
        try {
            carMarkerBitmap = BitmapFactory.decodeResource(resources, DrawableRes.location_car_marker)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            startMarkerBitmap = BitmapFactory.decodeResource(resources, DrawableRes.start)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            endMarkerBitmap = BitmapFactory.decodeResource(resources, DrawableRes.end)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the navigation view's state into the same bundle as the fragment's state.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        naviView?.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        naviView?.onResume()
    }

    /**
     * Rechecks location permission as onCreate does, and also checks record-audio permission,
     * before pausing the view.
     */
    final override fun onPause() {
        val locationManager = VellaraDriverHelper.application
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        hasLocationPermission = if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
            if (VellaraUtils.getAppManager().getTopActivity2() == null) {
                false
            } else {
                val current = VellaraUtils.getAppManager().getTopActivity2() as Context
                val list = ArrayList<String>()
                list.addAll(listOf(*permissions))
                XXPermissions.isGranted(current, list)
            }
        } else {
            false
        }
        val audioPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        var audioGranted = false
        // With no top activity, audio permission is recorded as not granted.
        if (VellaraUtils.getAppManager().getTopActivity2() != null) {
            val current = VellaraUtils.getAppManager().getTopActivity2() as Context
            val list = ArrayList<String>()
            list.addAll(listOf(*audioPermissions))
            audioGranted = XXPermissions.isGranted(current, list)
        }
        hasAudioPermission = audioGranted
        // The fragment is paused first, then the navigation view.
        super.onPause()
        naviView?.onPause()
    }

    /**
     * Order matters here. Listeners are detached and speech, navigation and GPS stopped before the
     * engine singleton is destroyed. The view is destroyed afterwards and all references are
     * cleared.
     */
    override fun onDestroy() {
        naviView?.setAMapNaviViewListener(null)
        aMap?.setInfoWindowAdapter(null)
        navi?.apply {
            stopSpeak()
            stopNavi()
            stopGPS()
        }
        // Runs even when navi is null, for example after a failed init.
        AMapNavi.destroy()
        naviView?.onDestroy()
        aMap = null
        naviView = null
        navi = null
        // Each bitmap is recycled and then nulled, because a recycled bitmap can no longer be
        // drawn.
        carMarkerBitmap?.recycle()
        carMarkerBitmap = null
        startMarkerBitmap?.recycle()
        startMarkerBitmap = null
        endMarkerBitmap?.recycle()
        endMarkerBitmap = null
        super.onDestroy()
    }

    override fun onGetNavigationText(type: Int, text: String?) {
        //返回播报文字
    }

    final override fun onPlayRing(type: Int) {
    }

    final override fun onGetNavigationText(text: String?) {
    }

    final override fun onStartNavi(type: Int) {
    }

    final override fun onReCalculateRouteForYaw() {
    }

    final override fun onReCalculateRouteForTrafficJam() {
    }

    final override fun onTrafficStatusUpdate() {
    }

    final override fun onArrivedWayPoint(wayID: Int) {
    }

    final override fun onNaviSetting() {
    }

    /**
     * A toast is shown only when GPS is turned off. Any error while building the toast is ignored,
     * and the report is sent either way.
     */
    final override fun onGpsOpenStatus(enabled: Boolean) {
        //GPS开关状态回调
        if (!enabled) {
            val msgOpenGps = StringRes.msg_open_gps
            try {
                val message = VellaraDriverHelper.application.resources.getString(msgOpenGps)
                val toastMessage = ToastMessage(6)
                toastMessage.text = message
                toastMessage.duration = 0
                ToastUtil.show(toastMessage)
            } catch (e: Exception) {
            }
            // The report carries the string resource id number, not the message text.
            CommonModel.serviceLazy.submitFrontErrorInfo(logTag, "onGpsOpenStatus==> $msgOpenGps")
        }
    }

    /**
     * Reports every change in GPS signal strength, labelled 弱 when weak and 强 when strong.
     */
    final override fun onGpsSignalWeak(isWeak: Boolean) {
        CommonModel.serviceLazy.submitFrontErrorInfo(
            logTag,
            "onGpsSignalWeak==> 手机卫星定位信号强弱变化的回调:" + if (isWeak) "弱" else "强"
        )
    }

    override fun onNaviCancel() {
        //导航页面返回
    }

    override fun onNaviInfoUpdate(naviInfo: NaviInfo?) {
    }

    final override fun onNaviBackClick(): Boolean {
        return false
    }

    final override fun onNaviMapMode(isLock: Int) {
        //底图模式回调
    }

    final override fun onNaviTurnClick() {
        //转弯view的点击回调
    }

    final override fun onNextRoadClick() {
        //下一个道路View点击回调
    }

    final override fun onScanViewButtonClick() {
        //全览按钮点击回调
    }

    final override fun onLockMap(isLock: Boolean) {
        //锁地图状态发生变化时回调
    }

    final override fun onNaviViewLoaded() {
        //导航view加载完成回调
    }

    final override fun onMapTypeChanged(mapType: Int) {
    }

    final override fun onNaviViewShowMode(naviMode: Int) {
    }

    final override fun onNaviRouteNotify(routeNotifyData: AMapNaviRouteNotifyData?) {
    }

    final override fun showCross(aMapNaviCross: AMapNaviCross?) {
    }

    final override fun hideCross() {
    }

    final override fun showModeCross(aMapModelCross: AMapModelCross?) {
    }

    final override fun hideModeCross() {
    }

    final override fun showLaneInfo(laneInfos: Array<out AMapLaneInfo>, laneBackgroundInfo: ByteArray?, laneRecommendedInfo: ByteArray?) {
        //更新车道信息回调
    }

    @Suppress("OVERRIDE_DEPRECATION")
    final override fun showLaneInfo(info: AMapLaneInfo?) {
    }

    final override fun hideLaneInfo() {
        //隐藏车道信息回调
    }

    final override fun onCalculateRouteSuccess(routeIds: IntArray?) {
        //返回多路径的回调
    }

    override fun onCalculateRouteSuccess(result: AMapCalcRouteResult?) {
    }

    /**
     * Logs and reports the error code, detail and description; a null result prints null for each
     * of them.
     */
    override fun onCalculateRouteFailure(errorInfo: AMapCalcRouteResult?) {
        Logs.withTag(logTag).log(3, "onCalculateRouteFailure errorCode：${errorInfo?.errorCode} errorDetail：${errorInfo?.errorDetail} errorDescription：${errorInfo?.errorDescription}")
        CommonModel.serviceLazy.submitFrontErrorInfo(logTag, "onCalculateRouteFailure==> errorCode：${errorInfo?.errorCode} errorDetail：${errorInfo?.errorDetail} errorDescription：${errorInfo?.errorDescription}")
    }

    @Deprecated("Deprecated in Java")
    final override fun onCalculateRouteFailure(errorCode: Int) {
        Logs.withTag(logTag).log(3, "onCalculateRouteFailure $errorCode")
    }

    final override fun notifyParallelRoad(i: Int) {
        //显示隐藏平行路切换的回调
    }

    final override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: AMapNaviTrafficFacilityInfo?) {
    }

    final override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: Array<AMapNaviTrafficFacilityInfo>?) {
    }

    final override fun updateAimlessModeStatistics(aimLessModeStat: AimLessModeStat?) {
    }

    final override fun updateAimlessModeCongestionInfo(aimLessModeCongestionInfo: AimLessModeCongestionInfo?) {
    }

    final override fun onServiceAreaUpdate(aMapServiceAreaInfos: Array<AMapServiceAreaInfo>?) {
    }

    final override fun updateCameraInfo(aMapNaviCameraInfos: Array<AMapNaviCameraInfo>?) {
    }

    final override fun updateIntervalCameraInfo(aMapNaviCameraInfo: AMapNaviCameraInfo?, aMapNaviCameraInfo1: AMapNaviCameraInfo?, i: Int) {
    }

    override fun onEndEmulatorNavi() {
        Logs.withTag(logTag).log(3, "onEndEmulatorNavi ")
    }

    override fun onArriveDestination() {
        Logs.withTag(logTag).log(3, "onArriveDestination ")
    }

    override fun onInitNaviSuccess() {
        //底层导航引擎初始化成功回调
    }

    override fun onInitNaviFailure() {
        //底层导航引擎初始化失败回调
        CommonModel.serviceLazy.submitFrontErrorInfo(logTag, "onInitNaviFailure==> ")
    }

    fun showInitFailDialog() {
        // 导航引擎初始化失败
        val current = activity
        // An activity that is finishing or destroyed cannot host a dialog, so nothing is shown.
        if (current != null && (current.isFinishing || current.isDestroyed)) {
            return
        }
        val fragmentActivity = activity
        // With no attached activity, no dialog is shown at all.
        if (fragmentActivity != null) {
            val params = DialogParams()
            params.dismissOnTouchOutside = true
            params.context = fragmentActivity
            params.message = fragmentActivity.getString(StringRes.msg_map_init_fail)
            // OK leaves the screen whose map could not start; cancel only closes the dialog.
            val positiveListener = DialogInterface.OnClickListener { _, _ -> fragmentActivity.finish() }
            params.positiveText = params.requireContext().getText(StringRes.ok)
            params.positiveListener = positiveListener
            // The cancel button only closes the dialog.
            val negativeListener = DialogInterface.OnClickListener { _, _ -> }
            params.negativeText = params.requireContext().getText(StringRes.order_cancel)
            params.negativeListener = negativeListener
            val dialog = DialogContentView(params.requireContext(), 0)
            dialog.data = params
            dialog.canceledOnTouchOutside = params.dismissOnTouchOutside
            dialog.cancelOnBack = params.cancelable
            dialog.show2()
        }
    }

    /**
     * Inflates a fresh window for each marker. Without a context the method returns null.
     */
    final override fun getInfoWindow(marker: Marker?): View? {
        val context = context ?: return null
        val title = marker?.title
        val snippet = marker?.snippet ?: ""
        val infoWindow = LayoutInflater.from(context).inflate(LayoutRes.custom_amap_info_window, null)
        infoWindow.findViewById<TextView>(ViewIds.tv_title).run {
            // Rows with an empty or missing value are hidden, so a null marker yields a window
            // with both rows gone.
            if (title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = title
            }
        }
        infoWindow.findViewById<TextView>(ViewIds.tv_snippet).run {
            if (snippet.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = snippet
            }
        }
        return infoWindow
    }

    override fun onLocationChange(naviLocationLocation: AMapNaviLocation?) {
        //返回当前的定位信息
    }

    final override fun getInfoContents(marker: Marker?): View? {
        return null
    }
}
