/*
 * Runs the change-password screen. It inflates the data-bound layout, gives it the
 * AccountViewModel and sends taps on the action button to changePassword. It sizes a check icon
 * and an uncheck icon to 12dp and keeps them on the activity. It then starts three collectors in
 * lifecycleScope, each handed the activity itself, while pageState shows or hides the loading
 * dialog.
 */
package com.vellara.driver.ui.login

import com.vellara.driver.util.ToastUtil
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.enums.PageState
import com.vellara.driver.viewmodel.AccountViewModel
import app.ui.binding.ChangePasswordBinding as ActivityChangePwdBinding
import kotlinx.coroutines.launch
import com.vellara.driver.R

class ChangePwdActivity : BaseDriverActivity() {

    /**
     * Set once at the start of onCreate, and read only after that point; reading this lateinit
     * property before then throws.
     */
    internal lateinit var binding: ActivityChangePwdBinding
    internal val viewModel: AccountViewModel by viewModels()

    internal var checkIcon: Drawable? = null
    internal var uncheckIcon: Drawable? = null

    companion object {
        private const val DEFAULT_VALUE = 0x0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePwdBinding.inflate(layoutInflater).apply {
            setContentView(root)
            viewModel = this@ChangePwdActivity.viewModel
            lifecycleOwner = this@ChangePwdActivity
            toolbarBuilder.apply {
                hasBack = true
            }.build()
            // Posted with a 100 ms delay, so show runs after onCreate has returned rather than
            // inside it.
            inputFirst.postDelayed({ show(inputFirst) }, 100)
            actionButton.setOnClickListener { this@ChangePwdActivity.viewModel.changePassword() }
        }
        // 图标尺寸 12dp 转 px
        checkIcon = getDrawable(R.drawable.icon_check)?.apply {
            // The bounds make a square icon 12dp wide, rounded to the nearest pixel. At density
            // 2.75, 12 × 2.75 + 0.5 = 33.5, which toInt truncates to 33 px.
            setBounds(
                0, 0,
                (resources.displayMetrics.density * 12f + 0.5f).toInt(),
                (resources.displayMetrics.density * 12f + 0.5f).toInt()
            )
        }
        uncheckIcon = getDrawable(R.drawable.icon_uncheck)?.apply {
            setBounds(
                0, 0,
                (resources.displayMetrics.density * 12f + 0.5f).toInt(),
                (12f * resources.displayMetrics.density + 0.5f).toInt()
            )
        }

        // The request's loading state shows the loading dialog (SetPasswordCallback ends it).
        viewModel.pageState.observe(this) { state ->
            if (state == PageState.Loading) showLoadingDialog() else dismissLoadingDialog()
        }

        // The two password rules (length, character kinds) and the button's enabled state.
        lifecycleScope.launch { StatusCollectionLauncher(this@ChangePwdActivity).collect() }
        // The icons are assigned before any collector is launched, so a collector that reads
        // checkIcon or uncheckIcon finds them already set, unless getDrawable returned null.
        lifecycleScope.launch { IconStateLauncher(this@ChangePwdActivity).collect() }
        lifecycleScope.launch { EnabledStateLauncher(this@ChangePwdActivity).collect() }
    }
}
