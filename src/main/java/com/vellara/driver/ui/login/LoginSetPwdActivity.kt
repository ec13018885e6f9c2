/*
 * Runs the set-password step that comes after the SMS code. It reads the verified token passed in
 * by LoginSmsActivity into ContactViewModel.inputText and wires the submit button to
 * LoginSetPwdClickListener. It reacts to the model's status: an error is logged and toasted, and
 * success opens LoginWithPwdActivity. Three observers, each handed the activity, run in
 * lifecycleScope, and the soft keyboard is hidden when the screen is destroyed.
 */
package com.vellara.driver.ui.login

import com.vellara.driver.util.ToastUtil
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.enums.PageState
import com.vellara.driver.viewmodel.ContactViewModel
import app.ui.binding.SetPasswordBinding as ActivityLoginSetPwdBinding
import kotlinx.coroutines.launch
import com.vellara.driver.R
import timber.log.Timber

class LoginSetPwdActivity : BaseDriverActivity() {
    internal lateinit var binding: ActivityLoginSetPwdBinding
    internal val viewModel: ContactViewModel by viewModels()

    internal var checkIcon: Drawable? = null
    internal var uncheckIcon: Drawable? = null

    companion object {
        private const val DEFAULT_VALUE = 0x0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginSetPwdBinding.inflate(layoutInflater).apply {
            setContentView(root)
            viewModel = this@LoginSetPwdActivity.viewModel
            lifecycleOwner = this@LoginSetPwdActivity
            toolbarBuilder.apply {
                hasBack = true
            }.build()
            inputField.postDelayed({ show(inputField) }, 100)
            // The token is put into viewModel.inputText later in this onCreate. That still happens
            // before any tap can be delivered, so the listener always finds it set.
            submitButton.setOnClickListener(LoginSetPwdClickListener(this@LoginSetPwdActivity, 0))
        }
        // 图标尺寸 12dp 转 px
        checkIcon = getDrawable(R.drawable.icon_check)?.apply {
            // Same 12dp rounding as in ChangePwdActivity. At density 3.0, 12 × 3.0 + 0.5 = 36.5,
            // which truncates to 36 px for both width and height.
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

        // If the extra is missing, getStringExtra gives null, which becomes an empty string, so
        // inputText is never null. LoginSmsActivity puts the token under this same key after the
        // code is verified.
        val token = intent.getStringExtra("key_verified_token")
        viewModel.inputText = token ?: ""

        viewModel.statusLiveData.observe(this) {
            when (it) {
                is ContactViewModel.ContactStatus.PwdSetError -> {
                    // The message goes both to the log, tagged with the activity class, and to a
                    // toast, and this screen stays open.
                    Timber.e("${this::class.java}: ${it.msg}")
                    ToastUtil.showToast(this, it.msg)
                }

                is ContactViewModel.ContactStatus.PwdSetSuccess -> {
                    // The password login opens; the callback then closes the screens before it.
                    val intent = Intent(this, LoginWithPwdActivity::class.java)
                    // Started with a plain intent, so the default transition applies, and this
                    // activity is not finished here.
                    startActivity(intent)
                }
            }
        }

        // The request's loading state shows the loading dialog.
        viewModel.pageState.observe(this) { state ->
            if (state == PageState.Loading) showLoadingDialog() else dismissLoadingDialog()
        }

        // The two password rules (length, character kinds), and the server's 15011 answer.
        lifecycleScope.launch { LoginSetPwdStartObserver(this@LoginSetPwdActivity)(this) }
        lifecycleScope.launch { LoginSetPwdSecondStartObserver(this@LoginSetPwdActivity)(this) }
        lifecycleScope.launch { LoginSetPwdThirdStartObserver(this@LoginSetPwdActivity)(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 隐藏软键盘
        currentFocus?.let { view ->
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Runs only if some view still has focus after super.onDestroy. The flag 0 asks for no
            // special hiding behaviour.
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
