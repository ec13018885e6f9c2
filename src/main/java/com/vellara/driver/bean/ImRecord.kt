/*
 * Immutable record pairing a driver order id with a message title, content and passenger virtual
 * phone.
 */
package com.vellara.driver.bean

data class ImRecord(val driverOrderId:Long,val content:String,val title:String,val passengerVirtualPhone:String) {
}
