/*
 * Handles three clicks on GrabOrderDetailActivity, chosen by type: types 0 and 1 both just close
 * the activity, and any other type launches CopyFlightInfoCollector in the activity's lifecycle
 * scope.
 */
package com.vellara.driver.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.vellara.driver.util.ScopeHolder;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Click handlers of {@link GrabOrderDetailActivity}; {@link #type} selects the action.
 */
public final class GrabOrderDetailClickListener implements View.OnClickListener {

    public final int type;

    public final GrabOrderDetailActivity activity;

    public GrabOrderDetailClickListener(GrabOrderDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GrabOrderDetailActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                int i = GrabOrderDetailActivity.INITIAL_INDEX;
                activity.finish();
                return;
            }
            case 1: {
                int i2 = GrabOrderDetailActivity.INITIAL_INDEX;
                activity.finish();
                return;
            }
            default: {
                int i3 = GrabOrderDetailActivity.INITIAL_INDEX;
                // The lifecycle scope ties the coroutine to the activity, so it is cancelled when
                // the activity is destroyed. EmptyCoroutineContext adds nothing to the scope's own
                // context.
                ScopeHolder.INSTANCE.launchInScope(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new CopyFlightInfoCollector(activity).invoke(scope, continuation));
                return;
            }
        }
    }
}
