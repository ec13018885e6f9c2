/*
 * Lists five vehicle emission kinds, with the unspecified value first at ordinal 0; getEntries
 * returns a Kotlin EnumEntries list built once from values().
 */
package com.vellara.driver.bean;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum VehicleType {

    VEHICLE_EMISSION_TYPE_UNSPECIFIED,
    GASOLINE,
    ELECTRIC,
    HYBRID,
    DIESEL;

    // Cached view of all constants of this enum
    private static final EnumEntries<VehicleType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the same shared instance on every call instead of a new array each time, as values()
     * would.
     */
    public static EnumEntries<VehicleType> getEntries() {
        return $ENTRIES;
    }
}
