/*
 * Models the login response: beyond what ResponseBean carries, it holds an optional payload with a
 * token and a list of driver entries, each pairing a driver with a vehicle team that carries its
 * own list of city code/message pairs. Most properties are read-only or have private setters and
 * non-null defaults, so outside code reads them but cannot assign them.
 */
package com.vellara.driver.bean

class LoginBean : ResponseBean() {

    /**
     * Stays null until a payload is present, so callers must null-check before reading the token
     * or driver list.
     */
    var data: Data? = null
        private set

    class Data {
        val token: String = ""
        val driverInfos: List<DriverInfo> = arrayListOf()
    }

    class DriverInfo {

        /**
         * Both driver and vehicleTeam default to null, so an entry may lack either part.
         */
        var driver: Driver? = null
            private set

        var vehicleTeam: VehicleTeam? = null
            private set

        override fun toString(): String {
            return "DriverInfo(driver=$driver, vehicleTeam=$vehicleTeam)"
        }
    }

    class Driver {
        val areaCode: String = "" // 区号
        val desensitizePhone: String = "" // 司机电话
        var driverId: Long = 0L // 司机id
            private set
        var name: String = "" // 司机姓名
        var phone: String = "" // 司机电话
        val driverName: String = ""
        var id: Int = 0
            private set
        /**
         * Defaults to false, so a driver reads as offline unless the value is set.
         */
        var isOnline: Boolean = false
            private set

        override fun toString(): String {
            return "Driver(areaCode='$areaCode', desensitizePhone='$desensitizePhone', driverId=$driverId, name='$name', phone='$phone', id=$id, isOnline=$isOnline)"
        }
    }


    class VehicleTeam {
        var approvalCode: Int = 0
            private set
        val approvalStatus: String = ""
        var approvalType: Int = 0
            private set
        val createTime: String = ""
        var status: Boolean = false
            private set

        val companyPhone: String = "" // 司机公司电话
        val companyPhoneAreaCode: String = "" // 司机公司区号
        val supplierAdminPhone: String = ""
        val vehicleTeamId: String = ""
        val vehicleTeamName: String = ""
        val currency: String = ""
        val serviceOnline: String = ""

        var cityList: List<DriverCity>? = null
            private set
        /**
         * Unlike most fields here, this is publicly settable and nullable, so it can be 0 or null.
         */
        var decimalScale: Int? = 0

        override fun toString(): String {
            return "VehicleTeam(approvalCode=$approvalCode, approvalStatus='$approvalStatus', approvalType=$approvalType, createTime='$createTime', status=$status, companyPhone='$companyPhone', companyPhoneAreaCode='$companyPhoneAreaCode', supplierAdminPhone='$supplierAdminPhone', vehicleTeamId='$vehicleTeamId', vehicleTeamName='$vehicleTeamName', currency='$currency', serviceOnline='$serviceOnline', cityList=$cityList, decimalScale=$decimalScale)"
        }
    }

    /**
     * As a data class, two cities with the same message and code compare equal.
     */
    data class DriverCity(val message: String, val code: String) {
        override fun toString(): String {
            return "DriverCity(message=$message, code=$code)"
        }
    }
}
