/*
 * Announces a relay order with an audio clip and records its id so the same id is not announced
 * twice. The clip plays only for a positive id that differs from both the last value replayed by
 * loginFailureEvents and the copy stored under "relayOrderId"; the id is then emitted, persisted
 * and the phone emitted whatever the outcome.
 */
package com.vellara.driver.service

import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.DataStoreHolder
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.ScopeHolder
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.player.ExoPlayerUtil

suspend fun relayOrderReceived(
    relayOrderId: Long,
    relayPassengerPhone: String?
) {
    val dataStore2 =
        DataStoreHolder.getDataStore2(VellaraDriverHelper.getApplication())
    val storedRelayOrderId: Long? = dataStore2.data.map { it[longPreferencesKey("relayOrderId")] }.first()
    if (relayOrderId > 0) {
        val lastRelayOrderId: Long? = DriverManager.loginFailureEvents.replayCache.lastOrNull()
        // Example: stored 42 and heartbeat 42 gives no sound, while 43 plays and stores 43; a zero
        // id is stored too, so a later 42 plays again.
        if ((lastRelayOrderId == null || lastRelayOrderId != relayOrderId) && (storedRelayOrderId == null || relayOrderId != storedRelayOrderId)) {
            val builder = StringBuilder("https://audio.example/recording/cn/RelayOrderReceived-")
            val language = Locale.getDefault().toLanguageTag()
            Log.d("getSystemLanguage", "language：$language")
            val res = if (!language.contains("Hans") && language != "zh-CN") {
                "zh-TW"
            } else {
                "zh"
            }
            Log.d("getSystemLanguage", "res：$res")
            builder.append(res)
            val urls = arrayOf(builder.append(".mp3").toString())
            // Throwing here skips the emits and the store below, so the id is not recorded.
            if (!ExoPlayerUtil.isInitialized) {
                throw IllegalStateException("ExoPlayerUtil is not initialized")
            }
            ScopeHolder.runOnMainThread { ExoPlayerUtil.play(urls) }
        }
    }
    DriverManager.loginFailureEvents.tryEmit(relayOrderId)
    val dataStore22 =
        DataStoreHolder.getDataStore2(VellaraDriverHelper.getApplication())
    dataStore22.edit { it[longPreferencesKey("relayOrderId")] = relayOrderId }
    DriverManager.orderDetail.tryEmit(relayPassengerPhone)
}
