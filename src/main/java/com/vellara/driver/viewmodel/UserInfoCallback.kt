/*
 * Copies a successful user-info response into DriverManager's shared state and into the
 * DriverStatusViewModel's UI state. Missing fields fall back to defaults such as false, 10 seconds
 * or the unbound_vehicle string. The first success also starts a one-time city-districts request
 * for the port emitted just before it. Non-200 codes and failures are toasted, and failures also
 * emit loadFailed.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.VellaraLatLng
import com.vellara.driver.bean.UserInfoBean
import com.vellara.driver.enums.BusinessType
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.util.VellaraDriverHelper
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.ToastMessage

/**
 * Callback handler for user info API.
 * Updates DriverManager state, then syncs to UI.
 */
class UserInfoCallback(
    private val viewModel: DriverStatusViewModel
) : ErrorHandlingObserver<UserInfoBean>(viewModel) {

    override fun onSuccess(t: UserInfoBean) {
        Logs.logDebug("getUserInfo success $t")
        if (t.code == 200) {
            DriverManager.portList.value = t.data

            DriverManager.servicePhone.value = t.data?.twNumber ?: ""

            DriverManager.isLocationEnabled.value = t.data?.workStatus ?: false

            // True only when the list exists and contains the TAXI or ORDINARY_VEHICL type. The
            // same value drives both the auto-accept flow and businessEnabled.
            val isBusinessEnabled = t.data?.businessTypeList != null &&
                    (t.data!!.businessTypeList.contains(BusinessType.TAXI.type) || t.data!!.businessTypeList.contains(BusinessType.ORDINARY_VEHICL.type))

            DriverManager.isAutoAccept.tryEmit(isBusinessEnabled)
            viewModel.businessEnabled.value = isBusinessEnabled

            // ── Mark user info as loaded ──
            viewModel.isLoading = true
            viewModel.userInfoLoaded.value = true

            // ── Location and upload intervals (seconds, default 10) ──
            val locSec = t.data?.orderHeartbeatIntervalSeconds?.takeIf { it > 0 } ?: 10
            DriverManager.locationIntervalMs.value = locSec * 1000L
            val locUpSec = t.data?.noOrderHeartbeatIntervalSeconds?.takeIf { it > 0 } ?: 10
            DriverManager.uploadIntervalMs.value = locUpSec * 1000L

            // ── Hot map and driving state ──
            viewModel.showHotMap.tryEmit(t.data?.showHotMap ?: false)

            DriverManager.isDriving.tryEmit(t.data?.bindVehicle == true)

            // ── Port / city ──
            DriverManager.currentPort.tryEmit(t.data?.cityId)

            // ── Center point ("lng,lat") ──
            val parts = t.data?.centerPoint?.split(",")
            // Exactly two comma-separated parts are required. The second part is passed as the
            // first argument and the first part as the second, so "a,b" becomes VellaraLatLng(b,
            // a, 0f). Any other shape emits null.
            if (parts != null && parts.size == 2) {
                DriverManager.driverStatus.tryEmit(
                    VellaraLatLng(parts[1].toDouble(), parts[0].toDouble(), 0f)
                )
            } else {
                DriverManager.driverStatus.tryEmit(null)
            }

            // Only requested once per view model
            if (!viewModel.isCityDistrictsRequested) {
                // The flag is set before the request is made, so later successful responses skip
                // this block even if that request fails.
                viewModel.isCityDistrictsRequested = true
                // Reads DriverManager.currentPort after cityId was emitted to it above, so this
                // block has to stay after that emission.
                DriverRepository.instance.getCityDistricts(DriverManager.currentPort.value ?: "", BannerDistrictsCallback(viewModel, 1))
            }

            // ── Vehicle number ──
            viewModel.vehicleNumber.tryEmit(
                t.data?.vehicleNumber ?: VellaraDriverHelper.getApplication().getString(StringRes.unbound_vehicle)
            )
        } else {
            val msg = t.message
            if (!msg.isNullOrEmpty()) {
                val toast = ToastMessage(6)
                toast.text = msg
                toast.duration = 0
                ToastUtil.show(toast)
            }
        }
    }

    override fun onFailed(msg: String) {
        if (msg.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.text = msg
            toast.duration = 0
            ToastUtil.show(toast)
        }
        viewModel.loadFailed.tryEmit(true)
    }
}
