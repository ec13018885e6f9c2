/*
 * Adds a DoraemonKit tool entry whose name, icon and category resource ids are all 0. Its app-init
 * hook does nothing, and every click returns true without using the activity.
 */
package com.vellara.driver.util.dokit

import android.app.Activity
import android.content.Context

import com.didichuxing.doraemonkit.kit.AbstractKit

/**
 * 服务器设置插件
 */
class ServerSettingKit : AbstractKit() {

    override fun getName(): Int {
        return 0
    }

    override fun getIcon(): Int {
        return 0
    }

    override fun getCategory(): Int {
        return 0
    }

    override fun onAppInit(context: Context?) {
    }

    companion object {
        val TAG: String = ServerSettingKit::class.java.simpleName
    }

    override fun onClickWithReturn(activity: Activity): Boolean {
        return true
    }
}
