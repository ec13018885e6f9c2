/*
 * Configures the map once it has finished loading, for one of three screens chosen by type, with
 * target cast to that screen. Type 0 turns off the district screen's map controls and location
 * layer, then starts DistrictStartedLauncher in its lifecycle scope. Type 1 sets up the heat map
 * UI and seeds the vehicle filter. If a vehicle is then selected, it requests heat map data for
 * the current city, and in either case it starts LifecycleStartedLauncher. Any other type turns
 * off the navigation fragment's zoom buttons.
 */
package com.vellara.driver.ui;

import androidx.lifecycle.LifecycleOwnerKt;


import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.vellara.driver.bean.VehicleTypeBean;
import com.vellara.driver.enums.PageState;
import com.vellara.driver.model.ApiCallTask2;
import com.vellara.driver.model.DriverManager;
import com.vellara.driver.model.BusinessModel;
import com.vellara.driver.util.ScopeHolder;
import com.vellara.driver.util.VellaraDriverHelper;
import com.vellara.driver.viewmodel.HeatmapsCallback;
import com.vellara.driver.viewmodel.OrderInfoViewModel;

import app.util.AppUtils;
import config.AppConfig;
import com.vellara.driver.util.ToastMessage;
import app.res.StringRes;
import com.vellara.driver.util.ToastUtil;

import java.util.LinkedHashMap;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Map-loaded callback shared by several screens; {@link #type} selects the screen.
 */
public final class MapLoadedListener implements AMap.OnMapLoadedListener {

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
                // target must be of the class that matches type, or this cast throws
                // ClassCastException.
                DistrictSelectActivity activity = (DistrictSelectActivity) $this;
                AMap aMap = activity.map;
                // When map is still null the controls are left untouched, but the coroutine below
                // still starts.
                if (aMap != null) {
                    UiSettings uiSettings = aMap.getUiSettings();
                    uiSettings.setScaleControlsEnabled(false);
                    uiSettings.setZoomControlsEnabled(false);
                    uiSettings.setCompassEnabled(false);
                    uiSettings.setMyLocationButtonEnabled(false);
                    aMap.setMyLocationEnabled(false);
                }

                ScopeHolder.INSTANCE.launchInScope(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new DistrictStartedLauncher(activity).invoke(scope, continuation));
                return;
            }
            case 1: {
                HeatMapActivity activity = (HeatMapActivity) $this;
                activity.setupMapUi();
                OrderInfoViewModel vm = activity.getViewModel();
                VehicleTypeBean vehicle = new VehicleTypeBean("-1", "所有", "所有", Boolean.FALSE);
                // tryEmit does not suspend. The value check right after it decides the branch: a
                // null value shows the select-type text as a toast instead of loading data.
                vm.getOrderInfo().tryEmit(vehicle);
                if (vm.getOrderInfo().getValue() == null) {
                    String errorMessage = VellaraDriverHelper.INSTANCE.requireApplication().getString(StringRes.heat_map_type_select_type_title);
                    if (errorMessage != null && errorMessage.length() != 0) {
                        ToastMessage message = new ToastMessage(6);
                        message.text = errorMessage;
                        message.duration = 0;
                        ToastUtil.show(message);
                    }
                } else {
                    // Load heat map data for the current city and vehicle type
                    LinkedHashMap params = new LinkedHashMap();
                    // A missing current city is sent as an empty cityId rather than being left
                    // out, and vehicleId is handled the same way, so the request always carries
                    // all four keys.
                    String currentPlace = DriverManager.currentPort.getValue();
                    if (currentPlace == null) { currentPlace = ""; }
                    params.put("cityId", currentPlace);
                    params.put("tenantId", AppConfig.tenantId);
                    String vehicleId = "";
                    VehicleTypeBean selectedVehicle = vm.getOrderInfo().getValue();
                    if (selectedVehicle != null) {
                        vehicleId = selectedVehicle.getVehicleId();
                        if (vehicleId == null) { vehicleId = ""; }
                    }
                    params.put("vehicleId", vehicleId);
                    params.put("formatType", "0");
                    // The page is set to Loading before the request starts. HeatmapsCallback is
                    // given the view model and the same params map.
                    vm.getPageState().setValue(PageState.Loading.INSTANCE);
                    AppUtils.launchInScope(new ApiCallTask2(BusinessModel.Companion.getServiceLazy(), params, new HeatmapsCallback(vm, params), 2));
                }
                // This runs on both branches, after the toast or after the request is started.
                ScopeHolder.INSTANCE.launchInScope(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new LifecycleStartedLauncher(activity).launch(scope, continuation));
                return;
            }
            default: {
                NaviFragment fragment = (NaviFragment) $this;
                AMap aMap = fragment.getAMap();
                if (aMap != null) {
                    UiSettings uiSettings = aMap.getUiSettings();
                    // Only the zoom buttons are turned off here; the other controls keep their
                    // defaults.
                    if (uiSettings != null) {
                        uiSettings.setZoomControlsEnabled(false);
                    }
                }
                return;
            }
        }
    }
}
