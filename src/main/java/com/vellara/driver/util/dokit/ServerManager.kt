package com.vellara.driver.util.dokit

import android.content.Context

object ServerManager {

    const val TAG = "ServerManager"

    /**
     * Nullable return, so callers must handle the case where no config is available.
     */
    fun loadServerConfig(context: Context): ServerConfig? {
        return null
    }
}
