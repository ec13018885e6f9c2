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
import com.vellara.driver.util.ToastMessage
import app.res.StringRes
import com.hjq.permissions.XXPermissions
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
                val permissions = data as ArrayList<String>
                // The settings page opens for a result (request code 1025) when an Activity can
                // be found, otherwise as a plain start (FLAG_ACTIVITY_NEW_TASK off an Activity).
                XXPermissions.startPermissionActivity(context, permissions)
            }
            3 -> {
                val navi = target as NaviFragment
                val number = navi.viewModel.phoneNumber.value as String
                // An empty number places no call.
                if (number.length > 0) {
                    CommonHelper.dialPhone(data as Context, number)
                }
            }
            else -> {
                val dialog = target as OrderConfirmMapFragment
                val number = dialog.viewModel.phoneNumber.value as String
                if (number.length > 0) {
                    CommonHelper.dialPhone(data as Context, number)
                }
            }
        }
    }
}
