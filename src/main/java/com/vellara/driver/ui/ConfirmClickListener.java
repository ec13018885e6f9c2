/*
 * Handles a dialog click in one of three ways chosen by the action code, with the payload typed to
 * match. Action 0 expects a HomeFragment and starts a driver-review check. Action 1 expects a
 * kotlin Pair whose first element is a numeric code. Any other action expects a
 * DriverOrderViewModel and advances its order flow. The payload is cast without checks, so each
 * action must be paired with its matching payload type.
 */
package com.vellara.driver.ui;

import android.content.DialogInterface;

import com.vellara.driver.bean.LoginBean;
import com.vellara.driver.enums.PageState;
import com.vellara.driver.model.ApiCallTask2;
import com.vellara.driver.model.DriverManager;
import com.vellara.driver.model.DriverRepository;
import com.vellara.driver.util.VellaraUtils;
import com.vellara.driver.viewmodel.CheckDriverReviewCallback;
import com.vellara.driver.viewmodel.DriverOrderViewModel;
import com.vellara.driver.viewmodel.DriverStatusViewModel;
import com.vellara.driver.viewmodel.OrderFlowStep;

import config.AppConfig;

import kotlin.Pair;

import app.util.AppUtils;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object payload;
    public ConfirmClickListener(Object payload, int action) {
        this.action = action;
        this.payload = payload;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                DriverStatusViewModel viewModel = ((HomeFragment) payload).getViewModel();
                PageState.Loading loading = PageState.Loading.INSTANCE;
                // Loading is published before the request starts, so the page shows progress while
                // the check runs; the callback receives the same view model to report the result.
                viewModel.getPageState().setValue(loading);
                DriverRepository repository = DriverRepository.Companion.getInstance();
                LoginBean.DriverInfo value = (LoginBean.DriverInfo) DriverManager.driverInfo.getValue();
                LoginBean.Driver driver;
                String driverId;
                // 取不到司机信息时使用空字符串
                if (value == null || (driver = value.getDriver()) == null
                        || (driverId = Long.valueOf(driver.getDriverId()).toString()) == null) {
                    driverId = "";
                }
                CheckDriverReviewCallback callback = new CheckDriverReviewCallback(viewModel);
                AppUtils.launchInScope(new ApiCallTask2(repository, driverId, callback, 12));
                return;
            }
            case 1: {
                // Only code 16017 opens the vehicle-management page under AppConfig.baseUrl; any
                // other code does nothing here.
                if (((Number) ((Pair) payload).getFirst()).intValue() == 16017) {
                    VellaraUtils.INSTANCE.openH5Url(AppConfig.baseUrl + "user/vehicle-management");
                }
                return;
            }
            default: {
                DriverOrderViewModel vm = (DriverOrderViewModel) payload;
                // The dialog is closed first. The flow then moves on from whatever step the UI
                // state holds at this moment, tagged "speakEndOfTrip".
                dialog.dismiss();
                vm.transitionTo((OrderFlowStep) vm.getUiState().getValue(), "speakEndOfTrip");
                return;
            }
        }
    }
}
