/*
 * Sets up crash reporting, remote logging, performance monitoring and analytics through the
 * platform's helper libraries. getAppKeySecret reads the app key and secret from the manifest
 * meta-data into the shared companion fields. initHa and initManAnalytics pass those fields on as
 * they stand, so getAppKeySecret has to run first, or both receive the default null.
 * reportCustomException forwards a caught exception to the crash service.
 */
package com.vellara.driver.util

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log

import com.alibaba.ha.adapter.AliHaAdapter
import com.alibaba.ha.adapter.AliHaConfig
import com.alibaba.ha.adapter.Plugin
import com.alibaba.ha.adapter.service.tlog.TLogLevel
import com.alibaba.ha.adapter.service.tlog.TLogService
import com.alibaba.sdk.android.man.MANServiceProvider

class AliHelper {
    companion object {
        private val TAG = AliHelper::class.java.simpleName


        private const val APP_KEY_META = "com.alibaba.app.appkey"
        private const val APP_SECRET_META = "com.alibaba.app.appsecret"
        var appKey: String? = null
        var appSecret: String? = null

        //rsa加密公钥
        private const val TLOG_RSASECRET =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCuYlXQF3HCdl70+VYyJ18pOFGz/YMjSJV0y2faGrtTXOnqiM2uVkZEacF52ehs0I63F78kpwxhOKR27+uXTTa5Dku+xBmRecowlDTZ8vP0Tn4WR4Ei7RXaZZlx4Zfk8oVokAe0gxt7YTSbh880Nzca20mzonuYHMM3jc7hVugq0wIDAQAB"

        fun getAppKeySecret(application: Application) {
            // The manifest lookup is skipped when both values are already set, so repeat calls
            // cost nothing; it runs again if either value is null or empty.
            if (appKey.isNullOrEmpty() || appSecret.isNullOrEmpty()) {
                val packageManager = application.packageManager
                val packageName = application.packageName
                // API 33 (TIRAMISU) added the overload that takes a flags object; older releases
                // take the plain int flag.
                val ai = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getApplicationInfo(
                        packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                } else {
                    packageManager.getApplicationInfo(
                        packageName,
                        PackageManager.GET_META_DATA
                    )
                }

                val metaData: Bundle? = ai.metaData
                // Without meta-data the fields keep their old values, so the lookup is tried again
                // on the next call.
                if (metaData == null) {
                    Log.d(TAG, "metaData is null")

                } else {
                    // The key is stored as an integer meta-data entry and turned into text. An
                    // absent entry gives getInt's default of 0, so appKey becomes "0" rather than
                    // null and the early-return check then treats it as set.
                    appKey = metaData.getInt(APP_KEY_META).toString()
                    appSecret = metaData.getString(APP_SECRET_META)


                    val key = metaData.getInt(APP_KEY_META).toString()
                    Log.d(TAG, "key $key")

                    Log.d(TAG, "key $appKey")
                }
            }
        }

        fun initHa(application: Application) {
            val config = AliHaConfig().also {
                it.appKey = appKey
                // The version name comes from the installed package info; flags 0 because no extra
                // package data is needed.
                it.appVersion = application.packageManager.getPackageInfo(application.packageName, 0).versionName
                it.appSecret = appSecret
                it.channel = "xinghui"
                it.userNick = null
                it.application = application
                it.context = application.applicationContext
                it.isAliyunos = false
                it.rsaPublicKey = TLOG_RSASECRET
            }

            // Every plugin is registered on the shared adapter instance before start receives the
            // config.
            AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter) // 开启crash捕获
            AliHaAdapter.getInstance().addPlugin(Plugin.tlog) // 开启tlog
            AliHaAdapter.getInstance().addPlugin(Plugin.apm) // 开启apm
            AliHaAdapter.getInstance().openDebug(true) // 日志调试
            AliHaAdapter.getInstance().start(config)


            TLogService.updateLogLevel(TLogLevel.VERBOSE) // 设置日志等级


        }

        fun reportCustomException(e: Exception) {
            AliHaAdapter.getInstance().reportCustomError(e)
        }

        fun initManAnalytics(application: Application) {
            val man = MANServiceProvider.getService()
            // Crash capture is switched off for analytics, which leaves crash reporting to the
            // crash plugin added in initHa.
            man.manAnalytics.turnOffCrashReporter()
            man.manAnalytics.setChannel("xinghui")
            man.manAnalytics.init(
                application,
                application.applicationContext,
                appKey,
                appSecret
            );
        }

    }
}
