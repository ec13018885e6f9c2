/*
 * Holds an order's price summary: a currency code, a list of detail lines, four BigDecimal totals
 * and an optional dispatch fee string. The only setter-like access is through the list, since no
 * setter exists. The totals start at zero, the currency at "", and the dispatch fee at null.
 */
package com.vellara.driver.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class OrderPriceBean {
    private final String currency;
    /**
     * The list is created empty and the field is final. Because getPriceDetail hands out this same
     * list, callers add detail lines to it directly rather than replacing it.
     */
    private final List<OrderPriceDetailBean> priceDetail = new ArrayList<>();
    /**
     * new BigDecimal(0) has scale 0, so each total prints as 0 rather than 0.00.
     */
    private final BigDecimal totalFee = new BigDecimal(0);
    private final BigDecimal driverTotalFee = new BigDecimal(0);
    private final BigDecimal realTotalFee = new BigDecimal(0);
    private final BigDecimal foreignTotalFee = new BigDecimal(0);
    /**
     * Unlike the other fields this starts as null, so toString shows additionalDispatchFee=null
     * and callers must null-check before parsing it.
     */
    private String additionalDispatchFee = null;

    // Default is set here so it is not a compile-time constant inlined into the getter
    public OrderPriceBean() {
        this.currency = "";
    }

    public final String getAdditionalDispatchFee() {
        return this.additionalDispatchFee;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final BigDecimal getDriverTotalFee() {
        return this.driverTotalFee;
    }

    public final BigDecimal getForeignTotalFee() {
        return this.foreignTotalFee;
    }

    public final List<OrderPriceDetailBean> getPriceDetail() {
        return this.priceDetail;
    }

    public final BigDecimal getRealTotalFee() {
        return this.realTotalFee;
    }

    public final BigDecimal getTotalFee() {
        return this.totalFee;
    }

    @Override
    public String toString() {
        // Only currency is quoted; the list prints in brackets, so a fresh instance reads
        // OrderPriceBean(currency='', priceDetail=[], totalFee=0, ...,
        // additionalDispatchFee=null).
        StringBuilder sb = new StringBuilder("OrderPriceBean(currency='");
        sb.append(this.currency);
        sb.append("', priceDetail=");
        sb.append(this.priceDetail);
        sb.append(", totalFee=");
        sb.append(this.totalFee);
        sb.append(", driverTotalFee=");
        sb.append(this.driverTotalFee);
        sb.append(", realTotalFee=");
        sb.append(this.realTotalFee);
        sb.append(", foreignTotalFee=");
        sb.append(this.foreignTotalFee);
        sb.append(", additionalDispatchFee=");
        return sb.append(this.additionalDispatchFee).append(')').toString();
    }
}
