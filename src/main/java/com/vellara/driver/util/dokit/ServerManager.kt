package com.vellara.driver.util.dokit

import android.content.Context

object ServerManager {

    const val TAG = "ServerManager"

    /**
     * The server setting: this system property holds the root URL of the server to use, for
     * example http://127.0.0.1:8080/ for the stand-in server.
     */
    const val SERVER_URL_PROPERTY = "vellara.server.url"

    /**
     * The public key (X.509, Base64) of the server named by SERVER_URL_PROPERTY, which the request
     * bodies are encrypted with (DateRsaUtils.encryptRsa).
     */
    const val PUBLIC_KEY_PROPERTY = "vellara.server.publicKey"

    /**
     * Nullable return, so callers must handle the case where no config is available.
     */
    fun loadServerConfig(context: Context?): ServerConfig? {
        val url = System.getProperty(SERVER_URL_PROPERTY)
        if (url.isNullOrEmpty()) {
            return null
        }
        val root = if (url.endsWith("/")) url else "$url/"
        val config = ServerConfig(TAG)
        config.baseUrl = root + "api/driver/"
        config.h5MainUrl = root
        return config
    }
}
