/*
 * Loads each emitted driverLogoUrl into the fragment's logoImage with Glide; a null value passes
 * null to load.
 */
package com.vellara.driver.ui.login

import com.bumptech.glide.Glide
import com.vellara.driver.bean.LogoInfoBean
import kotlinx.coroutines.flow.FlowCollector

class LogoCollector(
    private val fragment: LoginStepOneFragment,
) : FlowCollector<LogoInfoBean.Data?> {
    override suspend fun emit(value: LogoInfoBean.Data?) {
        Glide.with(fragment)
            .asDrawable()
            .load(value?.driverLogoUrl)
            .into(fragment.binding.logoImage)
    }
}
