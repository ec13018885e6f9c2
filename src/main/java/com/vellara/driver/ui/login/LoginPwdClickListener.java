package com.vellara.driver.ui.login;

import android.view.View;

import com.vellara.driver.base.BaseDialog;
import com.vellara.driver.enums.PageState;
import com.vellara.driver.model.ApiCallTask;
import com.vellara.driver.model.DriverManager;
import com.vellara.driver.model.DriverRepository;
import com.vellara.driver.util.ClickDebounce;
import com.vellara.driver.viewmodel.CityViewModel;
import com.vellara.driver.viewmodel.LoginVehicleCallback;

import app.util.AppUtils;
import config.AppConfig;
import app.dialog.DialogContentView;
import locator.ServiceLocator;
import app.wrapper.ActivityCallback;

import java.util.LinkedHashMap;

/**
 * Serves two buttons on the password login screen. Action 0 submits the login request, and any
 * other value opens a dialog.
 */
public final class LoginPwdClickListener implements View.OnClickListener {
    public final int action;
    public final LoginWithPwdActivity activity;

    public LoginPwdClickListener(LoginWithPwdActivity loginWithPwdActivity, int action) {
        this.action = action;
        this.activity = loginWithPwdActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseDialog baseDialog;
        switch (this.action) {
            case 0: {
                int defaultIndex = LoginWithPwdActivity.DEFAULT_INDEX;
                // Taps that repeat within the debounce window are dropped, so one press sends one
                // request.
                if (ClickDebounce.isRapidClick()) {
                    return;
                }
                LoginWithPwdActivity loginWithPwdActivity = this.activity;
                CityViewModel viewModel = loginWithPwdActivity.getViewModel();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                String phone = (String) DriverManager.phoneNumber.getValue();
                // A missing phone or area code is sent as an empty string rather than null.
                linkedHashMap.put("phone", phone == null ? "" : phone);
                String areaCode = (String) DriverManager.areaCode.getValue();
                linkedHashMap.put("areaCode", areaCode != null ? areaCode : "");
                linkedHashMap.put("password", viewModel.selectedTeamId.getValue());
                linkedHashMap.put("tenantId", AppConfig.tenantId);
                // The loading state is set before the request is launched, so the page shows
                // progress while the request runs.
                viewModel.pageState.setState(PageState.Loading.INSTANCE);
                Object repositoryHolder = DriverRepository.lazyInstance;
                DriverRepository driverRepository = ServiceLocator.getDriverRepository();
                LoginVehicleCallback loginVehicleCallback = new LoginVehicleCallback(viewModel, loginWithPwdActivity);
                AppUtils.launchInScope(new ApiCallTask(driverRepository, linkedHashMap, loginVehicleCallback, 17));
                break;
            }
            default: {
                int defaultIndex = LoginWithPwdActivity.DEFAULT_INDEX;
                if (!ClickDebounce.isRapidClick()) {
                    LoginWithPwdActivity loginWithPwdActivity = this.activity;
                    // Any dialog already held is dismissed before a new one replaces it, so at
                    // most one stays open.
                    BaseDialog previousDialog = loginWithPwdActivity.pendingHandle;
                    if (previousDialog != null) {
                        previousDialog.dismissDialog();
                    }
                    DialogContentView dialogContentView = new DialogContentView(loginWithPwdActivity, 3);
                    loginWithPwdActivity.pendingHandle = dialogContentView;
                    dialogContentView.listener = new ActivityCallback(loginWithPwdActivity, 24);
                    // The dialog is shown only while the activity is neither finishing nor
                    // destroyed. Otherwise it stays stored but is not shown.
                    if (!loginWithPwdActivity.isFinishing() && !loginWithPwdActivity.isDestroyed() && (baseDialog = loginWithPwdActivity.pendingHandle) != null) {
                        baseDialog.showDialog();
                        break;
                    }
                }
                break;
            }
        }
    }
}
