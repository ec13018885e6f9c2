/*
 * Sends each click to one destination chosen by action, with values past the listed ones falling
 * through to the last branch. Most destinations are web pages built by appending a fixed path to
 * AppConfig.h5BaseUrl. Two destinations are opened through dedicated helper calls instead. Every
 * branch first asks ClickDebounce whether this click came too soon after a previous one, and
 * returns without navigating if it did.
 */
package app.ui.binding

import android.view.View
import config.AppConfig
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.viewmodel.DriverStatusViewModel

// action picks which click handler runs
class NavigationClickListener(val action: Int) : View.OnClickListener {

    lateinit var viewModel: DriverStatusViewModel

    override fun onClick(v: View) {
        when (action) {
            0 -> { // Open wallet
                if (ClickDebounce.isRapidClick()) return
                // The path is appended with no separator added, so any slash between the base and
                // the path has to come from h5BaseUrl itself.
                VellaraUtils.openH5Url(AppConfig.h5BaseUrl + "wallet")
            }

            1 -> { // Open invite page
                if (ClickDebounce.isRapidClick()) return
                // This path ends in "?", so the opened URL already carries an empty query string.
                VellaraUtils.openH5Url(AppConfig.h5BaseUrl + "invite-driver/?")
            }

            2 -> { // Open order list
                if (ClickDebounce.isRapidClick()) return
                VellaraUtils.openOrderList()
            }

            3 -> { // Open activities
                if (ClickDebounce.isRapidClick()) return
                VellaraUtils.openH5Url(AppConfig.h5BaseUrl + "activities")
            }

            4 -> { // Open order hall
                if (ClickDebounce.isRapidClick()) return
                VellaraUtils.openOrderHall()
            }

            5 -> { // Open vehicle management
                if (ClickDebounce.isRapidClick()) return
                VellaraUtils.openH5Url(AppConfig.h5BaseUrl + "user/vehicle-management")
            }

            6 -> { // Open user page
                if (ClickDebounce.isRapidClick()) return
                VellaraUtils.openH5Url(AppConfig.h5BaseUrl + "user")
            }

            else -> { // Open statistics
                if (ClickDebounce.isRapidClick()) return
                VellaraUtils.openH5Url(AppConfig.h5BaseUrl + "statistics")
            }
        }
    }

}
