/*
 * Holds a driver order answer: the base code and message plus one optional Data, whose fields
 * other beans reuse, as OrderHallBean.Data extends it and OrderConfirmListBean lists it.
 */
package com.vellara.driver.bean

import java.math.BigDecimal

/**
 * A driver's order as the server answers it (order detail, order push, cancel).
 */
class DriverOrderBean : ResponseBean() {
    /**
     * Null when the answer carries no order, so callers must check it before reading any field.
     */
    var data: Data? = null

    /**
     * Open so OrderHallBean.Data can add hall fields such as the countdown and total fee; the
     * non-null fields start at zero, false or an empty string rather than null.
     */
    open class Data {
        var driverOrderId: Long = 0L
        var userOrderId: Long = 0L
        var channelOrderId: String? = null
        var orderStatus: String = ""
        var timeType: Int = 0
        var businessType: Int = 0
        var subtype: Int = 0
        var useTime: String = ""
        var dispatchedTime: String? = null
        var updateTime: String? = null
        var startAddress: AddressInfoBean? = null
        var endAddress: AddressInfoBean? = null
        var price: OrderPriceBean? = null
        var costs: List<OrderCostDetailBean>? = null
        var fixPriceAmount: BigDecimal? = null
        var afterCommissionCost: BigDecimal? = null
        var includeAdditionalFee: Boolean? = null
        var riskControlStatus: String? = null
        var countdown: Int? = null
        var vip: Int = 0
        var flightNumber: String? = null
        var passengerVirtualPhone: String? = null
        var lastFourDigits: String? = null
        var channelShortName: String? = null
        var vehicleType: Int = 0
        var vehicleTypeDesc: String? = null
        var vehicleNumber: String? = null
        var energyType: Int? = null
        var estimatedDistance: Int? = null
        var pickupDistance: Int? = null
        var clearancePortId: Int? = null
        var clearancePortName: String? = null
        /**
         * The port coordinates are strings, empty by default, not numbers like the trip distances.
         */
        var clearancePortLatitude: String = ""
        var clearancePortLongitude: String = ""
        var payStatus: Int = 0
        var settlementStatus: Int = 0
        var paymentResult: Boolean = false
        var cashAble: Boolean = false
        var offlinePaymentWaiteTime: Long = 0L
        var tipFeeMsg: String? = null
        var abnormalFreeze: Int = 0
        var freezeTime: Int? = null
        var late: Boolean? = null
        var supportIm: Boolean = false
        var relayOrderModel: RelayOrderModel? = null
        var modifyDestinationModel: ModifyDestinationModel? = null

        /**
         * Prints only the ids, status, types, time, addresses and price, leaving the other fields
         * out of logs.
         */
        override fun toString(): String {
            return "Data(driverOrderId=$driverOrderId, userOrderId=$userOrderId, orderStatus='$orderStatus', timeType=$timeType, businessType=$businessType, subtype=$subtype, useTime='$useTime', startAddress=$startAddress, endAddress=$endAddress, price=$price)"
        }
    }

    class RelayOrderModel {
        var relayOrderId: Long = 0L
        var relayPassengerVirtualPhone: String? = null
    }

    class ModifyDestinationModel {
        var destinationChangeCount: Int = 0
    }

    /**
     * Prefixes the order data to the base class string, so logs show code and message too.
     */
    override fun toString(): String {
        return "DriverOrderBean(data=$data) + ${super.toString()}"
    }
}
