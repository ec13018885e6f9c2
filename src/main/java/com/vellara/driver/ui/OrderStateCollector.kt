/*
 * Turns values from the home screen's flows into HomeFragment UI work, and the type given at
 * construction fixes how every incoming value is read. The handlers cover dialog toggles, the
 * notification prompt, activity polling, banners, the order list, footer layout, the avatar, order
 * cancellation and error popups. They share state kept on the fragment: the dialog slots
 * dataSubscription, eventSubscription and pendingSubscription, the timer and the loaded flag. They
 * also write back to the view model and to DriverManager flows. Values are cast unchecked, so each
 * instance must collect a flow whose element type matches its type.
 */
package com.vellara.driver.ui

import android.Manifest
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import com.vellara.driver.bean.OrderData
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.ui.adapter.OrderListAdapter
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.viewmodel.OrderDetailCallback2
import app.dialog.DialogContentView
import app.dialog.DialogParams
import app.dialog.OrderCancelDialog
import app.dialog.ToastDialog
import app.callbacks.LogFormatter
import app.logging.Logs
import app.player.ExoPlayerUtil
import app.res.StringRes
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.FlowCollector

class OrderStateCollector(
    val fragment: HomeFragment,
    val type: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every branch, else included, makes the same call, so emit only forwards; the real
        // dispatch on type happens in invokeSuspend, which runs synchronously in the collecting
        // coroutine.
        when (type) {
            0 -> invokeSuspend(value)
            1 -> invokeSuspend(value)
            2 -> invokeSuspend(value)
            3 -> invokeSuspend(value)
            4 -> invokeSuspend(value)
            5 -> invokeSuspend(value)
            6 -> invokeSuspend(value)
            7 -> invokeSuspend(value)
            8 -> invokeSuspend(value)
            9 -> invokeSuspend(value)
            else -> invokeSuspend(value)
        }
    }

    private fun invokeSuspend(it: Any?) {
        when (type) {
            0 -> {
                // A false value does nothing; a null or non-Boolean value makes the cast throw out
                // of emit. The dialog is kept in dataSubscription so that type 1 can dismiss it.
                if (it as Boolean) {
                    fragment.context?.let {
                        val dialogWrapper = HomeStateObserver(fragment, 5)
                        OrderCancelDialog(it, dialogWrapper).apply {
                            fragment.dataSubscription = this
                        }.show2()
                    }
                }
            }
            1 -> {
                if (it as Boolean) {
                    fragment.dataSubscription?.dismiss2()
                    // Resetting to false means the next value is ignored by the check above, so
                    // one true closes the dialog once.
                    fragment.viewModel.closeCancelDialog.value = false
                }
            }
            2 -> {
                val list = it as List<*>?

                // no notification prompt while the in-app chat page is in front
                val isH5NewIm = AppManager.lazyInstance.value.getTopActivity2().let { act ->
                    act is H5Activity && act.url.contains("instant-messaging/?")
                }

                // A null or empty list, or the chat page on top, skips the prompt; otherwise the
                // list goes to the callback that receives the permission request's result.
                if (!list.isNullOrEmpty() && !isH5NewIm) {
                    val request = XXPermissions.with(fragment.activity)
                    request.permission(Manifest.permission.POST_NOTIFICATIONS)
                    request.request(NotificationPermissionCallback(list, fragment, 0))
                    // lastOrderResult is cleared as soon as the request is issued, without waiting
                    // for the user's answer.
                    DriverManager.lastOrderResult.tryEmit(null)
                }
            }
            3 -> {
                // The emitted value only gates polling: any positive number starts it and zero or
                // less stops it, but the period comes from activityInterval.
                val interval = (it as Number).toLong()
                Logs.withTag("w").log(3, LogFormatter.concat(interval, "活动轮询间隔："))
                if (interval > 0L) {
                    // Seconds to milliseconds, e.g. an activityInterval of 30 gives 30000 ms; with
                    // an initial delay of 0 the first load runs at once, on the Timer's background
                    // thread.
                    val delay: Long = (fragment.viewModel.activityInterval.value as Number).toLong() * 1000L
                    // The old timer is cancelled first, so repeated emissions replace the polling
                    // timer instead of stacking another.
                    fragment.timer?.cancel()
                    fragment.timer = null
                    if (delay > 0L) {
                        val timer = Timer()
                        fragment.timer = timer
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                fragment.viewModel.loadActivityStatus()
                            }
                        }, 0L, delay)
                    }
                } else {
                    fragment.timer?.cancel()
                    fragment.timer = null
                }
            }
            4 -> {
                val orderBanner = it as List<*>?
                if (orderBanner.isNullOrEmpty()) {
                    // Null and empty lists both hide the banner, so setDatas is only called with a
                    // non-empty list.
                    fragment.binding.bannerView.visibility = View.GONE
                } else {
                    fragment.binding.bannerView.visibility = View.VISIBLE
                    fragment.binding.bannerView.setDatas(orderBanner)
                }
            }
            5 -> {
                val list = it as List<OrderData>?
                val adapter = fragment.binding.recyclerOther.adapter as OrderListAdapter
                // Items are replaced wholesale and a full refresh is requested; a null list leaves
                // the adapter empty.
                adapter.items.clear()
                list?.let { adapter.items.addAll(it) }
                adapter.notifyDataSetChanged()

                // loaded turns true after the first emission that arrives with an activity,
                // whether or not a request went out, so the detail fetch is tried once; it reads
                // ordersFlow.value, not the emitted list.
                if (!fragment.loaded && fragment.activity != null) {
                    if (!(fragment.viewModel.ordersFlow.value as? List<*>).isNullOrEmpty()) {
                        val firstOrderId = fragment.viewModel.ordersFlow.value!![0].driverOrderId
                        // Needs a positive driverOrderId and no location reporting already
                        // running.
                        if (firstOrderId > 0L && !fragment.loaded && !DriverManager.isLocationReporting) {
                            try {
                                // All three location permissions, background included, must be
                                // granted; otherwise the request is skipped silently.
                                if (fragment.activity?.let {
                                        XXPermissions.isGranted(
                                            it,
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                        )
                                    } == true) {
                                    val viewModel = fragment.viewModel
                                    val context = fragment.context
                                    val params = LinkedHashMap<String, String>().apply { put("driverOrderId", firstOrderId.toString()) }
                                    BusinessModel.serviceLazy.getOrderDetail(params, OrderDetailCallback2(viewModel, params, context))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    fragment.loaded = true
                }
            }
            6 -> {
                val isOrderMode = it as Boolean
                fragment.viewModel.businessEnabled.setValue(isOrderMode)
                if (isOrderMode) {
                    fragment.binding.serviceTimeBinding1.timeLayout.visibility = View.VISIBLE
                    fragment.binding.iconContainer.visibility = View.GONE
                    fragment.context?.let { ctx ->
                        val dp = (148 * ctx.resources.displayMetrics.density + 0.5f).toInt()
                        fragment.binding.footerLayout.setPadding(0, 0, 0, dp)
                    }
                } else {
                    fragment.binding.serviceTimeBinding1.timeLayout.visibility = View.GONE
                    fragment.binding.iconContainer.visibility = View.VISIBLE
                    fragment.context?.let { ctx ->
                        val dp = (126 * ctx.resources.displayMetrics.density + 0.5f).toInt()
                        fragment.binding.footerLayout.setPadding(0, 0, 0, dp)
                    }
                }
            }
            7 -> {
                val avatarUrl = it as String
                // The app icon serves as both the loading placeholder and the fallback when the
                // avatar fails to load.
                val icon = VellaraDriverHelper.application.applicationInfo.icon
                Glide.with(fragment).`as`(Drawable::class.java).load(avatarUrl).placeholder(icon).error(icon).into(fragment.binding.logoImage)
            }
            8 -> {
                val reason = it as String?
                if (reason == "CANCEL_BY_CS" || reason == "CANCEL_BY_USER") {
                    AppManager.lazyInstance.value.finishActivitiesExceptMain()
                    // Without an activity, the audio and popup are skipped but the resets below
                    // still run.
                    fragment.activity?.let { activity ->
                        val builder = StringBuilder("https://audio.example/recording/cn/TheOrderHasBeenCanceled-")
                        val systemLanguage = Locale.getDefault().toLanguageTag()

                        LogFormatter.log("language：", systemLanguage, "getSystemLanguage", systemLanguage)

                        // simplified Chinese gets "zh", every other language the traditional prompt
                        val suffix = if (systemLanguage.contains("Hans") || systemLanguage == "zh-CN") "zh" else "zh-TW"

                        // E.g. a tag of zh-Hans-CN or zh-CN picks zh, while en-US picks zh-TW; the
                        // builder is passed here before .mp3 is appended.
                        LogFormatter.logAndAppend("res：", suffix, "getSystemLanguage", suffix, builder)
                        val paths = arrayOf(builder.append(".mp3").toString())
                        if (!ExoPlayerUtil.isInitialized) {
                            // An uninitialized player throws, ending this emission before the
                            // popup and the resets below.
                            throw IllegalStateException("ExoPlayerUtil is not initialized")
                        }
                        ScopeHolder.runOnMainThread { ExoPlayerUtil.play(paths) }
                        fragment.eventSubscription?.dismiss2()
                        val toastDialog = ToastDialog(activity, activity.getString(StringRes.main_order_canceled_other), activity.getString(StringRes.ok_know)).apply {
                            fragment.eventSubscription = this
                        }
                        fragment.dataSubscription?.onDismissListener = DialogInterface.OnDismissListener { fragment.dataSubscription = null }
                        toastDialog.show2()
                    }
                    // Zeroes the cached online time, error and order count and clears the order
                    // list, then reloads driver info and online duration.
                    DriverManager.lastOnlineTime.tryEmit(0L)
                    DriverManager.lastError.tryEmit("")
                    DriverManager.orderCount.tryEmit(0)
                    fragment.viewModel.loadDriverInfo()
                    fragment.viewModel.loadOnlineDuration()
                    DriverManager.driverOrderList.tryEmit(null)
                }
            }
            9 -> {
                val event = it as Pair<Int, String>?
                if (event != null && event.first == 13006) {
                    fragment.activity?.let {
                        // Any earlier dialog in pendingSubscription is dismissed before the new
                        // one takes the slot, which the else branch closes later.
                        fragment.pendingSubscription?.dismiss2()
                        val params = DialogParams()
                        params.cancelable = true
                        params.autoDismiss = true
                        params.context = it
                        params.title = event.second as CharSequence
                        params.fullWidth = true
                        params.tag = it.getString(StringRes.tips)
                        params.autoDismiss = false
                        params.positiveText = params.requireContext().getText(StringRes.go_to_review)
                        params.positiveListener = ConfirmClickListener(fragment, 0)
                        params.negativeText = params.requireContext().getText(StringRes.talk_to_you_later)
                        params.negativeListener = DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
                        params.cancelable = false
                        val dialog = DialogContentView(params.requireContext(), 0)
                        dialog.data = params
                        // Later assignments win: cancelable ends false, so touching outside does
                        // not close the dialog, while cancelOnBack takes fullWidth, which is true.
                        dialog.canceledOnTouchOutside = params.cancelable
                        dialog.cancelOnBack = params.fullWidth
                        fragment.pendingSubscription = dialog
                        dialog.show2()
                    }
                    DriverManager.toastEvents.tryEmit(null)
                } else if (event != null) {
                    fragment.activity?.let { activity ->
                        val content = event.second as String
                        // Codes 1022, 12000 and 12001 get the complete_profile button and the rest
                        // get ok_know; the title is work_error for 7011, important_reminder for
                        // 12000 and 12001, and empty otherwise.
                        val confirmText = if ((event.first as Number).toInt() != 1022 && (event.first as Number).toInt() != 12000 && (event.first as Number).toInt() != 12001) {
                            activity.getString(StringRes.ok_know)
                        } else {
                            activity.getString(StringRes.complete_profile)
                        }
                        val title = when ((event.first as Number).toInt()) {
                            7011 -> activity.getString(StringRes.work_error)
                            12000, 12001 -> activity.getString(StringRes.important_reminder)
                            else -> ""
                        }
                        val toastDialog = ToastDialog(activity, content, confirmText, title)

                        // A click builds a ConfirmClickListener holding the whole event, with type
                        // 1, and calls onClick with a null dialog.
                        toastDialog.clickListener = View.OnClickListener { ConfirmClickListener(event, 1).onClick(null, 0) }
                        // The same three codes show the second button and use a different gravity
                        // from all other codes.
                        if ((event.first as Number).toInt() == 12001 || (event.first as Number).toInt() == 12000 || (event.first as Number).toInt() == 1022) {
                            toastDialog.hideSecondButton = false
                            toastDialog.gravity = 8388611
                        } else {
                            toastDialog.hideSecondButton = true
                            toastDialog.gravity = 17
                        }
                        toastDialog.show2()
                    }
                    DriverManager.toastEvents.tryEmit(null)
                }
            }
            else -> {
                // Any type above 9 lands here: true closes the review prompt and resets
                // closeReviewDialog to false, which this check then ignores.
                if (it as Boolean) {
                    fragment.pendingSubscription?.dismiss2()
                    fragment.viewModel.closeReviewDialog.tryEmit(false)
                }
            }
        }
    }
}
