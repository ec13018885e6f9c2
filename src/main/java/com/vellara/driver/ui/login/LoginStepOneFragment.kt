/*
 * Builds the first login step, with a layout bound to a view model scoped to this fragment. It
 * requests initialization info and loads the logo through LogoCollector from
 * DriverManager.pendingAlert. It fills the title with the app label and makes the agreement
 * phrases clickable. Page state drives the host's loading dialog. A tap on submit launches
 * sendCode, and onDestroy dismisses the held dialog and clears the logo.
 */
package com.vellara.driver.ui.login

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.base.BaseFragment
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.viewmodel.DriverHomeViewModel
import com.vellara.driver.viewmodel.InitializationInfoCallback
import config.AppConfig
import app.ui.binding.BaseLoginBinding
import app.dialog.DialogContentView
import app.dialog.LinkClickableSpan
import kotlinx.coroutines.launch
import app.res.LayoutRes
import app.res.StringRes

class LoginStepOneFragment : BaseFragment() {
	/**
	 * ownerProducer returns this fragment, so each fragment instance gets its own view model
	 * rather than sharing the activity's.
	 */
	val viewModel by viewModels<DriverHomeViewModel>(ownerProducer = { this })
	lateinit var binding: BaseLoginBinding
	/**
	 * sendCode and onDestroy both dismiss this and set it to null.
	 */
	var disposable: DialogContentView? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate<BaseLoginBinding>(
			inflater, LayoutRes.fragment_login_step_one, container, false
		).apply {
			this.lifecycleOwner = viewLifecycleOwner
			this.viewModel = this@LoginStepOneFragment.viewModel
		}

		val fetchInitInfo = linkedMapOf<String, Any?>().apply {
			put("tenantId", AppConfig.tenantId)
		}
		// The request is sent on every view creation and carries only the tenant id; the results
		// reach the view model through the callback.
		DriverRepository.instance.fetchInitializationInfo(
			fetchInitInfo,
			InitializationInfoCallback(viewModel)
		)

		// Collection runs while the fragment is at least CREATED and is cancelled on destroy.
		// LogoCollector writes into binding, so binding must be assigned before this line.
		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				DriverManager.pendingAlert.collect(LogoCollector(this@LoginStepOneFragment))
			}
		}
		val application = VellaraDriverHelper.application
		val appLabel = application.packageManager.let { pm ->
			pm.getApplicationLabel(application.applicationInfo).toString()
		}
		binding.hintText.text = getString(StringRes.login_stepOne_title, appLabel)

		context?.let { context ->
			val stringParts = context.getString(StringRes.accept) +
					context.getString(StringRes.user_agreement) +
					context.getString(StringRes.and) +
					context.getString(StringRes.privacy_agreement)
			val spannableString = SpannableStringBuilder(stringParts)

			// indexOf finds the first occurrence of each phrase. For example, "Accept "+"Terms"+"
			// and "+"Privacy" puts Terms at 7..12 and Privacy at 17..24.
			val index1 = stringParts.indexOf(context.getString(StringRes.user_agreement))
			val index2 = stringParts.indexOf(context.getString(StringRes.privacy_agreement))

			val clickableSpan1 = LinkClickableSpan(context, "user_agreement")

			spannableString.setSpan(
				clickableSpan1, index1,
				index1 + context.getString(StringRes.user_agreement).length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			)

			val clickableSpan2 = LinkClickableSpan(context, "privacy_agreement")

			spannableString.setSpan(
				clickableSpan2, index2,
				index2 + context.getString(StringRes.privacy_agreement).length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			)
			binding.linkText.text = spannableString
			// Without LinkMovementMethod, the clickable spans do not receive taps.
			binding.linkText.movementMethod = LinkMovementMethod.getInstance()
		}

		viewModel.pageState.observe(viewLifecycleOwner) {
			this@LoginStepOneFragment.handlePageActions(it)
		}
		binding.submitButton.setOnClickListener {
			// Each tap starts a new sendCode coroutine, which is cancelled when the view is
			// destroyed.
			viewLifecycleOwner.lifecycleScope.launch { sendCode() }
		}

		return binding.root
	}

	override fun onDestroy() {
		super.onDestroy()
		disposable?.dismiss2()
		disposable = null
		// This releases the image that LogoCollector loaded into the logo view through this
		// fragment's Glide request manager.
		Glide.with(this@LoginStepOneFragment).clear(binding.logoImage)
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		activity?.window?.apply {
			WindowCompat.getInsetsController(this, decorView).apply {
				isAppearanceLightStatusBars = true
			}
		}

	}

	/**
	 * Loading shows the host activity's loading dialog; any other state dismisses it.
	 */
	fun handlePageActions(state: PageState) {
		val host = activity as BaseDriverActivity? ?: return
		if (state == PageState.Loading) host.showLoadingDialog() else host.dismissLoadingDialog()
	}

	companion object {
		const val DEFAULT_CODE = 0
	}

}
