package com.vellara.driver.ui;

import androidx.lifecycle.Z_2;

import bridge.ServiceBridge;

import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.vellara.driver.bean.VehicleTypeBean;
import com.vellara.driver.enums.PageState;
import com.vellara.driver.model.ApiCallTask2;
import com.vellara.driver.model.DriverManager;
import com.vellara.driver.model.DriverStore;
import com.vellara.driver.util.CoroutineHelper;
import com.vellara.driver.util.VellaraDriverHelper;
import com.vellara.driver.viewmodel.HeatmapsCallback;
import com.vellara.driver.viewmodel.OrderInfoViewModel;

import app.util.AppUtils;
import config.AppConfig;
import com.vellara.driver.util.ToastMessage;
import app.res.StringRes;
import com.vellara.driver.util.ToastUtil;

import java.util.LinkedHashMap;

/**
 * Map-loaded callback shared by several screens; {@link #type} selects the screen.
 */
public final class MapLoadedListener implements AMap.OnMapLoadedListener {

    /**
     * Selects the screen: 0 is DistrictSelectActivity, 1 is HeatMapActivity, and any other value
     * is NaviFragment. The matching target type is required, or the cast in onMapLoaded throws
     * ClassCastException.
     */
    public final int type;

    public final Object target;

    public MapLoadedListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onMapLoaded() {
        Object $this = this.target;
        switch (this.type) {
            case 0: {
                // If the map is null, UI setup is skipped but the launcher below still starts.
                DistrictSelectActivity activity = (DistrictSelectActivity) $this;
                AMap aMap = activity.map;
                if (aMap != null) {
                    UiSettings uiSettings = aMap.getUiSettings();
                    uiSettings.setScaleControlsEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                    uiSettings.setCompassEnabled(false);
                    uiSettings.setMyLocationButtonEnabled(false);
                    aMap.setMyLocationEnabled(false);
                }

                CoroutineHelper.launchInScope(Z_2.f(activity), null, new DistrictStartedLauncher(activity, null), 3);
                return;
            }
            case 1: {
                int i = HeatMapActivity.INDEX_ZERO;
                HeatMapActivity activity = (HeatMapActivity) $this;
                activity.setupMapUi();
                OrderInfoViewModel vm = activity.getViewModel();
                // Seeds the filter with an "all" entry whose vehicle id is "-1", so the first
                // request covers every vehicle type.
                VehicleTypeBean vehicle = new VehicleTypeBean("-1", "所有", "所有", Boolean.FALSE);
                vm.orderInfo.tryEmit(vehicle);
                // If orderInfo is still null after tryEmit, no request is sent and only the prompt
                // toast is shown.
                if (vm.orderInfo.getValue() == null) {
                    String errorMessage = VellaraDriverHelper.INSTANCE.getApplication().getString(StringRes.heat_map_type_select_type_title);
                    if (errorMessage != null && errorMessage.length() != 0) {
                        ToastMessage message = new ToastMessage(6);
                        message.text = errorMessage;
                        message.duration = 0;
                        ToastUtil.show(message);
                    }
                } else {
                    // Load heat map data for the current city and vehicle type
                    LinkedHashMap params = new LinkedHashMap();
                    String currentPlace = (String) DriverManager.currentPort.getValue();
                    // A missing port is sent as an empty cityId rather than null. The same applies
                    // to vehicleId below.
                    if (currentPlace == null) { currentPlace = ""; }
                    params.put("cityId", currentPlace);
                    params.put("tenantId", AppConfig.tenantId);
                    String vehicleId = "";
                    VehicleTypeBean selectedVehicle = (VehicleTypeBean) vm.orderInfo.getValue();
                    if (selectedVehicle != null) {
                        vehicleId = selectedVehicle.getVehicleId();
                        if (vehicleId == null) { vehicleId = ""; }
                    }
                    params.put("vehicleId", vehicleId);
                    params.put("formatType", "0");
                    vm.pageState.g(PageState.Loading.INSTANCE);
                    Object lock = DriverStore.lock;
                    // Page state is set to Loading before the call starts, so the screen is
                    // already loading when the callback reports back.
                    AppUtils.launchInScope(new ApiCallTask2(ServiceBridge.getDriverStore(), params, new HeatmapsCallback(vm, params), 2));
                }
                // Runs on both paths, whether or not the request was sent.
                CoroutineHelper.launchInScope(Z_2.f(activity), null, new LifecycleStartedLauncher(activity, null), 3);
                return;
            }
            default: {
                NaviFragment fragment = (NaviFragment) $this;
                AMap aMap = fragment.map;
                if (aMap != null) {
                    UiSettings uiSettings = aMap.getUiSettings();
                    // Only zoom controls are turned off here. Unlike the district screen, the
                    // other controls and my-location are left as they are.
                    if (uiSettings != null) {
                        uiSettings.setZoomControlsEnabled(false);
                    }
                }
                return;
            }
        }
    }
}
