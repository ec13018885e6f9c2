/*
 * Pushes a switch's checked state back into the settings view model when data binding reports a
 * user change, acting as the inverse half of a two-way binding. listenerId picks which switch is
 * read and which view-model holder is written. The binding's switch and view model are read fresh
 * on every change, not cached.
 */
package app.ui.binding;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.vellara.driver.viewmodel.ModelSettingsViewModel;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

public final class CheckedChangeListener implements InverseBindingListener {
    public final int listenerId;
    public final ModelSettingBinding binding;

    public CheckedChangeListener(ModelSettingBinding binding, int i) {
        this.listenerId = i;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // Id 0 syncs switchCompat into a LiveData. Any other id, not just 1, syncs switchCompat3
        // into a StateFlow.
        switch (this.listenerId) {
            case 0: {
                SettingsFragmentBinding settingsFragmentBinding = this.binding;

                final boolean checked = settingsFragmentBinding.switchCompat.isChecked();
                final ModelSettingsViewModel viewModel = settingsFragmentBinding.viewModel;
                // A null view model or a null holder turns the change into a no-op, so the
                // switch's new state is simply not stored anywhere.
                if (viewModel != null) {
                    final MutableLiveData checkedLiveData = viewModel.getReceiveSpecialPriceEnabled();
                    if (checkedLiveData != null) {
                        checkedLiveData.setValue(checked);
                    }
                }
                break;
            }
            default: {
                SettingsFragmentBinding settingsFragmentBinding = this.binding;

                final boolean checked = settingsFragmentBinding.switchCompat3.isChecked();
                final ModelSettingsViewModel viewModel = settingsFragmentBinding.viewModel;
                if (viewModel != null) {
                    final MutableStateFlow checkedFlow = viewModel.getAllowPet();
                    if (checkedFlow != null) {
                        // StateFlow only emits when the new value differs from the current one, so
                        // reporting the same checked state twice does not notify collectors again.
                        checkedFlow.setValue(Boolean.valueOf(checked));
                    }
                }
                break;
            }
        }
    }
}
