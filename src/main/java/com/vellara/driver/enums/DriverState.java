package com.vellara.driver.enums;

import D5.a_2;

import a.b_2;

public enum DriverState {
    UNBOUND,
    SEALING,
    RESTING, // 休息中
    LISTENING, // 听单中
    IN_SERVICE // 服务中
    ;

    /**
     * Built once from values(), so every getEntries() call returns the same shared object.
     */
    private static final a_2 $ENTRIES = b_2.j(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
