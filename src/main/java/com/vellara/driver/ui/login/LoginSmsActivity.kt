/*
 * Runs the SMS code step with four one-character boxes, filled in screen order inputTwo,
 * inputFour, inputThree, inputOne. Focus moves forward when a box gets a character and back when
 * delete is pressed in an empty box. Each change to inputOne pushes the joined code into
 * VerificationViewModel and sets its action state. The model's status then either clears the boxes
 * after an error or passes the verified token on to LoginSetPwdActivity. A countdown flow drives
 * the resend label, and onResume empties the boxes and focuses the first one.
 */
package com.vellara.driver.ui.login

import com.vellara.driver.util.ToastUtil
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.viewmodel.VerificationViewModel
import app.ui.binding.LoginStepTwoBinding as ActivityLoginSmsBinding
import kotlinx.coroutines.launch
import com.vellara.driver.R
import timber.log.Timber

class LoginSmsActivity : BaseDriverActivity() {

    internal lateinit var binding: ActivityLoginSmsBinding
    internal val viewModel: VerificationViewModel by viewModels()

    companion object {
        private const val DEFAULT_VALUE = 0x0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginSmsBinding.inflate(layoutInflater).apply {
            setContentView(root)
            lifecycleOwner = this@LoginSmsActivity
            viewModel = this@LoginSmsActivity.viewModel
            this@LoginSmsActivity.viewModel.statusLiveData.observe(this@LoginSmsActivity) {
                when (it) {
                    is VerificationViewModel.VerificationStatus.Error -> {
                        Timber.e("${this::class.java}: ${it.msg}")
                        // clearInputs empties the boxes and ends with inputOne, whose text handler
                        // then sees empty text. Focus goes back to the first box for another try.
                        clearInputs()
                        inputTwo.requestFocus()
                        ToastUtil.showToast(this@LoginSmsActivity, it.msg)
                    }

                    is VerificationViewModel.VerificationStatus.Success -> {
                        // The boxes are emptied before leaving, so coming back shows no old code;
                        // onResume clears them again as well.
                        clearInputs()
                        inputTwo.requestFocus()
                        val intent = Intent(
                            this@LoginSmsActivity,
                            LoginSetPwdActivity::class.java
                        ).apply {
                            // LoginSetPwdActivity reads this same key and falls back to an empty
                            // string when it is absent.
                            putExtra("key_verified_token", it.verifiedToken)
                        }
                        // startActivity runs inside ?.let, so it is skipped when the options
                        // bundle is null. Otherwise the new screen slides in from the right and
                        // this one slides out to the left.
                        ActivityOptions.makeCustomAnimation(
                            this@LoginSmsActivity,
                            R.anim.pull_in_right,
                            R.anim.push_out_left
                        ).toBundle()?.let { startActivity(intent, it) }
                    }
                }
            }
            // Posted 100 ms later, so show runs after onCreate has returned.
            inputTwo.postDelayed(
                { show(inputTwo) },
                100
            )
            toolbarBuilder.apply {
                hasBack = true
            }.build()
            // Focus moves forward only when this box has a character and inputFour is still empty,
            // so typing never jumps into a box that is already filled. Empty text, as set by
            // clearInputs, moves nothing.
            inputTwo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // 自动跳转焦点
                    if (!p0.isNullOrEmpty() && inputFour.length() < 1) {
                        inputFour.requestFocus()
                    }
                }
            })
            inputTwo.onFocusChangeListener = OnFocusChangeListener { view, _ ->
                inputTwo.setBackgroundResource(R.drawable.active_frame)
            }
            inputFour.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // 自动跳转焦点
                    if (!p0.isNullOrEmpty() && inputThree.length() < 1) {
                        inputThree.requestFocus()
                    }
                }
            })
            // Delete in an empty inputFour sends focus back to inputTwo. Returning false leaves
            // the key unconsumed, so the box still handles it normally.
            inputFour.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(p0: View?, p1: Int, p2: KeyEvent?): Boolean {
                    if (p1 == KeyEvent.KEYCODE_DEL) {
                        if (inputFour.text.isEmpty()) {
                            inputTwo.requestFocus()
                        }
                    }
                    return false
                }
            })
            inputFour.onFocusChangeListener = OnFocusChangeListener { view, _ ->
                inputFour.setBackgroundResource(R.drawable.active_frame)
            }
            // Third link of the forward chain: a character here moves focus to inputOne, but only
            // while inputOne is empty.
            inputThree.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // 自动跳转焦点
                    if (!p0.isNullOrEmpty() && inputOne.length() < 1) {
                        inputOne.requestFocus()
                    }
                }
            })
            // Same back step one box later: delete in an empty inputThree returns focus to
            // inputFour.
            inputThree.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(p0: View?, p1: Int, p2: KeyEvent?): Boolean {
                    if (p1 == KeyEvent.KEYCODE_DEL) {
                        if (inputThree.text.isEmpty()) {
                            inputFour.requestFocus()
                        }
                    }
                    return false
                }
            })
            inputThree.onFocusChangeListener = OnFocusChangeListener { view, _ ->
                inputThree.setBackgroundResource(R.drawable.active_frame)
            }
            // Runs on every change to the last box, including the empty text set by clearInputs.
            // The other three boxes never call the model, so edits there reach it only when
            // inputOne next changes.
            inputOne.doOnTextChanged { text, start, before, count ->
                ToastUtil.showToast(this@LoginSmsActivity, "${text.toString()}==")
                if (text.isNullOrEmpty()) {
                    this@LoginSmsActivity.viewModel.setActionState(false)
                }
                // The code is the four boxes in screen order (inputTwo, inputFour, inputThree, inputOne).
                this@LoginSmsActivity.viewModel.setInputText("${inputTwo.text}${inputFour.text}${inputThree.text}${inputOne.text}")
                this@LoginSmsActivity.viewModel.setActionState(true)
            }

            // Last back step: delete in an empty inputOne returns focus to inputThree.
            inputOne.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(p0: View?, p1: Int, p2: KeyEvent?): Boolean {
                    if (p1 == KeyEvent.KEYCODE_DEL) {
                        if (inputOne.text.isEmpty()) {
                            inputThree.requestFocus()
                        }
                    }
                    return false
                }
            })
            inputOne.onFocusChangeListener = OnFocusChangeListener { view, _ ->
                inputOne.setBackgroundResource(R.drawable.active_frame)
            }
        }
        // Launched after the binding is built, so the observer finds binding and viewModel already
        // set.
        lifecycleScope.launch { LoginSmsStartObserver(this@LoginSmsActivity)(this) }
        lifecycleScope.launch {
            // A null count is skipped. At 30 the label shows (30), is disabled and drawn at 0.4
            // alpha. At 0 it shows the bare text and is enabled at full alpha. A negative count
            // also shows the bare text, but the label stays disabled, since only exactly 0 enables
            // it.
            viewModel.countdownSeconds.collect { count ->
                count?.let {
                    val message = when {
                        count > 0 -> "重新获取($count)"
                        else -> "重新获取"
                    }
                    binding.titleText.text = message
                    binding.titleText.isEnabled =
                        count == 0
                    binding.titleText.alpha =
                        if (count == 0) 1.0f else 0.4f
                }
            }
        }
    }

    override fun onDestroy() {
        // Each box gives up focus before super.onDestroy; the keyboard is then hidden only if some
        // view still reports focus.
        binding.inputTwo.clearFocus()
        binding.inputFour.clearFocus()
        binding.inputThree.clearFocus()
        binding.inputOne.clearFocus()
        super.onDestroy()

        // 隐藏软键盘
        currentFocus?.let { view ->
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Runs on first display and on every return, for example back from LoginSetPwdActivity, so the
     * boxes start empty each time. Clearing also fires inputOne's handler and its calls to the
     * model.
     */
    override fun onResume() {
        super.onResume()
        clearInputs()
        // 聚焦第一个输入框
        binding.inputTwo.requestFocus()
    }

    /**
     * Empties the boxes in screen order. No forward-focus watcher moves focus on empty text, so
     * callers set focus themselves afterwards, as onResume and both status branches do.
     */
    internal fun clearInputs() {
        binding.inputTwo.setText("")
        binding.inputFour.setText("")
        binding.inputThree.setText("")
        binding.inputOne.setText("")
    }
}
