/*
 * Holds home screen state as LiveData and keeps the selected country code in step with the
 * driver's area code. It does this by collecting DriverManager.areaCode through ScopeHolder in
 * viewModelScope, so every area code emitted while that collection runs updates countryCode.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.ScopeHolder
import app.dialog.CountryCode

class DriverHomeViewModel(application: Application) : BaseViewModel(application) {
    var initialized = false
    val loading = MutableLiveData(false)
    val inputText = MutableLiveData("")
    val countryCode = MutableLiveData(CountryCode.COUNTRY_CODE_CH)

    init {
        ScopeHolder.launchInScope(viewModelScope) {
            DriverManager.areaCode.collect {
                // Only "852" selects Hong Kong; any other area code, empty included, selects China.
                countryCode.value = if (it == "852") CountryCode.COUNTRY_CODE_HK else CountryCode.COUNTRY_CODE_CH
            }
        }
    }
}
