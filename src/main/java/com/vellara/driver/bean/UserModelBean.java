/*
 * Wraps a ResponseBean with a Data record of a driver's settings and order preferences. Data
 * starts with "" for carType, driverId and both reservation times, and with Boolean.FALSE for
 * receiveLowerLevelOrdersEnabled. Its lists and its remaining object fields start as null, its
 * other booleans as false, and usageCount as 0. Some fields have setters, while allowPet,
 * estimatedOrderAmount, pickUpDistance, configOption, internationalTenantAndTaxi,
 * downwardOrderConfigList and tenantBusinessType can only be read. Every setter stores the given
 * reference as-is, with no copy or check. The outer data field is never assigned in this class, so
 * getData may return null.
 */
package com.vellara.driver.bean;

import java.util.List;

public final class UserModelBean extends ResponseBean {
    private Data data;

    public final Data getData() {
        return this.data;
    }

    @Override
    public String toString() {
        // The label printed is ServiceTimeBean, followed by " + " and ResponseBean's own string.
        return "ServiceTimeBean(data=" + this.data + ") + " + super.toString();
    }

    public static final class Data {
        /**
         * Defaults to "" rather than null, but setCarType accepts null and stores it unchanged.
         */
        private String carType = "";
        /**
         * Stays null until setDistrictList is called; callers iterating it must null-check.
         */
        private List<DistrictBean> districtList;
        private List<String> acceptOrderTypeList;
        private boolean allowPet;
        private String driverId = "";
        private String estimatedOrderAmount;
        private String pickUpDistance;
        private ConfigOption configOption;
        private boolean internationalTenantAndTaxi;
        private List<DownwardOrderConfigDTO> downwardOrderConfigList;
        /**
         * This is the only boxed flag. It starts as Boolean.FALSE, but the setter accepts null, so
         * unboxing the getter's result can throw NullPointerException.
         */
        private Boolean receiveLowerLevelOrdersEnabled = Boolean.FALSE;
        private boolean receiveSpecialPriceOrdersEnabled;
        /**
         * Reservation start and end times are kept as plain strings with no parsing or ordering
         * check between them.
         */
        private String reservationOrderEndTime = "";
        private boolean reservationOrderReminderEnabled;
        private String reservationOrderStartTime = "";
        /**
         * selectableModels holds full VehicleTypeDTO entries, while selectedModels holds plain
         * strings; the class keeps no link between the two lists, so callers must keep them
         * consistent.
         */
        private List<VehicleTypeDTO> selectableModels;
        private List<String> selectedModels;
        private boolean rideSharingEnabled;
        /**
         * Has no setter and is not printed by toString, so it never appears in log output of this
         * record.
         */
        private String tenantBusinessType;
        /**
         * Starts at 0 and is changed only through setUsageCount, which accepts any int, including
         * negatives.
         */
        private int usageCount;

        public final List<String> getAcceptOrderTypeList() {
            return this.acceptOrderTypeList;
        }

        /**
         * Boolean getters here use the get prefix rather than is, so frameworks that map
         * properties by name see getAllowPet and similar methods.
         */
        public final boolean getAllowPet() {
            return this.allowPet;
        }

        public final String getCarType() {
            return this.carType;
        }

        public final ConfigOption getConfigOption() {
            return this.configOption;
        }

        public final List<DistrictBean> getDistrictList() {
            return this.districtList;
        }

        public final List<DownwardOrderConfigDTO> getDownwardOrderConfigList() {
            return this.downwardOrderConfigList;
        }

        public final String getDriverId() {
            return this.driverId;
        }

        public final String getEstimatedOrderAmount() {
            return this.estimatedOrderAmount;
        }

        public final boolean getInternationalTenantAndTaxi() {
            return this.internationalTenantAndTaxi;
        }

        public final String getPickUpDistance() {
            return this.pickUpDistance;
        }

        public final Boolean getReceiveLowerLevelOrdersEnabled() {
            return this.receiveLowerLevelOrdersEnabled;
        }

        public final boolean getReceiveSpecialPriceOrdersEnabled() {
            return this.receiveSpecialPriceOrdersEnabled;
        }

        public final String getReservationOrderEndTime() {
            return this.reservationOrderEndTime;
        }

        public final boolean getReservationOrderReminderEnabled() {
            return this.reservationOrderReminderEnabled;
        }

        public final String getReservationOrderStartTime() {
            return this.reservationOrderStartTime;
        }

        public final boolean getRideSharingEnabled() {
            return this.rideSharingEnabled;
        }

        public final List<VehicleTypeDTO> getSelectableModels() {
            return this.selectableModels;
        }

        public final List<String> getSelectedModels() {
            return this.selectedModels;
        }

        public final String getTenantBusinessType() {
            return this.tenantBusinessType;
        }

        public final int getUsageCount() {
            return this.usageCount;
        }

        public final void setAcceptOrderTypeList(List<String> acceptOrderTypeList) {
            this.acceptOrderTypeList = acceptOrderTypeList;
        }

        public final void setCarType(String carType) {
            this.carType = carType;
        }

        public final void setDistrictList(List<DistrictBean> districtList) {
            this.districtList = districtList;
        }

        public final void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        /**
         * Storing null here replaces the FALSE default, and toString will then print
         * receiveLowerLevelOrdersEnabled=null.
         */
        public final void setReceiveLowerLevelOrdersEnabled(Boolean receiveLowerLevelOrdersEnabled) {
            this.receiveLowerLevelOrdersEnabled = receiveLowerLevelOrdersEnabled;
        }

        public final void setReceiveSpecialPriceOrdersEnabled(boolean receiveSpecialPriceOrdersEnabled) {
            this.receiveSpecialPriceOrdersEnabled = receiveSpecialPriceOrdersEnabled;
        }

        public final void setReservationOrderEndTime(String reservationOrderEndTime) {
            this.reservationOrderEndTime = reservationOrderEndTime;
        }

        public final void setReservationOrderReminderEnabled(boolean reservationOrderReminderEnabled) {
            this.reservationOrderReminderEnabled = reservationOrderReminderEnabled;
        }

        public final void setReservationOrderStartTime(String reservationOrderStartTime) {
            this.reservationOrderStartTime = reservationOrderStartTime;
        }

        public final void setRideSharingEnabled(boolean rideSharingEnabled) {
            this.rideSharingEnabled = rideSharingEnabled;
        }

        /**
         * The list is not copied, so later changes to the caller's list, such as toggling a
         * VehicleTypeDTO's selected flag, show up in this record.
         */
        public final void setSelectableModels(List<VehicleTypeDTO> selectableModels) {
            this.selectableModels = selectableModels;
        }

        public final void setSelectedModels(List<String> selectedModels) {
            this.selectedModels = selectedModels;
        }

        public final void setUsageCount(int usageCount) {
            this.usageCount = usageCount;
        }

        @Override
        public String toString() {
            // Prints each field except tenantBusinessType, with nothing quoted, so an empty
            // carType shows as carType= followed directly by a comma.
            StringBuilder sb = new StringBuilder("Data(carType=");
            sb.append(this.carType);
            sb.append(", driverId=");
            sb.append(this.driverId);
            sb.append(", receiveLowerLevelOrdersEnabled=");
            sb.append(this.receiveLowerLevelOrdersEnabled);
            sb.append(", receiveSpecialPriceOrdersEnabled=");
            sb.append(this.receiveSpecialPriceOrdersEnabled);
            sb.append(", reservationOrderEndTime=");
            sb.append(this.reservationOrderEndTime);
            sb.append(", reservationOrderReminderEnabled=");
            sb.append(this.reservationOrderReminderEnabled);
            sb.append(", reservationOrderStartTime=");
            sb.append(this.reservationOrderStartTime);
            sb.append(", selectableModels=");
            sb.append(this.selectableModels);
            sb.append(", selectedModels=");
            sb.append(this.selectedModels);
            sb.append(", rideSharingEnabled=");
            sb.append(this.rideSharingEnabled);
            sb.append(", usageCount=");
            sb.append(this.usageCount);
            sb.append(", districtList=");
            sb.append(this.districtList);
            sb.append(", acceptOrderTypeList=");
            sb.append(this.acceptOrderTypeList);
            sb.append(", allowPet=");
            sb.append(this.allowPet);
            sb.append(", estimatedOrderAmount=");
            sb.append(this.estimatedOrderAmount);
            sb.append(", pickUpDistance=");
            sb.append(this.pickUpDistance);
            sb.append(", configOption=");
            sb.append(this.configOption);
            sb.append(", internationalTenantAndTaxi=");
            sb.append(this.internationalTenantAndTaxi);
            sb.append(", downwardOrderConfigList=");
            sb.append(this.downwardOrderConfigList);
            sb.append(")");
            return sb.toString();
        }
    }
}
