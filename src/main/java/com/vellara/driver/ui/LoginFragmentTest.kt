/*
 * Shows a screen with three buttons, wired in onViewCreated after onCreateView has assigned the
 * binding. Login and test-login taps go to the activity-scoped LoginViewModel. The country-code
 * button opens a CountryCodeDialog and logs the code the user picks through TLogService; the
 * choice is not kept anywhere else.
 */
package com.vellara.driver.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import com.alibaba.ha.adapter.service.tlog.TLogService
import com.vellara.driver.R
import com.vellara.driver.base.BaseFragment
import app.ui.binding.LoginBinding as FragmentLoginTestBinding
import com.vellara.driver.ui.dialog.CountryCodeDialog
import com.vellara.driver.viewmodel.LoginViewModel

class LoginFragmentTest : BaseFragment() {

    companion object {
        val TAG: String = LoginFragmentTest::class.java.simpleName
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLoginTestBinding

    private val dataList = mutableListOf("a", "b", "c")

    /**
     * The same activity-scoped instance that LoginFragment observes for step changes.
     */
    private val loginViewModel: LoginViewModel by viewModels({ requireActivity() })


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_test, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe to use binding here because onViewCreated runs after onCreateView has returned.
        binding.btnLogin.setOnClickListener {
            loginViewModel.loginClick()
        }
        binding.btnLoginTest.setOnClickListener {
            loginViewModel.loginTest()
        }
        binding.btnCountryCode.setOnClickListener {
            TLogService.logv("MODULE", TAG, "select country code")
            // A new dialog and listener are built on every tap; nothing holds them after the
            // dialog is shown.
            val dialog = CountryCodeDialog(it.context)
            dialog.setCountryCodeChangeListener(object : CountryCodeDialog.OnCountryCodeClickListener {
                // Only logs the selected code.
                override fun onCountryCodeClick(code: CountryCodeDialog.CountryCode) {
                    TLogService.logv("MODULE", TAG, code.toString())
                }

            })
            dialog.showDialog()
        }
    }

}
