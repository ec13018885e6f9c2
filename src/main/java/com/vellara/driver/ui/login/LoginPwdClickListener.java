/*
 * Handles the two buttons of the password login screen, chosen by the action code given at
 * construction. Both go through ClickDebounce, whose static timestamp is shared by every caller.
 * Action 0 builds a request map from DriverManager's phone and area code, a view model value and
 * the tenant id. It then switches the page to Loading and launches an ApiCallTask2 on the
 * repository with a LoginVehicleCallback. Any other action replaces the activity's pending dialog
 * with a new DialogContentView and shows it. When that dialog reports a passed check, loginPwd
 * runs in the activity's lifecycle scope.
 */
package com.vellara.driver.ui.login;

import android.view.View;

import com.vellara.driver.base.BaseDialog;
import com.vellara.driver.enums.PageState;
import com.vellara.driver.model.ApiCallTask2;
import com.vellara.driver.model.DriverManager;
import com.vellara.driver.model.DriverRepository;
import com.vellara.driver.util.ClickDebounce;
import com.vellara.driver.viewmodel.CityViewModel;
import com.vellara.driver.viewmodel.LoginVehicleCallback;

import app.util.AppUtils;
import config.AppConfig;
import app.dialog.DialogContentView;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.LinkedHashMap;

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
                // isRapidClick also records the accepted click time, so it must be called exactly
                // once per click; a second tap within 500 ms returns here without sending
                // anything.
                if (ClickDebounce.isRapidClick()) {
                    return;
                }
                LoginWithPwdActivity loginWithPwdActivity = this.activity;
                CityViewModel viewModel = loginWithPwdActivity.getViewModel();
                // LinkedHashMap keeps the keys in insertion order: phone, areaCode, password,
                // tenantId.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                String phone = (String) DriverManager.phoneNumber.getValue();
                // A missing phone or area code is sent as an empty string, so both keys are always
                // present with non-null values.
                linkedHashMap.put("phone", phone == null ? "" : phone);
                String areaCode = (String) DriverManager.areaCode.getValue();
                linkedHashMap.put("areaCode", areaCode != null ? areaCode : "");
                linkedHashMap.put("password", viewModel.getSelectedTeamId().getValue());
                linkedHashMap.put("tenantId", AppConfig.tenantId);
                // The page enters Loading before the request is launched, so the state is already
                // set when the callback runs.
                viewModel.getPageState().setValue(PageState.Loading.INSTANCE);
                Object repositoryHolder = DriverRepository.Companion;
                DriverRepository driverRepository = DriverRepository.Companion.getInstance();
                LoginVehicleCallback loginVehicleCallback = new LoginVehicleCallback(viewModel, loginWithPwdActivity);
                AppUtils.launchInScope(new ApiCallTask2(driverRepository, linkedHashMap, loginVehicleCallback, 17));
                break;
            }
            default: {
                int defaultIndex = LoginWithPwdActivity.DEFAULT_INDEX;
                if (!ClickDebounce.isRapidClick()) {
                    LoginWithPwdActivity loginWithPwdActivity = this.activity;
                    // A dialog still held from an earlier tap is dismissed first, so a new tap
                    // does not stack a second dialog over it.
                    BaseDialog previousDialog = loginWithPwdActivity.pendingHandle;
                    if (previousDialog != null) {
                        previousDialog.dismiss2();
                    }
                    DialogContentView dialogContentView = new DialogContentView(loginWithPwdActivity, 3);
                    // The new dialog is stored before it is shown, so the next tap can find it and
                    // dismiss it.
                    loginWithPwdActivity.pendingHandle = dialogContentView;
                    dialogContentView.setListener(verified -> {
                        // A passed slide check sends the code for the forgotten password
                        // (LoginPwdCoroutine).
                        if (verified) {
                            // The lifecycle scope cancels this coroutine when the activity's
                            // lifecycle is destroyed.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginWithPwdActivity), EmptyCoroutineContext.INSTANCE,
                                    CoroutineStart.DEFAULT, (scope, continuation) -> LoginPwdCoroutineKt.loginPwd(loginWithPwdActivity, continuation));
                        }
                        // The listener implements a Kotlin function type, so it must return Unit.
                        return Unit.INSTANCE;
                    });
                    // The dialog is shown only while the activity is neither finishing nor
                    // destroyed; otherwise it stays created and stored but is never shown.
                    if (!loginWithPwdActivity.isFinishing() && !loginWithPwdActivity.isDestroyed() && (baseDialog = loginWithPwdActivity.pendingHandle) != null) {
                        baseDialog.show2();
                        break;
                    }
                }
                break;
            }
        }
    }
}
