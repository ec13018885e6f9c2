/*
 * Opens the app's web pages in H5Activity. Each public opener builds a path under
 * Constants.H5_MAIN_URL and hands it to openUrl. openUrl appends the system language and starts
 * the activity from the top activity known to AppManager. When no activity is on top, the request
 * is dropped without notice.
 */
package com.vellara.driver.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.vellara.driver.config.Constants
import com.vellara.driver.ui.H5Activity

object H5Helper {
    private fun openUrl(url: String) {
        // The top activity is the launching context; if it is null, nothing opens.
        val activity: Activity? = AppManager.lazyInstance.value.getTopActivity2()
        if (activity != null) {
            val url1 = addQueryParam(url)
            val intent = Intent(activity, H5Activity::class.java)
            val bundle = Bundle()
            // The options travel as a nested Bundle stored under the extra named bundle, not as
            // top-level extras.
            bundle.putBoolean("WEB_SHOW_TOOLBAR", false)
            bundle.putString("WEB_URL", url1)
            intent.putExtra("bundle", bundle)
            activity.startActivity(intent)
        }
    }

    private fun addQueryParam(url: String): String {
        var url = url
        // The separator depends on whether a query already exists. The activities path becomes
        // .../activities/?language= plus the code. The policy links, which already hold
        // ?agreement=, get &language= appended instead.
        if (url.contains("?")) {
            url = "$url&language=${
                ClipboardHelper.getSystemLanguage()
            }"
        } else {
            url = "$url/?language=${
                ClipboardHelper.getSystemLanguage()
            }"
        }
        return url
    }

    fun openRegister() {
        openUrl(Constants.H5_MAIN_URL + "register")
    }

    fun openUser() {
        openUrl(Constants.H5_MAIN_URL + "user")
    }

    fun openOrderHall() {
        openUrl(Constants.H5_MAIN_URL + "order/hall")
    }

    fun openOrder() {
        openUrl(Constants.H5_MAIN_URL + "order")
    }

    fun openWallet() {
        openUrl(Constants.H5_MAIN_URL + "wallet")
    }

    fun openStatistics() {
        openUrl(Constants.H5_MAIN_URL + "statistics")
    }

    fun openUserAgreement() {
        openUrl(
            Constants.H5_MAIN_URL + "user/policy/?agreement=user&tenantId=" +
                    Constants.TENANT_ID
        )
    }

    fun openPrivacy() {
        openUrl(
            Constants.H5_MAIN_URL + "user/policy/?agreement=owner&tenantId=" +
                    Constants.TENANT_ID
        )
    }

    fun openRecording() {
        openUrl(
            Constants.H5_MAIN_URL + "user/policy/?agreement=wallet&tenantId=" +
                    Constants.TENANT_ID
        )
    }

    fun openLiabilityRules() {
        openUrl(Constants.H5_MAIN_URL + "statistics/liability-rules/")
    }

    fun openActivities() {
        openUrl(Constants.H5_MAIN_URL + "activities")
    }

    fun openActivityDetail(actId: String?, activityType: Int?) {
        // Null arguments are concatenated as the text null. For example, actId 12 and activityType
        // 3 give activities/detail?activityId=12&activityType=3, and &language= is then added.
        openUrl(
            Constants.H5_MAIN_URL + "activities/detail?activityId=" + actId +
                    "&activityType=" + activityType
        )
    }
}
