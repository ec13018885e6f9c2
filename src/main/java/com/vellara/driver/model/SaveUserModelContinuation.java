/*
 * Resumes userModelSaver.saveUserModel: invokeSuspend keeps the resumed value in result, sets
 * label's top bit and calls saveUserModel again with a null first argument and this object.
 */
package com.vellara.driver.model;

public final class SaveUserModelContinuation extends C5.c_2 {
    int label;
    Object result;
    final UserModelSaver userModelSaver;

    public SaveUserModelContinuation(UserModelSaver userModelSaver2, B5.g_2 $completion) {
        super($completion);
        this.userModelSaver = userModelSaver2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.userModelSaver.saveUserModel(null, this);
    }
}
