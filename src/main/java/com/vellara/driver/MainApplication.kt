package com.vellara.driver

import android.app.Application
import android.os.Handler
import com.iflytek.tts.TtsManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.dokit.ServerManager
import config.AppEnvs

/**
 * The application named in the manifest: starts the driver SDK with this build's tenant and picks
 * the server.
 */
class MainApplication : Application() {

    // Set while an order page is being opened, so a second tap does not open it twice.
    var isGoProcessOrder = false

    override fun onCreate() {
        super.onCreate()
        instances = this
        VellaraDriverHelper.init(this, BuildConfig.DEBUG, BuildConfig.TENANTID, false, BuildConfig.WX_APPID)
        // The server setting (ServerManager) names the server to talk to; AppConfig reads it.
        // Without it the release build talks to the production hosts.
        if (ServerManager.loadServerConfig(this) == null) {
            VellaraDriverHelper.changeBaseUrl(AppEnvs.PROD)
        }
        VellaraDriverHelper.initFaceVerify(BuildConfig.FACE_APPID, BuildConfig.FACE_LICENCE)
        TtsManager.instance.initTts(this, BuildConfig.TTS_APPID)
    }

    companion object {
        lateinit var instances: MainApplication

        @JvmName("requireInstances")
        fun getInstances(): MainApplication = instances

        val mainHandle: Handler
            get() = VellaraDriverHelper.mainHandle

        val mainHandleID: Int
            get() = VellaraDriverHelper.mainHandleID
    }
}
