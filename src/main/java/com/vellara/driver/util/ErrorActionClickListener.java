/*
 * Click action for a forbidden-error notice. It acts on the error code captured at construction,
 * then clears CommonHelper's forbidden-shown flag.
 */
package com.vellara.driver.util;

import android.util.Log;
import android.view.View;

import com.vellara.driver.model.DriverManager;

public final class ErrorActionClickListener implements View.OnClickListener {
    public final int $errorCode;
    public final CommonHelper this$0;

    public ErrorActionClickListener(int errorCode, CommonHelper commonHelper) {
        this.$errorCode = errorCode;
        this.this$0 = commonHelper;
    }

    @Override
    public final void onClick(View view) {
        int errorCode = this.$errorCode;
        // Code 1008 closes every activity except the main one and resets DriverManager; 3040 only
        // logs; any other code does nothing here.
        if (errorCode != 1008) {
            if (errorCode == 3040) {
                Log.d("CommonHelper", "processForbidden NETWORK_ERROR_VEHICLE_TEAM_FORBIDDEN");
            }
        } else {
            VellaraUtils.INSTANCE.getAppManager().finishActivitiesExceptMain();
            DriverManager.reset();
        }
        // The flag is cleared whatever the code was.
        this.this$0.setForbiddenShown(false);
    }
}
