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
     * kind 2 opens permission settings. 3 and any other value dial the view model's phone
     * number, with data as the Context.
     */
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        when (kind) {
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
