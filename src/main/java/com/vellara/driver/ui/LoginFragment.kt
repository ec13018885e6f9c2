/*
 * Hosts the login steps as child fragments in the content container, switching between them
 * whenever the activity-scoped LoginViewModel publishes a new loginStepState. The observer is tied
 * to the view lifecycle, so it is registered again each time the view is created. On each state it
 * replaces the container only when the wanted step is not already shown. LOGIN_STEP_TWO selects
 * LoginStepTwoFragment, and every other state selects LoginStepOneFragment.
 */
package com.vellara.driver.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import com.vellara.driver.R
import com.vellara.driver.base.BaseFragment
import app.ui.binding.ContainerBinding3 as FragmentLoginBinding
import com.vellara.driver.viewmodel.LoginViewModel

class LoginFragment : BaseFragment() {

    companion object {
        val TAG: String = LoginFragment::class.java.simpleName
    }

    /**
     * Scoped to the activity, so LoginStepOneFragment and LoginFragmentTest share this same
     * LoginViewModel instance.
     */
    private val loginViewModel: LoginViewModel by viewModels({ requireActivity() })

    private lateinit var binding: FragmentLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        // Lets LiveData-bound expressions in the layout update, and stops them when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        loginViewModel.loginStepState.observe(viewLifecycleOwner) { stepState ->
            if (stepState == LoginViewModel.LoginStepState.LOGIN_STEP_TWO) {
                // Step two is added only when getFragment returns null for it and the container
                // does not already hold one, so repeated emissions do not recreate it.
                if (getFragment(LoginStepTwoFragment::class.java) == null) {
                    val currentFragment =
                        childFragmentManager.findFragmentById(R.id.content)
                    if (currentFragment == null || currentFragment !is LoginStepTwoFragment) {
                        // commitAllowingStateLoss lets the swap run after state has been saved,
                        // but such a swap may be lost on restore.
                        childFragmentManager
                            .beginTransaction()
                            .replace(R.id.content, LoginStepTwoFragment())
                            .commitAllowingStateLoss()
                    }
                }
            } else {
                // Covers every state other than LOGIN_STEP_TWO.
                if (getFragment(LoginStepOneFragment::class.java) == null) {
                    childFragmentManager
                        .beginTransaction()
                        .replace(R.id.content, LoginStepOneFragment())
                        .commitAllowingStateLoss()
                }
            }
        }
        return binding.root
    }


}
