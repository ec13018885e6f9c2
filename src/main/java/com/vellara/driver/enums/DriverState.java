/*
 * Lists five driver states; getEntries returns one entry list built from values() at class load,
 * the same object on every call.
 */
package com.vellara.driver.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DriverState {
    UNBOUND,
    SEALING,
    RESTING, // 休息中
    LISTENING, // 听单中
    IN_SERVICE // 服务中
    ;

    private static final EnumEntries<DriverState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DriverState> getEntries() {
        return $ENTRIES;
    }
}
