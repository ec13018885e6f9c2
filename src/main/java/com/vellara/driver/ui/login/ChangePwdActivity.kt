package com.vellara.driver.ui.login

import com.vellara.driver.util.ToastUtil
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.viewmodel.AccountViewModel
import app.ui.binding.ChangePasswordBinding as ActivityChangePwdBinding
import kotlinx.coroutines.launch
import com.vellara.driver.R

class ChangePwdActivity : BaseDriverActivity() {

    private lateinit var binding: ActivityChangePwdBinding
    private val viewModel: AccountViewModel by viewModels()

    private var checkIcon: Drawable? = null
    private var uncheckIcon: Drawable? = null

    companion object {
        private const val DEFAULT_VALUE = 0x0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePwdBinding.inflate(layoutInflater).apply {
            setContentView(root)
            viewModel = this@ChangePwdActivity.viewModel
            lifecycleOwner = this@ChangePwdActivity
            initToolbar().apply {
                hasBack = true
            }.build()
            // Deferred 100 ms so show runs after the view is attached and laid out, not inside
            // onCreate.
            inputFirst.postDelayed({ show(inputFirst) }, 100)
            actionButton.setOnClickListener { this@ChangePwdActivity.viewModel.changePassword() }
        }
        // 图标尺寸 12dp 转 px
        checkIcon = getDrawable(R.drawable.icon_check)?.apply {
            // Adding 0.5 before toInt rounds 12 dp to the nearest pixel: density 2.75 gives 33.5,
            // so 33 px; density 3 gives 36.5, so 36 px.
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

        // On success the reset event is sent before finish; any other status is ignored.
        viewModel.statusLiveData.observe(this) {
            when (it) {
                is AccountViewModel.AccountStatus.ChangePwdSuccess -> {
                    ToastUtil.showToast(this, "密码设置成功")
                    AppScope.eventBus.sendEvent(ResetPwdSuccessEvent)
                    finish()
                }

                is AccountViewModel.AccountStatus.ChangePwdError -> {
                    ToastUtil.showToast(this, it.msg)
                }
            }
        }

        lifecycleScope.launch {
            // Both this and inputState set inputError visibility, so whichever emits last decides
            // it.
            viewModel.inputMessageState.collect {
                binding.inputError.visibility = View.VISIBLE
                binding.inputError.setImageResource(if (it.success) R.drawable.icon_check else R.drawable.icon_uncheck)
            }
        }

        lifecycleScope.launch {
            viewModel.inputState.collect {
                binding.inputError.visibility = if (it.msg.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        lifecycleScope.launch {
            viewModel.actionState.collect {
                binding.actionButton.isEnabled = it.value
            }
        }
    }

    /**
     * onDestroy also runs on a configuration change while the activity-scoped view model survives,
     * so its states are reset then too.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.resetStates()
    }
}
