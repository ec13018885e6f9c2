/*
 * Builds the first login step. It binds the activity-scoped LoginStepOneViewModel to the layout
 * and gives it the shared LoginViewModel. It also fills the title with the app name and turns the
 * two agreement names into tappable spans. The step model's pageState drives the host activity's
 * loading indicator, and the status and navigation bar style is applied again on every resume.
 */
package com.vellara.driver.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import com.gyf.immersionbar.ImmersionBar
import com.vellara.driver.R
import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import com.vellara.driver.base.BaseFragment
import com.vellara.driver.databinding.FragmentLoginStepOneBinding
import com.vellara.driver.enums.PageState
import com.vellara.driver.ui.dialog.PrivacyPolicyNoDialog
import com.vellara.driver.viewmodel.LoginStepOneViewModel
import com.vellara.driver.viewmodel.LoginViewModel

class LoginStepOneFragment : BaseFragment() {

    companion object {
        val TAG: String = LoginStepOneFragment::class.java.simpleName
    }

    private val loginStepOneViewModel: LoginStepOneViewModel by viewModels({ requireActivity() })
    private val loginViewModel: LoginViewModel by viewModels({ requireActivity() })

    private lateinit var binding: FragmentLoginStepOneBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_login_step_one, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // Set on every view creation, so the step model always holds the same LoginViewModel that
        // this fragment and LoginFragment see.
        loginStepOneViewModel.loginViewModel = loginViewModel
        binding.viewModel = loginStepOneViewModel
        val appName = getString(R.string.app_name)
        binding.loginStepOneTitle.text =
            getString(R.string.login_stepOne_title, appName)

        // Runs only while the fragment is attached.
        context?.also {
            // For example, with "Accept ", "Terms", " and " and "Privacy" this gives "Accept Terms
            // and Privacy". The user span then covers 7 to 12 and the privacy span 17 to 24.
            val text =
                "${it.getString(R.string.accept)}${it.getString(R.string.user_agreement)}${it.getString(R.string.and)}${
                    it.getString(R.string.privacy_agreement)
                }"
            val ss = SpannableStringBuilder(text)
            // indexOf takes the first match, so a span lands on the earliest occurrence, even one
            // inside the accept text.
            val userStart = text.indexOf(it.getString(R.string.user_agreement))
            val privacyStart = text.indexOf(it.getString(R.string.privacy_agreement))
            // Exclusive edges keep text typed next to a span out of it.
            ss.setSpan(
                PrivacyPolicyNoDialog.CustomClickableSpan(it, "user_agreement"),
                userStart,
                userStart + it.getString(R.string.user_agreement).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                PrivacyPolicyNoDialog.CustomClickableSpan(it, "privacy_agreement"),
                privacyStart, privacyStart + it.getString(R.string.privacy_agreement).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.userAgreement.text = ss
            // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
            binding.userAgreement.movementMethod = LinkMovementMethod.getInstance()
        }


        // Loading shows the activity's loading view and every other state dismisses it. A null
        // activity skips both. An activity that is not a BaseActivity makes the cast throw.
        loginStepOneViewModel.pageState.observe(this.viewLifecycleOwner) { state ->
            (this.activity as BaseActivity?)?.apply {
                if (state == PageState.Loading) {
                    showLoading()
                } else {
                    dismissLoading()
                }

            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Applied in onResume so the bar style is restored whenever this step returns to the
        // foreground.
        ImmersionBar.with(this, false)
            .transparentBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()
    }
}
