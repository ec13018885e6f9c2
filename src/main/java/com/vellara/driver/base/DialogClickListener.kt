package com.vellara.driver.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.core.content.FileProvider
import com.vellara.driver.ui.NaviFragment
import com.vellara.driver.ui.OrderConfirmMapFragment
import com.vellara.driver.util.CommonHelper
import com.taobao.tao.log.TLog
import launcher.ContextStarter
import com.vellara.driver.util.ToastMessage
import permission.PermissionHelper
import permission.PermissionSettings
import permission.PermissionUtils
import app.res.StringRes
import starter.ActivityStarter
import com.vellara.driver.util.ToastUtil
import java.io.File

/** 多个对话框共用的点击处理，kind 决定执行的操作。 */
class DialogClickListener(val kind: Int, val target: Any, val data: Any?) : DialogInterface.OnClickListener {
    /**
     * kind 0 installs the File in data. 1 dismisses the install dialog, then runs the optional
     * callback. 2 opens permission settings. 3 and any other value dial the view model's phone
     * number, with data as the Context.
     */
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        when (kind) {
            0 -> {
                val a = target as BaseDriverActivity
                val file = data as File
                try {
                    if (!file.exists()) {
                        val msg = a.getString(StringRes.installation_package_not_exist)
                        if (msg.isNotEmpty()) {
                            val m = ToastMessage(6)
                            m.text = msg
                            m.duration = 0
                            ToastUtil.show(m)
                        }
                        return
                    }
                    val installIntent = Intent(Intent.ACTION_VIEW)
                    // The authority must match a FileProvider declared for this package. Otherwise
                    // getUriForFile throws IllegalArgumentException, which the catch below
                    // handles.
                    val authority: String = a.getPackageName().toString() + ".fileprovider"
                    val apkUri = FileProvider.getUriForFile(a, authority, file)
                    installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                    // NEW_TASK plus the read grant let the installer open the content URI outside
                    // this task.
                    installIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // A null result means no app handles the APK MIME type. Starting the intent
                    // anyway would throw ActivityNotFoundException.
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
                    // A missing FileProvider meta-data entry is only logged. The early return
                    // skips the generic failure toast.
                    if (e is IllegalArgumentException) {
                        val errorMsg = e.message
                        if (errorMsg != null && errorMsg.contains("Couldn't find meta-data")) {
                            TLog.loge("LoadApkUtil", "installApk", "文件提供者配置错误，请检查AndroidManifest.xml配置")
                            return
                        }
                    }
                    // install_fail is formatted with an empty argument.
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
            1 -> {
                val a = target as BaseDriverActivity
                // The dialog is dismissed before the callback runs. A null callback just
                // dismisses.
                a.installDialog?.dismissDialog()
                val callback = data as Function0<*>?
                callback?.invoke()
            }
            2 -> {
                val context = target as Context
                val requestingActivity = PermissionUtils.findActivity(context)
                val permissions = data as ArrayList<String>
                // When an Activity can be found, settings open for a result with request code
                // 1025. Otherwise they open as a plain start.
                if (requestingActivity != null) {
                    val intent = PermissionHelper.createSettingsIntent(
                        requestingActivity,
                        permissions
                    )
                    PermissionSettings.startForResult(
                        ActivityStarter(requestingActivity, 12),
                        intent,
                        1025
                    )
                } else {
                    val intent = PermissionHelper.createSettingsIntent(context, permissions)
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    val fragment = ContextStarter(context, 5)
                    PermissionSettings.start(fragment, intent)
                }
            }
            3 -> {
                val navi = target as NaviFragment
                val number = navi.viewModel.phoneNumber.value as String
                // An empty number places no call.
                if (number.length > 0) {
                    CommonHelper.callPhone(data as Context, number)
                }
            }
            else -> {
                val dialog = target as OrderConfirmMapFragment
                val number = dialog.viewModel.phoneNumber.value as String
                if (number.length > 0) {
                    CommonHelper.callPhone(data as Context, number)
                }
            }
        }
    }
}
