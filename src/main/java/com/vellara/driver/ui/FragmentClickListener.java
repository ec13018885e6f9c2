/*
 * Dispatches clicks on the navigation fragment's views by an action code fixed at construction.
 * The actions are finishing the activity, enabling service, starting navigation, port selection,
 * two permission checks, opening the detail view and copying the flight number. Several codes
 * share a behaviour (0 and 4, 2 and 3, 8 and 9), so different views can bind their own code to the
 * same effect. Coroutine branches run on the main dispatcher in the fragment's lifecycle scope, so
 * they are cancelled with the fragment.
 */
package com.vellara.driver.ui;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.vellara.driver.util.ClickDebounce;
import com.vellara.driver.util.ClipboardHelper;
import com.vellara.driver.util.ScopeHolder;

import kotlinx.coroutines.Dispatchers;

import app.res.StringRes;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final NaviFragment fragment;
    public FragmentClickListener(NaviFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        final NaviFragment host = fragment;
        switch (action) {
            case 0: {
                Activity activity = host.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            case 1: {
                // Only sets the flag to true; whatever observes isServiceEnabled decides what
                // follows.
                host.getViewModel().isServiceEnabled().setValue(Boolean.TRUE);
                return;
            }
            case 2: {
                host.tryStartNavi();
                return;
            }
            case 3: {
                host.tryStartNavi();
                return;
            }
            case 4: {
                Activity activity = host.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            case 5: {
                Integer num = (Integer) host.getViewModel().getClearancePortId().getValue();
                // Port selection starts only when the port id is exactly 0; a null or any other id
                // ignores the tap.
                if (num != null && num.intValue() == 0) {
                    ScopeHolder.INSTANCE.launchInScope(LifecycleOwnerKt.getLifecycleScope(host), Dispatchers.getMain(), (scope, continuation) -> PortSelectCoroutineKt.portSelectCoroutine(host, continuation));
                    return;
                }
                return;
            }
            case 6: {
                // The clicked view is handed to the permission check along with the fragment.
                ScopeHolder.INSTANCE.launchInScope(LifecycleOwnerKt.getLifecycleScope(host), Dispatchers.getMain(), (scope, continuation) -> new LocationPermissionCheck(view, host).check(continuation));
                return;
            }
            case 7: {
                ScopeHolder.INSTANCE.launchInScope(LifecycleOwnerKt.getLifecycleScope(host), Dispatchers.getMain(), (scope, continuation) -> new PermissionCheckCoroutine2(view, host).check(continuation));
                return;
            }
            case 8: {
                // A rapid repeat tap is dropped, so the detail view does not open twice.
                if (ClickDebounce.isRapidClick()) {
                    return;
                }
                host.showDetailFragment();
                return;
            }
            case 9: {
                if (ClickDebounce.isRapidClick()) {
                    return;
                }
                host.showDetailFragment();
                return;
            }
            default: {
                String str = (String) host.getViewModel().getFlightNumber().getValue();
                // The debounce is consulted only when there is a flight number to copy; a missing
                // or empty one returns first.
                if (str == null || str.length() == 0 || ClickDebounce.isRapidClick()) {
                    return;
                }
                ClipboardHelper.INSTANCE.copyToClipboard(StringRes.copy_flight_info, str);
                return;
            }
        }
    }
}
