package com.vellara.driver.bean;

import map.MapLoadedListener;

import geo.CoordinateConverter;

/**
 * Declaration order fixes ordinal() and the order of values(). Reordering or inserting constants
 * changes both.
 */
public enum VehicleType {

    VEHICLE_EMISSION_TYPE_UNSPECIFIED,
    GASOLINE,
    ELECTRIC,
    HYBRID,
    DIESEL;

    // Cached view of all constants of this enum
    private static final MapLoadedListener $ENTRIES = CoordinateConverter.entriesOf(values());

    /**
     * Returns the same object on every call.
     */
    public static MapLoadedListener getEntries() {
        return $ENTRIES;
    }
}
