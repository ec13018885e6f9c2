package com.vellara.driver.viewmodel

import android.app.Application
import com.vellara.driver.bean.DriverOrderBean
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each flow starts as null or empty. pickupAddress and remark are nullable but start as empty
 * strings.
 */
class OrderInfoViewModel(application: Application) : BaseViewModel(application) {

    val orderDetail = MutableStateFlow<DriverOrderBean.Data?>(null)
    val driverInfo = MutableStateFlow<Any?>(null)
    val orderInfo = MutableStateFlow<Any?>(null)
    val routeList = MutableStateFlow<List<Any>>(emptyList())
    val pickupAddress = MutableStateFlow<String?>("")
    val dropoffInfo = MutableStateFlow<Any?>(null)
    val remark = MutableStateFlow<String?>("")
    val contactPhone = MutableStateFlow<String>("")
    val couponCode = MutableStateFlow<String>("")
}
