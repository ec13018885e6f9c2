/*
 * Collects the view model's newOrderNotice into an OrderNotifyCollector while the fragment is at
 * least CREATED. Notices therefore keep being handled after the fragment stops, and collection
 * ends only when it is destroyed.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class OrderNotifyLaunchCoroutine(private val owner: HomeFragment) {
    
    suspend fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CollectOrderNotifyCoroutine(owner).invoke()
        }
    }
    
    class CollectOrderNotifyCoroutine(private val owner: HomeFragment) {
        suspend fun invoke() {
            owner.viewModel.newOrderNotice.collect(OrderNotifyCollector(owner))
        }
    }
}
