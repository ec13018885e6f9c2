/*
 * Carries a heartbeat response: the ResponseBean base plus a nested Data record of driver, order
 * and message state. Every Data field is a boxed type, a String or a List, so any getter may
 * return null; callers must null-check before unboxing. Data is filled once through its
 * constructor and has no setters. Its lists are stored and returned by reference, so changes made
 * through a getter's list show up in the same Data. The outer data field is never assigned inside
 * the class, so getData can return null.
 */
package com.vellara.driver.bean;

import java.util.List;

public final class HeartbeatV2Bean extends ResponseBean {
    private Data data;

    public final Data getData() {
        return this.data;
    }

    @Override
    public String toString() {
        // Prints the label HeartbeatBean, then a literal " + ", then the base class's string; for
        // example, a null data gives HeartbeatBean(data=null) + followed by ResponseBean's text.
        return "HeartbeatBean(data=" + this.data + ") + " + super.toString();
    }

    public static final class Data {
        private final Long driverId;
        private final List<ImRecord> imRecords;
        private final Integer destinationChangeCount;
        private final Boolean newOrderFlag;
        private final Boolean newOrderNotifyFlag;
        private final Long orderId;
        private final Long relayOrderId;
        private final String relayPassengerPhone;
        private final String status;
        private final List<Integer> transferOrderNotifyFlag;
        private final List<String> transferOrderNotifyMsg;
        private final Integer unreadMsgCount;
        private final Boolean workStatus;

        /**
         * Arguments are positional, and their order differs from the field declaration order. Two
         * adjacent pairs share a type: destinationChangeCount with unreadMsgCount (Integer), and
         * newOrderFlag with newOrderNotifyFlag (Boolean). Swapping either pair still compiles and
         * silently mixes the values, so match call sites to this parameter order.
         */
        public Data(Long driverId, Boolean workStatus, Long orderId, String status, Long relayOrderId, String relayPassengerPhone, Integer destinationChangeCount, Integer unreadMsgCount, Boolean newOrderFlag, Boolean newOrderNotifyFlag, List<Integer> transferOrderNotifyFlag, List<String> transferOrderNotifyMsg, List<ImRecord> imRecords) {
            this.driverId = driverId;
            this.workStatus = workStatus;
            this.orderId = orderId;
            this.status = status;
            this.relayOrderId = relayOrderId;
            this.relayPassengerPhone = relayPassengerPhone;
            this.destinationChangeCount = destinationChangeCount;
            this.unreadMsgCount = unreadMsgCount;
            this.newOrderFlag = newOrderFlag;
            this.newOrderNotifyFlag = newOrderNotifyFlag;
            // The lists are not copied; the caller's list object becomes this record's list.
            this.transferOrderNotifyFlag = transferOrderNotifyFlag;
            this.transferOrderNotifyMsg = transferOrderNotifyMsg;
            this.imRecords = imRecords;
        }

        public final Integer getDestinationChangeCount() {
            return this.destinationChangeCount;
        }

        public final Long getDriverId() {
            return this.driverId;
        }

        public final List<ImRecord> getImRecords() {
            return this.imRecords;
        }

        public final Boolean getNewOrderFlag() {
            return this.newOrderFlag;
        }

        public final Boolean getNewOrderNotifyFlag() {
            return this.newOrderNotifyFlag;
        }

        public final Long getOrderId() {
            return this.orderId;
        }

        public final Long getRelayOrderId() {
            return this.relayOrderId;
        }

        public final String getRelayPassengerPhone() {
            return this.relayPassengerPhone;
        }

        public final String getStatus() {
            return this.status;
        }

        public final List<Integer> getTransferOrderNotifyFlag() {
            return this.transferOrderNotifyFlag;
        }

        public final List<String> getTransferOrderNotifyMsg() {
            return this.transferOrderNotifyMsg;
        }

        public final Integer getUnreadMsgCount() {
            return this.unreadMsgCount;
        }

        public final Boolean getWorkStatus() {
            return this.workStatus;
        }

        @Override
        public String toString() {
            // Fields are printed in constructor parameter order, and the lists appear through
            // their own toString, for example transferOrderNotifyFlag=[1, 0].
            return "Data(driverId=" + this.driverId + ", workStatus=" + this.workStatus + ", orderId=" + this.orderId + ", status=" + this.status + ", relayOrderId=" + this.relayOrderId + ", relayPassengerPhone=" + this.relayPassengerPhone + ", destinationChangeCount=" + this.destinationChangeCount + ", unreadMsgCount=" + this.unreadMsgCount + ", newOrderFlag=" + this.newOrderFlag + ", newOrderNotifyFlag=" + this.newOrderNotifyFlag + ", transferOrderNotifyFlag=" + this.transferOrderNotifyFlag + ", transferOrderNotifyMsg=" + this.transferOrderNotifyMsg + ", imRecords=" + this.imRecords + ")";
        }
    }
}
