/*
 * Sets up the password-login screen. It binds a CityViewModel to the inflated layout, adds a
 * toolbar with a back button and wires two click handlers. It shows or hides a loading dialog as
 * the view model's page state changes. On destroy it dismisses the view model's loading dialog and
 * any pending dialog.
 */
package com.vellara.driver.ui.login

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.enums.PageState
import com.vellara.driver.viewmodel.CityViewModel
import app.ui.binding.ActivityLoginWithPwdBinding
import app.dialog.DialogContentView
import com.vellara.driver.R

class LoginWithPwdActivity : BaseDriverActivity() {
    val viewModel: CityViewModel by viewModels()
    internal lateinit var binding: ActivityLoginWithPwdBinding
    @JvmField
    var pendingHandle: DialogContentView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_login_with_pwd, null, false)
        setContentView(binding.root)
        binding.viewModel = viewModel
        // Without a lifecycle owner, the layout's bindings would not observe LiveData in the view
        // model.
        binding.lifecycleOwner = this

        toolbarBuilder.apply {
            hasBack = true
        }.build()

        // Calls show on the input 100 ms later through the form layout's message queue, rather
        // than during onCreate.
        binding.formLayout.postDelayed({ show(binding.input) }, 100L)
        binding.actionButton.setOnClickListener(LoginPwdClickListener(this, 0))
        binding.separatorThree.setOnClickListener(LoginPwdClickListener(this, 1))

        // Every state other than Loading dismisses the dialog.
        viewModel.pageState.observe(this) { state ->
            if (state == PageState.Loading) showLoadingDialog() else dismissLoadingDialog()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理Dialog引用
        viewModel.loadingDialog?.dismiss2()
        pendingHandle?.dismiss2()
        // Cleared so the destroyed activity holds no dialog reference.
        pendingHandle = null
    }
}
