/*
 * Hosts PayoutMethodsFragment in the content container and primes the shared DriverOrderViewModel
 * with the order id from the launching intent's bundle.
 */
package com.vellara.driver.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ContainerBinding2
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.viewmodel.DriverOrderViewModel
import kotlinx.coroutines.launch
import com.vellara.driver.R
import app.res.ViewIds

class PayoutMethodsActivity : BaseDriverActivity() {
    lateinit var binding: ContainerBinding2
    val viewModel: DriverOrderViewModel by viewModels()
    val contentFragment = PayoutMethodsFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContainerBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        // With no "bundle" extra the coroutine returns and the view model is left untouched; a
        // bundle without driverOrderId reads as 0.
        lifecycleScope.launch {
            val bundle: Bundle = intent.getBundleExtra("bundle") ?: return@launch
            val id = bundle.getLong("driverOrderId")
            viewModel.orderIdFlow.emit(id)
            viewModel.refreshOrder()
            // currentCityId is set only after refreshOrder is called, and an absent pageSource
            // gives an empty string.
            viewModel.currentCityId = bundle.getString("pageSource", "")
        }
        // The fragment is added only when findFragment finds none, so a recreated activity keeps
        // its existing fragment instead of getting a second one.
        if (findFragment(PayoutMethodsFragment::class.java) == null) {
            val tx = supportFragmentManager.beginTransaction()
            contentFragment.cancelable = true
            tx.setCustomAnimations(
                R.anim.frag_in_animation,
                R.anim.frag_out_animation
            )
            tx.replace(ViewIds.content, contentFragment)
            tx.commitAllowingStateLoss()
        }
    }
}
