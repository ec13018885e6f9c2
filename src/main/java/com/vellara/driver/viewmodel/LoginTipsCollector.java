/*
 * Collects String values from a flow and, for each one, rebuilds the second-step login tip held by
 * the shared VerificationViewModel. The tip is the localized tip text, a plus sign, the stored
 * area code, a space and the stored phone number. In mode 0 a null or empty emission also closes
 * every activity except the main one; any other mode only refreshes the tip.
 */
package com.vellara.driver.viewmodel;

import app.res.StringRes;

import com.vellara.driver.model.DriverManager;
import com.vellara.driver.util.AppManager;
import com.vellara.driver.util.VellaraDriverHelper;
import com.vellara.driver.util.VellaraUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LoginTipsCollector implements FlowCollector {
    public final int mode;
    public final VerificationViewModel viewModel;

    public LoginTipsCollector(VerificationViewModel sharedViewModel, int i) {
        this.mode = i;
        this.viewModel = sharedViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        VerificationViewModel sharedViewModel = this.viewModel;
        switch (this.mode) {
            case 0: {
                String phone = (String) obj;
                // The tip is built from DriverManager's current values, not from the emitted
                // string; for example area code 44 and number 7700 give the tip text followed by
                // "+44 7700". A null value appears as the text null.
                sharedViewModel.getLoginTips().set(VellaraDriverHelper.INSTANCE.getApplication().getString(StringRes.login_stepTwo_tips) + "+"
                        + (String) DriverManager.areaCode.getValue() + " "
                        + (String) DriverManager.phoneNumber.getValue());
                // The tip is set before this check, so it is refreshed even when the activities
                // are then closed.
                if (phone == null || phone.length() == 0) {
                    Object companion = VellaraUtils.INSTANCE;
                    VellaraUtils.INSTANCE.getAppManager().finishActivitiesExceptMain();
                }
                return unit;
            }
            default: {
                String phone = (String) obj;
                sharedViewModel.getLoginTips().set(VellaraDriverHelper.INSTANCE.getApplication().getString(StringRes.login_stepTwo_tips) + "+"
                        + (String) DriverManager.areaCode.getValue() + " "
                        + (String) DriverManager.phoneNumber.getValue());
                return unit;
            }
        }
    }
}
