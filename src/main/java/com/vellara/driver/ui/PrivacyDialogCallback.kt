package com.vellara.driver.ui

import android.content.Context
import android.view.Gravity
import app.dialog.DialogContentView
import com.vellara.driver.util.VellaraDriverHelper

/**
 * The buttons of MainActivity's privacy dialogs. Kind 0 is the policy dialog (DialogContentView
 * style 4); kind 1 is the one shown after a refusal (style 5: check again, or give up).
 */
class PrivacyDialogCallback(private val activity: MainActivity, private val kind: Int) : (String) -> Unit {

    override fun invoke(choice: String) {
        activity.privacyDialog?.dismiss2()
        activity.privacyDialog = null
        if (choice == "positive" && kind == 0) {
            // Agreeing stores the consent, so later starts skip the dialog, and starts the SDKs.
            activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("privacyPolicy", "agree").commit()
            VellaraDriverHelper.initAliSdk()
        } else if (choice == "positive") {
            // "Check again" shows the policy dialog again.
            activity.checkPrivacyPolicy()
        } else if (kind == 0) {
            activity.privacyDialog = DialogContentView(activity, 5).apply {
                binding = PrivacyDialogCallback(activity, 1)
                gravity = Gravity.CENTER
                canceledOnTouchOutside = false
                show2()
                dialog.setCancelable(false)
            }
        } else {
            // Giving up leaves the app: nothing may run without the consent.
            activity.finish()
        }
    }
}
