/*
 * Hosts the driver's order-mode settings screen. onCreate binds the layout to
 * ModelSettingsViewModel, wires clicks and observers, and starts the collectors and a background
 * district load. District picking passes data through DriverManager.selectedDistrictSet: it is
 * filled before DistrictSelectActivity is launched, then read and cleared in the result callback.
 * Back presses and the toolbar back button both run confirmExitOrFinish, which compares the view
 * model's edits with DriverManager.userModelConfig and either finishes or asks for confirmation.
 * Dialogs, pickers and the tip popup are kept in fields so that onDestroy can dismiss them and
 * drop the references.
 */
package com.vellara.driver.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import android.app.Activity
import app.dialog.DialogContentView
import app.dialog.DialogParams
import app.dialog.ToastDialog
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.ui.binding.SettingsFragmentBinding
import com.bigkoo.pickerview.view.OptionsPickerView
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.adapter.MultiTypeSelectAdapter
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.viewmodel.loadCityDistricts
import toolbar.ToolbarHost
import com.vellara.driver.viewmodel.ModelSettingsViewModel
import kotlinx.coroutines.Dispatchers

class ModeSettingActivity : BaseDriverActivity() {

    lateinit var binding: SettingsFragmentBinding
    val viewModel: ModelSettingsViewModel by viewModels()
    /**
     * Shown when no district selections remain, and kept here so onDestroy can dismiss it.
     */
    var noTimesDialog: ToastDialog? = null
    /**
     * Assigned in onCreate as the adapter of recyclerView1; districtAdapter below belongs to
     * recyclerView.
     */
    var capacityAdapter: MultiTypeSelectAdapter? = null
    var districtAdapter: MultiTypeSelectAdapter? = null
    /**
     * Created on the first showTipPopup call and reused for every later tip.
     */
    var tipsPopup: PopupWindow? = null
    /**
     * Both pickers are dismissed and cleared in onDestroy.
     */
    var pickUpDistancePicker: OptionsPickerView<Any?>? = null
    var estimatedAmountPicker: OptionsPickerView<Any?>? = null
    var backConfirmDialog: DialogContentView? = null

    /**
     * The Activity Result API requires registration before the activity starts, so this is done at
     * construction. The callback emits the returned districts only on RESULT_OK with a non-null
     * set.
     */
    private val districtSelectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        // The district screen hands the picked districts back through DriverManager.
        val districts = DriverManager.selectedDistrictSet
        if (result.resultCode == Activity.RESULT_OK && districts != null) {
            viewModel.selectedDistricts.tryEmit(districts)
            viewModel.updateDistrictSummary()
        }
        // Cleared on every result, including a cancel, so a stale set cannot be picked up by the
        // next launch.
        DriverManager.selectedDistrictSet = null
    }

    /**
     * Opens the district selector
     */
    fun openDistrictSelect() {
        // Check quantity:
        val remaining = viewModel.selectedCount.value
        // A count of zero or less blocks the selector. For example, selectedCount 0 shows a
        // one-button toast dialog with its title hidden and returns without launching.
        if (remaining <= 0) {
            noTimesDialog = ToastDialog(
                this,
                getString(StringRes.district_remaining_no_times),
                getString(StringRes.ok_know)
            ).apply {
                titleVisibility = View.GONE
                show2()
            }
            return
        }
        val intent = Intent(this, DistrictSelectActivity::class.java).apply {
            putExtra("selectedDistrictSet", "send")
        }
        // Set the last selected Send District
        DriverManager.selectedDistrictSet = viewModel.selectedDistricts.value
        // Launched only after the shared field holds the current selection; the callback above
        // reads its answer back from that same field.
        districtSelectLauncher.launch(intent)
    }

    /**
     * Enabled from creation (true), so every system back press goes through the change check
     * instead of finishing directly.
     */
    private val backPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExitOrFinish(this@ModeSettingActivity)
            }
        }
    }

    companion object {
        const val NO_MODE = 0

        @JvmStatic
        fun confirmExitOrFinish(activity: ModeSettingActivity) {
            // Check if there is any change
            val model = activity.viewModel
            // If no config is stored, current is null and the current != null term makes
            // isUnchanged false, so the confirm dialog is shown.
            val current = DriverManager.userModelConfig.value
            // Compares field by field. Some terms count only when a flag is on: pet and the two
            // picker codes only when autoAcceptEnabled is true, order types only when
            // specialModelEnabled is true. When estimatedAmountEnabled is true, the special-price
            // comparison is skipped.
            val isUnchanged = model.rideSharingEnabled.value == current?.rideSharingEnabled &&
                (model.estimatedAmountEnabled.value ||
                    model.receiveSpecialPriceEnabled.value ==
                    current?.receiveSpecialPriceOrdersEnabled) &&
                model.reminderEnabled.value == current?.reservationOrderReminderEnabled &&
                model.reservationStartTime.value == current?.reservationOrderStartTime &&
                model.reservationEndTime.value == current?.reservationOrderEndTime &&
                current != null &&
                current.districtList?.filter { it.selected }?.size == model.selectedDistricts.value.size &&
                (run {
                    // Compare the selected district codes
                    val selectedCodes = model.selectedDistricts.value.map { it.adCode }
                    // Districts match when the counts are equal and the stored selected codes
                    // contain every edited code. For example, stored {A,B} against edited {B,A} is
                    // unchanged, while stored {A,B} against {A,C} is changed.
                    current.districtList?.filter { it.selected }?.map { it.adCode }?.containsAll(selectedCodes) == true
                } &&
                    (!model.autoAcceptEnabled.value || model.allowPet.value == current.allowPet) &&
                        (!model.specialModelEnabled.value ||
                            current.acceptOrderTypeList?.size == model.acceptOrderTypes.value.size) &&
                        (!model.specialModelEnabled.value ||
                            current.acceptOrderTypeList?.size == model.acceptOrderTypes.value.size &&
                            current.acceptOrderTypeList?.containsAll(model.acceptOrderTypes.value) == true) &&
                        (!model.autoAcceptEnabled.value ||
                            model.selectedPickUpDistance.value.code == current.pickUpDistance) &&
                        (!model.autoAcceptEnabled.value ||
                            model.selectedEstimatedAmount.value.code == current.estimatedOrderAmount)
                )

            // For each config, the codes of its selected capacity levels, in list order, are
            // compared with the codes of selectedCapacityLevels. A null selectedCapacityLevels
            // never equals a list, so such a config always counts as changed.
            val isCapacityChange = model.downwardOrderConfigs.value
                .any {
                    it.allCapacityLevels.filter { capacity -> capacity.isSelected }
                        .map { it.code } != it.selectedCapacityLevels?.map { it.code }
                }

            // Finishes only when both checks find nothing changed; otherwise the user must confirm
            // leaving.
            if (isUnchanged && !isCapacityChange) {
                activity.finish()
            } else {
                activity.showConfirmDialog(
                    activity.getString(StringRes.model_setting_back),
                    ModeSettingObserver(activity, 4)
                )
            }
        }
    }

    /**
     * Both buttons report through the same callback via DialogChoiceListener, with 0 on the
     * positive side and 1 on the negative side. The dialog is kept in backConfirmDialog for
     * onDestroy.
     */
    fun showConfirmDialog(title: String, callback: (Boolean) -> Unit) {
        val params = DialogParams().apply {
            cancelable = true
            this.context = this@ModeSettingActivity
            this.title = title
            positiveListener = DialogChoiceListener(0, callback)
            autoDismiss = true
            // requireContext reads the context assigned above, so these lines must stay after that
            // assignment.
            positiveText = requireContext().getText(StringRes.ok)
            negativeListener = DialogChoiceListener(1, callback)
            negativeText = requireContext().getText(StringRes.order_cancel)
        }
        backConfirmDialog = DialogContentView(params.requireContext(), 0).apply {
            data = params
            // Touching outside and pressing back dismiss the dialog only when cancelable is set,
            // and here it is true.
            this.canceledOnTouchOutside = params.cancelable
            this.cancelOnBack = params.cancelable
            show2()
        }
    }

    @SuppressLint("InflateParams")
    fun showTipPopup(anchor: View, content: String) {
        if (tipsPopup == null) {
            tipsPopup = PopupWindow().apply {
                contentView = layoutInflater.inflate(LayoutRes.tips_popup_layout, null)
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // A touch outside the popup dismisses it.
                isOutsideTouchable = true
            }
        }
        // The text is rewritten on every call, so one popup instance serves all tips.
        val textView = tipsPopup?.contentView
            ?.findViewById<TextView>(ViewIds.tv_content)
        textView?.text = content
        // Calculate offset (10dp above)
        val density = resources.displayMetrics.density
        val offsetDp = -10 // Negative value: upward offset
        // Rounds -10dp to pixels by truncation. At density 3.0, -30 + 0.5 = -29.5, which becomes
        // -29.
        val offsetPx = (offsetDp * density + 0.5f).toInt() // Conversion to px

        // The negative y offset moves the popup up from its usual spot below the anchor, so it
        // overlaps the anchor's lower edge.
        tipsPopup?.showAsDropDown(anchor, 0, offsetPx)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding.
        binding = DataBindingUtil.inflate(layoutInflater, LayoutRes.activity_mode_setting, null, false)
        setContentView(binding.root)
        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel
        val toolBarBuilder = toolbarBuilder
        // Title text
        toolBarBuilder.title = getString(StringRes.model_setting_title)
        // Back button attributes
        toolBarBuilder.hasBack = true
        // Other button attributes
        toolBarBuilder.hasOther = true
        // The toolbar back button goes through the same change check as system back.
        toolBarBuilder.backClickListener = object : ToolbarHost {
            override fun finishActivity() {
                confirmExitOrFinish(this@ModeSettingActivity)
            }
        }
        toolBarBuilder.build()
        // Applies the system bar insets as the top margin and bottom padding of linearLayout. The
        // insets are returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.linearLayout
        ) { view, insets ->
            val systemBarInsets = insets.getInsets(519)
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = systemBarInsets.top
            view.layoutParams = params
            view.setPadding(0, 0, 0, systemBarInsets.bottom)
            insets
        }
        viewModel.pageState.observe(this,
            FunctionObserver(2, ModeSettingObserver(this, 5))
        )

        binding.tvBargainPrice.setOnClickListener(
            ModeSettingClickListener(this, 8)
        )
        binding.tvAcceptOrderType.setOnClickListener(
            ModeSettingClickListener(this, 9)
        )
        binding.tvPickUpDistance.setOnClickListener(
            ModeSettingClickListener(this, 10)
        )
        binding.tvEstimatedOrderAmount.setOnClickListener(
            ModeSettingClickListener(this, 11)
        )
        binding.tvServiceTime.setOnClickListener(
            ModeSettingClickListener(this, 0)
        )
        binding.tvOrderTime.setOnClickListener(
            ModeSettingClickListener(this, 1)
        )
        binding.textView8.setOnClickListener(
            ModeSettingClickListener(this, 2)
        )

        capacityAdapter = MultiTypeSelectAdapter(
            this,
            0.toByte()
        ).also { adapter ->
            binding.recyclerView1
                .adapter = adapter
        }
        // A one-column grid whose span sizes come from ModeSettingSpanSizeLookup;
        // collectModeSettingStarted is then launched in lifecycleScope.
        val width = GridLayoutManager(this, 1)
        binding.recyclerView1.overScrollMode = View.OVER_SCROLL_NEVER
        width.spanSizeLookup = ModeSettingSpanSizeLookup(this)
        binding.recyclerView1.layoutManager = width
        ScopeHolder.launchInScope(lifecycleScope) {
            collectModeSettingStarted()
        }

        districtAdapter = MultiTypeSelectAdapter(
            this
        ).also { adapter ->
            binding.recyclerView
                .adapter = adapter
        }
        val gridLayoutManager = GridLayoutManager(this, 1)
        binding.recyclerView.layoutManager = gridLayoutManager
        // Item interval 8dp
        val spacingDecoration = GridSpacingDecoration(
            (8 * resources.displayMetrics.density + 0.5f).toInt()
        )
        binding.recyclerView.addItemDecoration(spacingDecoration)
        ScopeHolder.launchInScope(lifecycleScope) {
            ModeSettingStartCollector(this@ModeSettingActivity)()
        }
        binding.imageView.setOnClickListener(
            ModeSettingClickListener(this, 3)
        )

        binding.textView6.setOnClickListener(
            ModeSettingClickListener(this, 4)
        )
        binding.textView9.setOnClickListener(
            ModeSettingClickListener(this, 5)
        )
        binding.textView5.setOnClickListener(
            ModeSettingClickListener(this, 6)
        )
        binding.textView1.setOnClickListener(
            ModeSettingClickListener(this, 7)
        )
        viewModel.reservationEndTime
            .observe(
                this,
                FunctionObserver(2, ModeSettingObserver(this, 0))
            )

        ScopeHolder.launchInScope(
            lifecycleScope,
            block = ModeSettingStartedTask(this)
        )

        val settingsViewModel = viewModel
        // Runs on Dispatchers.IO in viewModelScope, so the load is tied to the view model rather
        // than to this activity instance and survives a configuration change.
        ScopeHolder.launchInScope(
            settingsViewModel.viewModelScope,
            Dispatchers.IO
        ) { loadCityDistricts(settingsViewModel) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared orderRoute flow to null; tryEmit does not suspend.
        DriverManager.orderRoute.tryEmit(null)
        // Each dialog, picker and popup is dismissed and its reference cleared, so none of them
        // outlives this activity.
        backConfirmDialog?.dismiss2()
        noTimesDialog?.dismiss2()
        backConfirmDialog = null
        noTimesDialog = null
        estimatedAmountPicker?.dismiss()
        estimatedAmountPicker = null
        pickUpDistancePicker?.dismiss()
        pickUpDistancePicker = null
        tipsPopup?.dismiss()
        tipsPopup = null
    }
}
