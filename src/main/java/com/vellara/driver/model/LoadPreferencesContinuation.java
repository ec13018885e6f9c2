/*
 * Resumes DriverManager.loadPreferences: invokeSuspend stores the resumed value in result, sets
 * label's top bit and re-enters loadPreferences with this object, which carries the saved state.
 */
package com.vellara.driver.model;

public final class LoadPreferencesContinuation extends C5.c_2 {
    int label;
    Object result;
    final DriverManager driverManager;

    public LoadPreferencesContinuation(DriverManager driverManager2, B5.g_2 $completion) {
        super($completion);
        this.driverManager = driverManager2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return DriverManager.loadPreferences(this.driverManager, this);
    }
}
