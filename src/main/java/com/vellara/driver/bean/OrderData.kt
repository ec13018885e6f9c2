/*
 * Holds one order's fields: times, addresses, fees, vehicle and service details, plus service tip
 * values. Every property is a public var with a default, so a new instance starts as an empty
 * order in the SUBMIT state and is filled in field by field.
 */
package com.vellara.driver.bean

import com.vellara.driver.enums.OrderState
import java.math.BigDecimal

class OrderData {

    /**
     * vip 优先标签
     */
    var vip: Int = 0

    var timeType: Int = 0

    var flightNumber: String? = null

    /**
     * 订单状态
     */
    var orderState = OrderState.SUBMIT

    /**
     * 预约时间
     */
    var useTimeMillis: Long = 0

    var useTimeText: String = ""


    /**
     * Stays 0 until an order id is assigned.
     */
    var driverOrderId: Long = 0L

    /**
     * 出发地
     */
    var startAddress: String = ""

    /**
     * 目的地
     */
    var endAddress: String = ""

    /**
     * 乘客电话
     */
    var passengerVirtualPhone: String? = ""

    var businessType: Int = 0

    var totalFee: Double = 0.0

    var vehicleType: Int = 0

    var vehicleTypeDesc: String? = ""


    /**
     * 接驾距离
     */
    var pickupDistance: Int? = null

    /**
     * 子服务
     */
    var subtype: Int = 0

    var channelShortName: String? = null

    /**
     * 车牌号
     */
    var vehicleNumber: String? = null

    var userTimeDayText: String = ""

    var userTimeText: String = ""

    /**
     * 清关口岸
     */
    var clearancePortName: String? = null

    var estimatedDistance: String = ""

    var incomeType: String = ""

    /**
     * Kept as a BigDecimal so the amount stays an exact decimal, unlike totalFee, which is a
     * Double.
     */
    var driverTotalFee: BigDecimal = BigDecimal(0)

    var currency: String = ""

    var inService: Boolean = false

    /**
     * 调度时间
     */
    var dispatchedTime: String = ""

    /**
     * These tip values are plain integers that default to 0 when unset.
     */
    var serviceTipsbg: Int = 0
    var serviceTips: String = ""
    var serviceTipsColor: Int = 0
    var serviceTipsIcon: Int = 0
    /**
     * Defaults to true, unlike the other flags here, so a mismatch must be set explicitly.
     */
    var isVehicleNumberSame: Boolean = true
}
