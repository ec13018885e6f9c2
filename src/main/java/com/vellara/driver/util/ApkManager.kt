/*
 * Hands a downloaded APK to the system package installer through a content URI from the app's
 * FileProvider. A missing file, a missing installer or an exception ends in a short toast, shown
 * only when the string resource is not empty. The installer and exception cases are also logged. A
 * FileProvider configuration error is only logged and shows no toast.
 */
package com.vellara.driver.util

import android.content.Intent
import androidx.core.content.FileProvider
import app.res.StringRes
import com.taobao.tao.log.TLog
import java.io.File

/**
 * Installs a downloaded APK through the system installer.
 */
object ApkManager {

    fun installApk(file: File) {
                val a = VellaraDriverHelper.application
                try {
                    // Checking first keeps getUriForFile away from a missing path, so the user
                    // sees the not-exist toast instead of the generic failure.
                    if (!file.exists()) {
                        val msg = a.getString(StringRes.installation_package_not_exist)
                        if (msg.isNotEmpty()) {
                            // The constructor's number selects nothing in ToastMessage; a duration
                            // of 0 is Toast.LENGTH_SHORT.
                            val m = ToastMessage(6)
                            m.text = msg
                            m.duration = 0
                            ToastUtil.show(m)
                        }
                        return
                    }
                    val installIntent = Intent(Intent.ACTION_VIEW)
                    // The authority must match the provider declared in the manifest; if it does
                    // not, getUriForFile throws the IllegalArgumentException handled below.
                    val authority: String = a.getPackageName().toString() + ".fileprovider"
                    val apkUri = FileProvider.getUriForFile(a, authority, file)
                    installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                    // NEW_TASK is needed because the start comes from the application context
                    // rather than an activity, and the read grant lets the installer open the
                    // content URI.
                    installIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // With no app for the package-archive type, startActivity would throw, so that
                    // case is checked and reported instead.
                    if (installIntent.resolveActivity(a.getPackageManager()) != null) {
                        a.startActivity(installIntent)
                    } else {
                        val msg = a.getString(StringRes.installer_not_found)
                        if (msg.isNotEmpty()) {
                            val m = ToastMessage(6)
                            m.text = msg
                            m.duration = 0
                            ToastUtil.show(m)
                        }
                        TLog.loge("LoadApkUtil", "installApk", "安装失败,无法找到应用安装器")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is IllegalArgumentException) {
                        val errorMsg = e.message
                        // This message marks missing provider meta-data, which is logged without a
                        // toast.
                        if (errorMsg != null && errorMsg.contains("Couldn't find meta-data")) {
                            TLog.loge("LoadApkUtil", "installApk", "文件提供者配置错误，请检查AndroidManifest.xml配置")
                            return
                        }
                    }
                    val msg = a.getString(StringRes.install_fail, "")
                    if (msg.isNotEmpty()) {
                        val m = ToastMessage(6)
                        m.text = msg
                        m.duration = 0
                        ToastUtil.show(m)
                    }
                    TLog.loge("LoadApkUtil", "installApk", "安装失败: " + e.message)
                }
            
    }
}
