/*
 * Adds to OrderPriceDetailBean a settable waived flag and a maxValue that has no setter and stays
 * 0 unless set elsewhere; toString reports only maxValue, leaving out isWaived and every inherited
 * field.
 */
package com.vellara.driver.bean;

public final class OrderCostDetailBean extends OrderPriceDetailBean {
    private boolean isWaived;
    private int maxValue;

    public final int getMaxValue() {
        return this.maxValue;
    }

    public final boolean isWaived() {
        return this.isWaived;
    }

    public final void setWaived(boolean isWaived) {
        this.isWaived = isWaived;
    }

    @Override
    public String toString() {
        return new StringBuilder("OrderCostDetailBean(maxValue=").append(this.maxValue).append(')').toString();
    }
}
