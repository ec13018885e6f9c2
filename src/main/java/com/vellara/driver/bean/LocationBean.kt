/*
 * Mutable location sample holding coordinates, bearing and speed as strings plus a timestamp, with
 * hand-written equality and hashing over those five values.
 */
package com.vellara.driver.bean

class LocationBean {
    var time: Long = 0
    /**
     * Coordinates are text, so equality compares exact strings: "1.0" and "1.00" differ.
     */
    var longitude: String = ""
    var latitude: String = ""
    var bearing: String = ""
    var speed: String = ""
    var name: String = ""

    // name is not part of equality, hash code or string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a LocationBean.
        if (javaClass != other?.javaClass) return false
        other as LocationBean
        if (longitude != other.longitude) return false
        if (latitude != other.latitude) return false
        if (bearing != other.bearing) return false
        if (speed != other.speed) return false
        return time == other.time
    }

    override fun hashCode(): Int {
        // Uses the same five fields as equals, keeping the two consistent; mutating a field
        // changes the hash, so instances stored in hash sets or maps must not be changed.
        var result = longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + bearing.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationBean(longitude=$longitude, latitude=$latitude, bearing=$bearing, speed=$speed, time=$time)"
    }
}
