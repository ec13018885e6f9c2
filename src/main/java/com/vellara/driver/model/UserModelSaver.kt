/*
 * Saves each non-null user model config a flow emits: emit passes it to saveUserModel, which
 * serializes it with Gson and writes it through PreferenceStringWriter under the key
 * "userModelConfig".
 */
package com.vellara.driver.model

import android.util.Log
import com.google.gson.Gson
import com.vellara.driver.bean.UserModelBean
import androidx.datastore.preferences.core.edit
import com.vellara.driver.util.DataStoreHolder
import com.vellara.driver.util.PreferenceStringWriter
import kotlinx.coroutines.flow.FlowCollector

object UserModelSaver :
    FlowCollector<UserModelBean.Data?> {
    override suspend fun emit(value: UserModelBean.Data?) {
        saveUserModel(value)
    }

    suspend fun saveUserModel(
        data: UserModelBean.Data?
    ) {
        // Null data writes nothing, so any stored value stays in place.
        if (null == data) {
            return
        }
        // Any exception is only logged, so saveUserModel returns normally after an error.
        try {
            val s = Gson().toJson(data)
            DataStoreHolder.getDataStore2(DriverManager.application).edit(
                PreferenceStringWriter(s, "userModelConfig")
            )
        } catch (e: Exception) {
            Log.d("DriverManager", "保存userModelConfig   $e")
        }
    }
}
