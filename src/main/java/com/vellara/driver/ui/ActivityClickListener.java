/*
 * Handles two kinds of click on DistrictSelectActivity, chosen by the type given at construction.
 * Type 0 hands the selected district set back to the calling screen and closes it. Any other type
 * starts loading a city's districts on an IO coroutine in the view model's scope. The selection is
 * read from the activity's view model each time a click arrives, not stored here.
 */
package com.vellara.driver.ui;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.gson.Gson;
import com.vellara.driver.model.DriverManager;
import com.vellara.driver.util.ClickDebounce;
import com.vellara.driver.viewmodel.CityDistrictsLoader;
import com.vellara.driver.viewmodel.DistrictSelectViewModel;

import app.logging.Logs;

import java.util.Collection;
import java.util.Set;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Click handlers of {@link DistrictSelectActivity}; {@link #type} selects the action.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final int type;

    public final DistrictSelectActivity activity;

    public ActivityClickListener(DistrictSelectActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DistrictSelectActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                // Return the selected districts to the caller
                int i = DistrictSelectActivity.INITIAL_INDEX;
                // A rapid repeat click does nothing, and so does a click with an empty selection,
                // so the screen stays open until at least one district is chosen.
                if (!ClickDebounce.isRapidClick() && !((Collection) activity.getViewModel().getSelectedDistricts().getValue()).isEmpty()) {
                    // The set goes into the static DriverManager field, and the result intent
                    // carries only the fixed marker string, not the districts.
                    DriverManager.selectedDistrictSet = (Set) activity.getViewModel().getSelectedDistricts().getValue();
                    Intent intent = new Intent();
                    intent.putExtra("selectedDistrictSetResult", "back");
                    Logs.logDebug("selectedDistrictSet:" + new Gson().toJson(DriverManager.selectedDistrictSet));
                    // -1 is Activity.RESULT_OK.
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                return;
            }
            default: {
                int i = DistrictSelectActivity.INITIAL_INDEX;
                DistrictSelectViewModel viewModel = activity.getViewModel();
                // CityDistrictsLoader runs on Dispatchers.IO inside the view model's scope, so the
                // load is tied to the view model and not to this click.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> new CityDistrictsLoader(viewModel).load(continuation));
                return;
            }
        }
    }
}
