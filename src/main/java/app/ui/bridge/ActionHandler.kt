/*
 * Acts as one function object whose behaviour depends on kind: each branch casts target and the
 * argument to the types it expects, then drives UI state such as loading dialogs, a progress bar,
 * a route search, web page chrome or adapter items. Every cast is unchecked, so a kind paired with
 * a target of another type throws ClassCastException. Kinds 1 to 12 return Unit, kind 0 returns
 * the supplier's result, and any other kind returns a string for the argument, or "(this
 * Collection)" when the argument is the target collection itself.
 */
package app.ui.bridge

import android.app.ProgressDialog
import android.util.Log
import androidx.core.view.WindowCompat
import app.dialog.DialogContentView
import com.vellara.driver.R.color as ColorIds
import com.vellara.driver.R.drawable as DrawableBackgrounds
import app.res.DrawableRes
import app.res.StringRes
import app.ui.binding.SlidingButtonBindingBase
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearchV2
import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import com.vellara.driver.enums.PageState
import com.vellara.driver.ui.DistrictSelectActivity
import com.vellara.driver.ui.GrabOrderActivity
import com.vellara.driver.ui.GrabOrderDetailActivity
import com.vellara.driver.ui.H5Activity
import com.vellara.driver.ui.HeatMapActivity
import com.vellara.driver.ui.RouteSearchCallback
import com.vellara.driver.ui.adapter.ActivityAdapter
import com.vellara.driver.ui.login.ChangePwdActivity
import com.vellara.driver.ui.login.LoginSetPwdActivity
import com.vellara.driver.ui.login.LoginSmsActivity
import com.vellara.driver.ui.login.LoginStepOneFragment
import com.vellara.driver.ui.login.LoginWithPwdActivity
import route.RouteUtils
import supplier.ValueSupplier

class ActionHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Ignores the argument and returns whatever the supplier produces.
            0 -> (target as ValueSupplier).invoke()
            1 -> {
                // The argument is a percentage on a fixed scale of 100, so an input of 42 shows as
                // 42.0 of 100.0; with no message dialog nothing changes.
                val percent = p1 as Int
                val baseDialog = (target as BaseActivity).messageDialog
                baseDialog?.let { target ->
                    target.binding?.lineProgressView?.setMaxProgress(100.0)
                    target.binding?.lineProgressView?.setProgress(percent.toDouble())
                    target.binding?.lineProgressView?.setTextShow(true)
                }
                Unit
            }
            2 -> {
                val state = p1 as PageState
                // Only Loading shows the dialog; every other page state dismisses it.
                if (state == PageState.Loading) (target as DistrictSelectActivity).showLoadingDialog()
                else (target as DistrictSelectActivity).dismissLoadingDialog()
                Unit
            }
            3 -> {
                // A null pair skips the search entirely and still returns Unit.
                val pair = p1 as Pair<*, *>?
                if (pair != null) {
                    val mode = RouteSearchV2.DrivingStrategy.DEFAULT
                    val start = pair.first as LatLonPoint
                    val startpoint = DrawableRes.start
                    val end = pair.second as LatLonPoint
                    val endpoint = DrawableRes.end

                    (target as GrabOrderActivity).let { activity ->
                        val p = activity.viewModel.latLonPoint
                        // Reuses an existing progress dialog and creates one only the first time,
                        // so repeated searches do not stack dialogs.
                        activity.progressDialog = activity.progressDialog ?: ProgressDialog(activity)
                        activity.progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                        activity.progressDialog?.isIndeterminate = false
                        activity.progressDialog?.setCancelable(true)
                        activity.progressDialog?.setMessage(activity.getString(StringRes.searching))
                        activity.progressDialog?.show()
                        // 位置信息
                        val fromAndTo = RouteSearchV2.FromAndTo(start, end)
                        // With no point in the view model, no waypoints are passed and the route
                        // runs straight from start to end.
                        val passedByPoints = p?.let { RouteUtils.passedByPoints(it) }
                        // The listener is set before the asynchronous query starts, so the
                        // callback holding these endpoints and markers receives the result.
                        activity.routeSearch?.setRouteSearchListener(
                            RouteSearchCallback(activity, start, end, startpoint, endpoint)
                        )
                        val driveQuery =
                            RouteSearchV2.DriveRouteQuery(fromAndTo, mode, passedByPoints, null, "")
                        driveQuery.let { drive ->
                            drive.setShowFields(16)
                            activity.routeSearch?.calculateDriveRouteAsyn(drive)
                        }
                    }
                }
                Unit
            }
            4 -> {
                val state = p1 as PageState
                // Finish also closes the screen, while states other than Loading and Finish only
                // dismiss the dialog.
                if (state == PageState.Loading) (target as GrabOrderDetailActivity).showLoadingDialog()
                else if(state == PageState.Finish){
                    (target as GrabOrderDetailActivity).dismissLoadingDialog()
                    target.finish()
                }else{
                    (target as GrabOrderDetailActivity).dismissLoadingDialog()
                }
                Unit
            }
            5 -> {
                val url = p1 as String?
                val h5Activity = target as H5Activity
                // Clears pending callbacks for any URL that is not the order hall, including a
                // null URL, because the safe call then yields null and the comparison is false.
                if (url?.contains("/order/hall") == true) {
                    h5Activity.javaClass
                } else {
                    h5Activity.pendingCallbacks.clear()
                }
                // Branches are tested in order, so a URL matching several patterns takes the first
                // one; a policy page under "user/" skips this branch and falls through to the
                // later checks.
                if (url?.contains("/user/") == true && !url.contains("user/policy")) {
                    h5Activity.getBinding().endView.setBackgroundResource(DrawableBackgrounds.bg_gradient_20294_4b546e)
                    val window = h5Activity.window
                    window?.run {
                        val insetController = WindowCompat.getInsetsController(window, decorView)
                        // False asks for light status bar icons, which suit the dark backgrounds
                        // set in the first three branches.
                        insetController.isAppearanceLightStatusBars = false
                    }
                } else if (url?.contains("order/hall") == true) {
                    h5Activity.getBinding().endView.setBackgroundResource(ColorIds.color_FF353E57)
                    val window = h5Activity.window
                    window?.run {
                        val insetController = WindowCompat.getInsetsController(window, decorView)
                        insetController.isAppearanceLightStatusBars = false
                    }
                }else if (url?.contains("fee-detail/") == true) {
                    h5Activity.getBinding().endView.setBackgroundResource(ColorIds.color_ff3f6eff)
                    val window = h5Activity.window
                    window?.run {
                        val insetController = WindowCompat.getInsetsController(window, decorView)
                        insetController.isAppearanceLightStatusBars = false
                    }
                } else {
                    // Any URL matching none of the patterns, or a null URL, gets a white bar with
                    // dark status bar icons.
                    h5Activity.getBinding().endView.setBackgroundResource(ColorIds.white)
                    val window = h5Activity.window
                    window?.run {
                        val insetController = WindowCompat.getInsetsController(window, decorView)
                        insetController.isAppearanceLightStatusBars = true
                    }
                }

                Unit
            }
            6 -> {
                val state = p1 as PageState
                if (state == PageState.Loading) (target as HeatMapActivity).showLoadingDialog()
                else (target as HeatMapActivity).dismissLoadingDialog()
                Unit
            }
            7 -> {
                val tabs = p1 as List<Nothing>?
                (target as ActivityAdapter).let { adapter ->
                    adapter.items.clear()
                    tabs?.let { list ->
                        adapter.items.addAll(list)
                    }
                    adapter.notifyDataSetChanged()
                }
                Unit
            }
            8 -> {
                val state = p1 as PageState
                if (state == PageState.Loading) (target as ChangePwdActivity).showLoadingDialog()
                else (target as ChangePwdActivity).dismissLoadingDialog()
                Unit
            }
            9 -> {
                val state = p1 as PageState
                if (state == PageState.Loading) (target as LoginSetPwdActivity).showLoadingDialog()
                else (target as LoginSetPwdActivity).dismissLoadingDialog()
                Unit
            }
            10 -> {
                val state = p1 as PageState
                if (state == PageState.Loading) (target as LoginSmsActivity).showLoadingDialog()
                else (target as LoginSmsActivity).dismissLoadingDialog()
                Unit
            }
            11 -> {
                val state = p1 as PageState
                (target as LoginStepOneFragment).activity?.run {
                    if (state == PageState.Loading) (this as BaseActivity).showLoadingDialog()
                    else (this as BaseActivity).dismissLoadingDialog()
                }
                Unit
            }
            12 -> {
                val state = p1 as PageState
                if (state == PageState.Loading) (target as LoginWithPwdActivity).showLoadingDialog()
                else (target as LoginWithPwdActivity).dismissLoadingDialog()
                Unit
            }
            else -> if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
        }
    }
}
