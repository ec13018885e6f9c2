/*
 * Extends ResponseBean with a nested Data payload holding a code, a message and a supplier phone;
 * each level prints its own fields.
 */
package com.vellara.driver.bean

class CancelPolicyBean : ResponseBean(){
    /**
     * Null by default, and the private setter means only this class can assign it.
     */
    var data: Data? = null
        private set

    class Data {
        var code: Int = 0
        var msg: String = ""

        /**
         * 运营商电话
         */
        var supplierHeadPhone: String? = ""

        override fun toString(): String {
            return "Data(code=$code, msg='$msg', supplierHeadPhone=$supplierHeadPhone)"
        }
    }

    override fun toString(): String {
        return "CancelPolicyBean(data=$data)"
    }
}
