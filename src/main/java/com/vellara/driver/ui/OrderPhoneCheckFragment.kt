/*
 * Builds the order phone confirmation screen. Four input boxes each get listeners that hold this
 * fragment and an index. The tip text is built from three strings with separate colours. The
 * keyboard opens on smsCodeTwo after the view is created and is hidden when the fragment is
 * destroyed. The view model is scoped to the activity, so its state is shared with that activity's
 * other screens.
 */
package com.vellara.driver.ui

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import com.vellara.driver.base.BaseFragment
import com.vellara.driver.viewmodel.DriverOrderViewModel
import app.ui.binding.SmsVerifyBaseBinding
import com.vellara.driver.R
import app.res.LayoutRes
import app.res.StringRes
import widget.OtpTextWatcher

/**
 * Screen asking the user to confirm the order's phone number through four input boxes.
 */
class OrderPhoneCheckFragment : BaseFragment() {

	lateinit var binding: SmsVerifyBaseBinding

	val viewModel by activityViewModels<DriverOrderViewModel>()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		super.onCreateView(inflater, container, savedInstanceState)

		// Inflated with no parent and without attaching, because the fragment returns the root and
		// the framework adds it to the container.
		binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_order_phone_number_check, null, false)

		// Using the view lifecycle rather than the fragment's stops LiveData bindings when the
		// view is destroyed.
		binding.lifecycleOwner = viewLifecycleOwner

		// The focus listener indexes run 0 to 3 in the order Two, Four, Three, One. smsCodeTwo is
		// the only box without a key listener.
		binding.smsCodeTwo.addTextChangedListener(SmsTextWatcher(this, 2))
		binding.smsCodeTwo.onFocusChangeListener = OtpFocusListener(this, 0)

		binding.smsCodeFour.addTextChangedListener(SmsTextWatcher(this, 0))
		binding.smsCodeFour.setOnKeyListener(SmsKeyListener(this, 0))
		binding.smsCodeFour.onFocusChangeListener = OtpFocusListener(this, 1)

		binding.smsCodeThree.addTextChangedListener(SmsTextWatcher(this, 1))
		binding.smsCodeThree.setOnKeyListener(SmsKeyListener(this, 1))
		binding.smsCodeThree.onFocusChangeListener = OtpFocusListener(this, 2)

		// smsCodeOne alone uses OtpTextWatcher and receives its own view.
		binding.smsCodeOne.addTextChangedListener(
			OtpTextWatcher(
				1,
				this,
				binding.smsCodeOne
			)
		)
		binding.smsCodeOne.setOnKeyListener(SmsKeyListener(this, 2))
		binding.smsCodeOne.onFocusChangeListener = OtpFocusListener(this, 3)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		super.onViewCreated(view, savedInstanceState)

		toolbarBuilder.apply {

			title = resources.getString(StringRes.order_phone_check_title)
			hasBack = true
			hasOther = true
			build()
		}

		activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.let {
			// Pushes addressLayout down by the top system bar inset so it sits below the status
			// bar.
			ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
				val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
				val params = binding.addressLayout.layoutParams as ViewGroup.MarginLayoutParams
				params.topMargin = barInsets.top
				binding.addressLayout.layoutParams = params
				// Consuming the insets stops them from being passed on to child views.
				WindowInsetsCompat.CONSUMED
			}
		}

		// The 100 ms delay lets the box attach before it takes focus and the keyboard is
		// requested.
		binding.smsCodeTwo.postDelayed({
			binding.smsCodeTwo.requestFocus()
			(context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(binding.smsCodeTwo, 0)
		}, 100)

		context?.let {

			val span = SpannableStringBuilder()
			val tips1 = it.getString(StringRes.order_phone_check_tips)

			val tips2 = it.getString(StringRes.order_phone_check_tips2)

			val tips3 = it.getString(StringRes.order_phone_check_tips3)

			span.append(tips1)

			// Right after an append, the range length minus part length up to length covers only
			// that part. With tips1 of 5 chars and tips2 of 3, the second span covers 5 to 8.
			span.setSpan(
				ForegroundColorSpan(it.getColor(R.color.color_ff1d1d1d)),
				span.length - tips1.length,
				span.length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)

			span.append(tips2)
			// The middle part gets a different colour from the two outer parts, and
			// EXCLUSIVE_EXCLUSIVE keeps text inserted at its edges uncoloured.
			span.setSpan(
				ForegroundColorSpan(it.getColor(R.color.color_ff1956fc)),
				span.length - tips2.length,
				span.length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)

			span.append(tips3)

			span.setSpan(
				ForegroundColorSpan(it.getColor(R.color.color_ff1d1d1d)),
				span.length - tips3.length,
				span.length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)

			binding.phoneCheckTips.text = span
		}
	}

	override fun onDestroy() {

		binding.smsCodeTwo.clearFocus()
		binding.smsCodeFour.clearFocus()
		binding.smsCodeThree.clearFocus()
		binding.smsCodeOne.clearFocus()

		(context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
			binding.smsCodeThree.windowToken ?: activity?.window?.decorView?.windowToken,
			0
		)
		// The keyboard hide above uses the decor view's window token when smsCodeThree has no
		// window token.
		super.onDestroy()
	}

	companion object {
		const val INITIAL_STATE = 0
	}
}
