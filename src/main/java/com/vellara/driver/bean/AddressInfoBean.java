/*
 * Holds one place as six strings: an address, extra address detail, longitude, latitude, a city id
 * and a city name. The class has no setters and only one constructor, and that constructor sets
 * every field to the empty string. So through this class's own code, each getter returns "".
 * Coordinates are kept as text, so any caller doing arithmetic must parse them first.
 */
package com.vellara.driver.bean;

public final class AddressInfoBean {
    private final String address;
    private final String addressDetail;
    private final String longitude;
    private final String latitude;
    private final String cityId;
    private final String cityName;

    // Defaults are set here so they are not compile-time constants inlined into the getters
    public AddressInfoBean() {
        this.address = "";
        this.addressDetail = "";
        this.longitude = "";
        this.latitude = "";
        this.cityId = "";
        this.cityName = "";
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getAddressDetail() {
        return this.addressDetail;
    }

    public final String getCityId() {
        return this.cityId;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an empty field stays visible; an all-default
        // instance prints AddressInfoBean(address='', addressDetail='', longitude='', latitude='',
        // cityId='', cityName='').
        StringBuilder sb = new StringBuilder("AddressInfoBean(address='");
        sb.append(this.address);
        sb.append("', addressDetail='");
        sb.append(this.addressDetail);
        sb.append("', longitude='");
        sb.append(this.longitude);
        sb.append("', latitude='");
        sb.append(this.latitude);
        sb.append("', cityId='");
        sb.append(this.cityId);
        sb.append("', cityName='");
        return sb.append(this.cityName).append("')").toString();
    }
}
