/*
 * Asks the driver to confirm the last four digits of a phone number held by ProcessOrderViewModel.
 * An observer on lastFourDigits fills in the title and the first two digit fields, and the user
 * types the remaining digits into smsCodeThree and smsCodeFour. Listeners on those two fields move
 * focus forward on input and back on delete, and they clear fields as the fields gain focus. Once
 * the fourth field has text, the four fields are joined and compared with lastFourDigits. A match
 * hides the keyboard and calls gotoNext, and a mismatch shows a toast.
 */
package com.vellara.driver.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.viewModels

import com.gyf.immersionbar.ImmersionBar
import com.vellara.driver.R
import com.vellara.driver.base.BaseFragment
import com.vellara.driver.databinding.FragmentOrderPhoneNumberCheckBinding
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.toolbar.ToolbarUtils
import com.vellara.driver.viewmodel.ProcessOrderViewModel

class OrderPhoneNumCheckFragment : BaseFragment() {

    /** 顶部工具栏帮助类 */
    private var toolBarUtils: ToolbarUtils? = null

    /**
     * Scoped to the host activity, so this fragment gets the activity's instance instead of one of
     * its own.
     */
    private val processOrderViewModel by viewModels<ProcessOrderViewModel>({
        requireActivity()
    })

    private lateinit var binding: FragmentOrderPhoneNumberCheckBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentOrderPhoneNumberCheckBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs for each new value while the view is alive. For "5678" the title is formatted with
        // "56", and the first two fields show "5" and "6".
        processOrderViewModel.lastFourDigits.observe(viewLifecycleOwner) {
            binding.phoneCheckTailTitle.text =
                getString(R.string.order_phone_check_tail_title, it.take(2))
            binding.smsCodeOne.setText("${it.getOrNull(0)}")
            binding.smsCodeTwo.setText("${it.getOrNull(1)}")
        }
        // The listeners are attached here, before onViewCreated puts focus on the third field, so
        // that first focus already clears the last two fields.
        setupSmsCodeListener()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolBarUtils = toolbarBuilder.setTitle(resources.getString(R.string.order_phone_check_title))
            .setIsBack(true).setIsOption(true).build()
        // Runs after a 100 ms delay, once the view is on screen. Gaining focus also fires the
        // third field's focus listener, which empties the third and fourth fields.
        binding.smsCodeThree.postDelayed({
            binding.smsCodeThree.requestFocus()
            val inputManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputManager?.showSoftInput(binding.smsCodeThree, 0)
        }, 100)
        // Without a context, the tips text is not built and phoneCheckTips is left unchanged.
        val context = context ?: return
        val builder = SpannableStringBuilder()
        val tip1 = context.getString(R.string.order_phone_check_tips)
        val tip2 = context.getString(R.string.order_phone_check_tips2)
        val tip3 = context.getString(R.string.order_phone_check_tips3)
        // tip3 gets its own dark span object, so tip1 keeps its color
        val darkSpan = ForegroundColorSpan(context.getColor(R.color.color_ff1d1d1d))
        builder.append(tip1)
        // Each span covers only the text just appended, starting at builder.length minus that
        // piece's length. If tip1 has 10 characters and tip2 has 4, tip2's span runs from 10 to
        // 14. The exclusive flags keep later appends from widening a span.
        builder.setSpan(
            darkSpan,
            builder.length - tip1.length,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(tip2)
        builder.setSpan(
            ForegroundColorSpan(context.getColor(R.color.color_ff1956fc)),
            builder.length - tip2.length,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(tip3)
        builder.setSpan(
            ForegroundColorSpan(context.getColor(R.color.color_ff1d1d1d)),
            builder.length - tip3.length,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.phoneCheckTips.text = builder
    }

    override fun onResume() {
        super.onResume()
        // Applied again on each resume, so the status bar is white with dark icons whenever this
        // screen comes back to the front.
        ImmersionBar.with(this, false).transparentBar().statusBarColor(R.color.white)
            .statusBarDarkFont(true).navigationBarDarkIcon(true).init()
    }

    private fun setupSmsCodeListener() {
        binding.smsCodeThree.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Moving focus fires the fourth field's focus listener, which empties that field,
                // so an earlier fourth digit is not kept.
                if (binding.smsCodeThree.text.isNotEmpty()) {
                    binding.smsCodeFour.requestFocus()
                }
            }
        })
        // Returning false leaves the delete key to the field itself. Focus jumps back to the
        // second field only when the third field is already empty.
        binding.smsCodeThree.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL
                && event.action == KeyEvent.ACTION_DOWN
            ) {
                if (binding.smsCodeThree.text.isNullOrEmpty()) {
                    binding.smsCodeTwo.requestFocus()
                }
            }
            return@setOnKeyListener false
        }
        // Refocusing the third field restarts the last two digits. Emptying the fourth field here
        // does not run its check, because that check only runs on non-empty text.
        binding.smsCodeThree.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.smsCodeThree.setText("")
                binding.smsCodeFour.setText("")
            }
        }

        binding.smsCodeFour.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.smsCodeFour.text.isNotEmpty()) {
                    // The leading "" makes this a string concatenation of the four Editables, so
                    // "5", "6", "7" and "8" give "5678". If the LiveData value is null, the
                    // comparison fails and the toast is shown.
                    val inputCode = "" + binding.smsCodeOne.text + binding.smsCodeTwo.text + binding.smsCodeThree.text + binding.smsCodeFour.text
                    Log.d(TAG, "sms code input complete $inputCode")
                    if (inputCode == processOrderViewModel.lastFourDigits.value) {
                        val inputManager =
                            binding.smsCodeFour.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        inputManager?.hideSoftInputFromWindow(
                            binding.smsCodeFour.windowToken,
                            0
                        )
                        // The !! throws if the fragment is no longer attached to an activity.
                        processOrderViewModel.gotoNext(activity!!)
                    } else {
                        ToastUtil.show(R.string.order_phone_check_last_four_error)
                    }
                }
            }
        })
        binding.smsCodeFour.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL
                && event.action == KeyEvent.ACTION_DOWN
            ) {
                // Backspace on an empty fourth field returns focus to the third field, whose focus
                // listener then clears the third digit too.
                if (binding.smsCodeFour.text.isNullOrEmpty()) {
                    binding.smsCodeThree.requestFocus()
                }
            }
            return@setOnKeyListener false
        }
        binding.smsCodeFour.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Each time focus arrives here, the fourth digit is entered afresh, and the
                // comparison runs again on the new text.
                binding.smsCodeFour.setText("")
            }
        }
    }

    override fun onDestroy() {
        // Hides the keyboard opened in onViewCreated, using the third field's window token. The
        // lateinit binding throws if onCreateView never inflated it.
        val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.hideSoftInputFromWindow(binding.smsCodeThree.windowToken, 0)
        super.onDestroy()
    }

    companion object {
        /**
         * Log tag for the completed-input debug message.
         */
        val TAG: String = OrderPhoneNumCheckFragment::class.java.simpleName
    }
}
