/*
 * Collects invitationDetail into an InvitationTextCollector only while the fragment is resumed;
 * collection restarts on each resume, and invoke suspends until destruction.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class InvitationDetailResumeLauncher(private val owner: HomeFragment) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            owner.viewModel.invitationDetail.collect(
                InvitationTextCollector(
                    owner
                )
            )
        }
    }
}
