/*
 * Describes one selectable vehicle as a mutable entry: an id, a name, and selected and current
 * flags. The strings start as "" but their setters store whatever is passed, including null. Both
 * flags start false.
 */
package com.vellara.driver.bean;

public final class VehicleTypeDTO {
    private String vehicleId = "";
    private String vehicleName = "";
    private boolean isSelected;
    private boolean isCurrent;

    public final String getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleName() {
        return this.vehicleName;
    }

    /**
     * The field names isCurrent and isSelected map to the accessors isCurrent/setCurrent and
     * isSelected/setSelected, without repeating the is prefix in the setters.
     */
    public final boolean isCurrent() {
        return this.isCurrent;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    @Override
    public String toString() {
        // Nothing is quoted, so a default entry prints VehicleTypeDTO(vehicleId=, vehicleName=,
        // isSelected=false, isCurrent=false).
        StringBuilder sb = new StringBuilder("VehicleTypeDTO(vehicleId=");
        sb.append(this.vehicleId);
        sb.append(", vehicleName=");
        sb.append(this.vehicleName);
        sb.append(", isSelected=");
        sb.append(this.isSelected);
        sb.append(", isCurrent=");
        return sb.append(this.isCurrent).append(')').toString();
    }
}
