package com.vellara.driver.ui.login

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.ui.bridge.ActionHandler
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.ui.LambdaObserver
import com.vellara.driver.viewmodel.CityViewModel
import app.ui.binding.ActivityLoginWithPwdBinding
import app.dialog.DialogContentView
import app.dispatch.DispatchRunnable
import res.LayoutIds

class LoginWithPwdActivity : BaseDriverActivity() {
    private val viewModel: CityViewModel by viewModels()
    private lateinit var binding: ActivityLoginWithPwdBinding
    private var contentDialog: DialogContentView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and then set as content, so the binding's root becomes the whole
        // window content.
        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.activity_login_with_pwd, null, false)
        setContentView(binding.root)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would show
        // only its initial value.
        binding.lifecycleOwner = this

        getToolbarBuilder().apply {
            hasBack = true
        }.build()

        // Runs 100 ms later on the view's queue, not inline during onCreate.
        binding.formLayout.postDelayed(DispatchRunnable(this, 23), 100L)
        // Index 0 handles the action button and index 1 the separator view.
        binding.actionButton.setOnClickListener(LoginPwdClickListener(this, 0))
        binding.separatorThree.setOnClickListener(LoginPwdClickListener(this, 1))

        viewModel.pageState.observe(this, LambdaObserver(8, ActionHandler(this, 12)))
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理Dialog引用
        viewModel.loadingDialog?.dismissDialog()
        // Both dialogs are dismissed before the activity is gone so their windows do not outlive
        // it.
        contentDialog?.dismissDialog()
        contentDialog = null
    }
}
