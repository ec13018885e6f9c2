package com.vellara.driver.base

import android.os.Environment
import androidx.lifecycle.lifecycleScope
import com.vellara.driver.bean.VersionResponseBean
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.ApkDownloadNotifier
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastMessage
import app.res.StringRes
import com.vellara.driver.util.ToastUtil
import java.io.File

/** 版本检查请求的回调：按需提示更新，或校验已下载的安装包后提示安装。 */
class VersionRequestObserver(val activity: BaseDriverActivity, val showToast: Boolean, val currentVersionCode: Int, val skipAllowed: Boolean) : ErrorHandlingObserver<VersionResponseBean>(null) {

    /**
     * The loading dialog and error toast are handled only when showToast is set.
     */
    override fun onFailed(msg: String) {
        if (showToast) {
            activity.dismissLoadingDialog()
            if (msg.isNotEmpty()) {
                val m = ToastMessage(6)
                m.text = msg
                m.duration = 0
                ToastUtil.show(m)
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        activity.disposable = d
    }

    override fun onSuccess(data: VersionResponseBean) {
        val versionResp = data
        Logs.logDebug("getVersion：$versionResp")
        // If the activity is finishing or destroyed, the response is ignored so no dialog is
        // attached to it.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return
        }
        if (showToast) {
            activity.dismissLoadingDialog()
        }
        // A non-200 code or missing data ends here. The server message is shown only when
        // showToast is set.
        if (versionResp.code != 200 || versionResp.data == null) {
            if (showToast) {
                val msg = versionResp.message
                if (!msg.isNullOrEmpty()) {
                    val m = ToastMessage(6)
                    m.text = msg
                    m.duration = 0
                    ToastUtil.show(m)
                }
            }
            return
        }
        val versionData = versionResp.data

        var latestVersionCode = 0
        // latestVersion must parse as an Int. "5012" gives 5012, while "5.0" or null gives 0, so
        // no update is detected.
        try {
            latestVersionCode = versionData!!.latestVersion?.toInt() ?: 0
        } catch (e: Exception) {

        }
        val forceUpdate = versionData!!.forceUpdate == true
        // With currentVersionCode 41 and latestVersionCode 42, needUpdate is true. With equal
        // codes it is false.
        val needUpdate = currentVersionCode < latestVersionCode
        val downloadUrl = versionData?.link ?: ""
        var md5 = versionData?.keyCode
        val apkDir = VellaraDriverHelper.application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val apkUpdateDir = File(apkDir, "apkupdate")
        if (!apkUpdateDir.exists()) {
            apkUpdateDir.mkdirs()
        }
        // The file is named after the expected MD5, so each keyCode maps to its own file.
        val destApkFile = File(apkUpdateDir, md5 + "_driver.apk")
        val finalForce = forceUpdate
        val finalNeed = needUpdate
        val finalLink = downloadUrl
        val finalMd5 = md5
        // When no update is needed, old packages are cleared off the main thread. Failures are
        // ignored.
        if (!finalNeed) {
            activity.lifecycleScope.launch(Dispatchers.IO) { 
                try {
                    ApkDownloadNotifier.clearApkUpdateDir()
                } catch (e: Exception) {
                    
                }
            }
        }
        // The else branch also runs with showToast false and no update. The finalNeed check below
        // then does nothing.
        if (showToast && !finalNeed) {
            val msg = activity.getString(StringRes.update_no)
            if (msg.isNotEmpty()) {
                val m = ToastMessage(6)
                m.text = msg
                m.duration = 0
                ToastUtil.show(m)
            }
        } else {
            if (finalLink.isNotEmpty()) {
                // The prompt is skipped only when the update is forced and skipAllowed is true.
                if (!finalForce || !skipAllowed) {
                    if (finalNeed) {
                        // This branch is taken only with showToast. Silent checks fall through to
                        // the cached-file check even while downloading.
                        if (showToast && ApkDownloadNotifier.isDownloading) {
                            val app = VellaraDriverHelper.application
                            val appName = app.packageManager.getApplicationLabel(app.applicationInfo).toString()
                            val msg = app.getString(StringRes.already_in_download, appName)
                            if (msg.isNotEmpty()) {
                                val m = ToastMessage(6)
                                m.text = msg
                                m.duration = 0
                                ToastUtil.show(m)
                            }
                        } else if (finalMd5 != null && finalMd5.isNotEmpty() && destApkFile.exists()) {
                            // 已存在下载好的安装包：校验 MD5 后直接提示安装，否则删除并重新提示更新
                            activity.lifecycleScope.launch(Dispatchers.IO) { 
                                var isCheck = false
                                // A missing or empty file fails the check without hashing.
                                if (destApkFile.exists() && destApkFile.length() > 0L) {
                                    try {
                                        val apkFileMD5 = VellaraUtils.getFileMd5(destApkFile)
                                        Logs.withTag("LoadApkUtil").log(3, "checkApk apkFileMD5: $apkFileMD5")
                                        // The MD5 comparison ignores case.
                                        isCheck = finalMd5.equals(apkFileMD5, ignoreCase = true)
                                    } catch (e: Exception) {
                                        Logs.withTag("LoadApkUtil").error("checkApk error: " + e.message)
                                        VellaraUtils.logError("LoadApkUtil", "checkApk error: " + e.message, e)
                                    }
                                }
                                Logs.withTag("LoadApkUtil").log(3, "checkApk isCheck: $isCheck")
                                if (isCheck) {
                                    // Dialogs must be shown on the main thread.
                                    withContext(Dispatchers.Main) { 

                                        activity.showInstallDialog(activity.getString(StringRes.install_tips), finalForce, finalMd5) {
                                            // "Later" declines an optional update, as the update dialog's cancel does.
                                            if (!finalForce) DriverManager.orderSyncing = true
                                        }
                                    }
                                } else {
                                    // The file is kept while a download is in progress.
                                    if (!ApkDownloadNotifier.isDownloading) {
                                        destApkFile.delete()
                                    }
                                    withContext(Dispatchers.Main) { 

                                        BaseDriverActivity.showUpdateDialog(activity, versionData!!.versionName ?: "", versionData!!.remark ?: "", finalLink, finalForce, finalMd5)
                                    }
                                }
                            }
                        } else {
                            // With no MD5 or no cached file, the update dialog is shown directly.
                            BaseDriverActivity.showUpdateDialog(activity, versionData!!.versionName ?: "", versionData!!.remark ?: "", finalLink, finalForce, finalMd5)
                        }
                    }
                }
            }
        }
    }
}
