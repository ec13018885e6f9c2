/*
 * Runs a PreferenceRemover for the relayOrderId key against DataStoreHolder.getDataStore2, using
 * the application context. Because it is a suspend function, it must be called from a coroutine.
 */
package com.vellara.driver.ui

import app.store.DataStoreUtil
import com.vellara.driver.util.DataStoreHolder
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.PreferenceRemover

suspend fun relayOrderIdInitializer() {

    val context = VellaraDriverHelper.application
    val preferenceRemover = PreferenceRemover("relayOrderId", null)
    DataStoreUtil.runSuspend(DataStoreHolder.getDataStore2(context), preferenceRemover)
}
