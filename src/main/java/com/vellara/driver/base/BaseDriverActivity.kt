/*
 * Base activity for the driver screens. It fixes the window to edge-to-edge, light system bars,
 * screen-on and portrait, wires the toolbar back button, and starts lifecycle-bound coroutines
 * that watch DriverManager flows: a face-recognition flag stops all services and shows a blocking
 * login dialog, and a working flag shows a location warning while the screen is resumed. On each
 * resume a logged-in driver gets the location and driver services restarted as needed. Version
 * checks go to DriverRepository with a VersionRequestObserver, and update, download-progress and
 * install dialogs are kept in fields that are created lazily, reused while alive, and dismissed
 * and cleared in onDestroy.
 */
package com.vellara.driver.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.vellara.driver.R
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.service.DriverService
import com.vellara.driver.service.LocationRecordManager
import com.vellara.driver.service.ServiceController
import com.vellara.driver.ui.MainActivity
import com.vellara.driver.util.ApkDownloadNotifier
import com.vellara.driver.util.ApkManager
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.LoadingDialog
import com.vellara.driver.util.PermissionHelper
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.util.downloadApkFileWithResume
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog.DialogContentView
import app.dialog.DialogParams
import app.dialog.DialogParams2
import app.ui.binding.AbstractConfirmBinding
import app.dialog.ToastDialog
import app.dialog.VersionUpdateDialog
import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import toolbar.ToolbarHelper
import toolbar.ToolbarHost

abstract class BaseDriverActivity: AppCompatActivity(), ToolbarHost {
    /**
     * Assigned in onCreate, so reading it before super.onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbarBuilder: ToolbarHelper

    /**
     * Only disposed here, in onDestroy; whatever subscription a subclass stores must be assigned
     * to this field to be released.
     */
    var disposable: Disposable? = null

    /**
     * Created on first use by showLoadingDialog and reused afterwards; cleared when the
     * face-recognition flag turns false and in onDestroy.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Built once, on the first true face-recognition value, then shown again on every later true
     * value.
     */
    var loginOtherDialog: DialogContentView? = null

    /**
     * Set by showUpdateDialog, whose isShowing check on this field keeps a second update dialog
     * from stacking over a visible one.
     */
    var messageDialog: VersionUpdateDialog? = null

    var locationWarningDialog: ToastDialog? = null

    var installDialog: DialogContentView? = null

    /**
     * Holds the download-progress dialog; downloadApk replaces it when it is not showing and nulls
     * it on finish or failure.
     */
    var pendingDialog: ToastDialog? = null

    var secondaryDialog: DialogContentView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The status-bar and navigation-bar appearance are set through two separate
        // insets-controller lookups on the same window.
        window?.run {
            WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = true
        }
        window?.run {
            WindowCompat.getInsetsController(this, decorView).isAppearanceLightNavigationBars = true
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        toolbarBuilder = ToolbarHelper(this)
        toolbarBuilder.backClickListener = this

        ScopeHolder.launchInScope(lifecycleScope) {
            collectStateCoroutine(this@BaseDriverActivity)
        }

        // 监听 needFaceRecognition 状态，如果为 true 时立刻退出当前用户，禁止用户在非登录页面操作
        ScopeHolder.launchInScope(lifecycleScope) {
            // flowWithLifecycle collects only while STARTED and restarts on each start, so a value
            // that is still true shows the dialog again after returning to the foreground.
            DriverManager.needFaceRecognition
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { needFaceRecognition ->
                    if (needFaceRecognition) {
                        val currentActivity = AppManager.lazyInstance.value.getTopActivity2()
                        // Only an activity whose class matches the top activity reacts; the check
                        // compares classes, so every live instance of the same class passes it.
                        if (currentActivity?.javaClass != this@BaseDriverActivity.javaClass) return@collect

                        // Services are stopped before the dialog appears, so nothing keeps
                        // reporting while the driver is being sent back to login.
                        ServiceController.stopAllServices()

                        if (loginOtherDialog == null) {
                            val params = DialogParams()
                            params.cancelable = true
                            params.autoDismiss = true
                            params.context = this@BaseDriverActivity
                            params.title = params.context.getText(R.string.login_other)
                            params.fullWidth = true
                            params.tag = getString(R.string.tips)
                            params.autoDismiss = true
                            params.positiveText = params.context.getText(R.string.call_customer)
                            params.positiveListener = DialogInterface.OnClickListener { _, _ ->
                                    VellaraDriverHelper.dialHotline()
                            }
                            params.negativeText = params.context.getText(R.string.back_to_login)
                            params.negativeListener = DialogInterface.OnClickListener { _, _ ->
                                    VellaraDriverHelper.navigateToLoginPage()
                            }
                            // This later assignment overrides the earlier true, so the dialog ends
                            // up neither cancelable on touch outside nor on back.
                            params.cancelable = false
                            val dialog = DialogContentView(params.context, 0)
                            dialog.data = params
                            dialog.canceledOnTouchOutside = params.cancelable
                            dialog.cancelOnBack = params.cancelable
                            dialog.createDialog()
                            dialog.dialog.setCancelable(params.cancelable)
                            loginOtherDialog = dialog
                        }

                        // Called on every true emission, whether the dialog was just built or
                        // reused.
                        loginOtherDialog?.show2()
                    }
                    else {
                        // A false value closes any loading spinner and drops it, so the next
                        // showLoadingDialog creates a fresh one.
                        dismissLoadingDialog()
                        loadingDialog = null
                    }
                }
        }

        // Runs on the main dispatcher, with this activity passed in.
        ScopeHolder.launchInScope(lifecycleScope, Dispatchers.Main) {
            initSdkCoroutine(this@BaseDriverActivity)
        }

        // MainActivity is excluded from this initialisation call.
        if (this !is MainActivity) {
            VellaraDriverHelper.initAliSdk()
        }

        ScopeHolder.launchInScope(lifecycleScope) {
            // The collector is cancelled on pause and restarted on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                DriverManager.isWorking.collect {
                    if (it) {
                        if (locationWarningDialog == null) {
                            locationWarningDialog = ToastDialog(
                                this@BaseDriverActivity,
                                getString(R.string.location_warning),
                                getString(R.string.ok_know)
                            )
                        }
                        locationWarningDialog?.let { dialog ->
                            dialog.clickListener = View.OnClickListener { }
                            // The isShowing guard keeps repeated true values from showing the
                            // warning twice.
                            if (!dialog.isShowing) {
                                dialog.show2()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        dismissLoadingDialog()
        loadingDialog = null

        messageDialog?.dismiss2()
        messageDialog = null

        locationWarningDialog?.dismiss2()
        locationWarningDialog = null

        installDialog?.dismiss2()
        installDialog = null

        loginOtherDialog?.dismiss2()
        loginOtherDialog = null

        pendingDialog?.dismiss2()
        pendingDialog = null

        // secondaryDialog is dismissed after super.onDestroy, unlike the other dialogs, which are
        // dismissed before it.
        super.onDestroy()

        secondaryDialog?.dismiss2()
        secondaryDialog = null
    }

    // The toolbar's back button closes the screen.
    override fun finishActivity() {
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return the newest intent instead
        // of the one that started the activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // 每次到前台要判断是否需要上传位置信息
        if (DriverManager.loginState.value) {
            val locationManager = VellaraDriverHelper.application.getSystemService(LOCATION_SERVICE) as LocationManager
            // The location service starts only if the driver is logged in, the GPS provider is on
            // and location permissions are held; otherwise nothing is started here.
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (gpsEnabled && PermissionHelper.hasLocationPermissions()) {
                ServiceController.startLocationService()
            }
        }

        // 在已登录页面的前提下，每次到前台判断 DriverService 是否正常运行，如果没有则启动 DriverService
        if (DriverManager.loginState.value) {
            // Any exception from the running check or the starts is caught and ignored, so
            // onResume always completes.
            try {
                val isRunning = ServiceController.isServiceRunning(DriverService::class.java)
                // A restart happens when either part is down: for example, DriverService running
                // while LocationRecordManager is not still restarts the service and starts the
                // heartbeat.
                if (!(isRunning && LocationRecordManager.getInstance().running)) {
                    ServiceController.startDriverService()
                    LocationRecordManager.getInstance().startHeartbeat()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * showToast marks a user-visible check: it shows a loading dialog and is not skipped while
     * orders are syncing, whereas a silent check returns early during order sync.
     */
    fun checkAppVersion(showToast: Boolean, skipAllowed: Boolean) {
        if (isFinishing || isDestroyed) return

        if (!showToast && DriverManager.orderSyncing) return

        // If the package lookup fails, versionCode stays 0 and "0" is sent to fetchVersion.
        var versionCode = 0
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            @Suppress("DEPRECATION")
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        if (showToast) showLoadingDialog()

        // The observer receives this activity, both flags and the local version code.
        DriverRepository.instance.fetchVersion(
            versionCode.toString(), VersionRequestObserver(this, showToast, versionCode, skipAllowed))
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Returns the first fragment whose class is clazz or a subclass, in supportFragmentManager
     * order, or null; child fragments of those fragments are not searched.
     */
    fun findFragment(clazz: Class<*>): Fragment? {
        for (fragment in supportFragmentManager.fragments) {
            if (clazz.isAssignableFrom(fragment.javaClass)) {
                return fragment
            }
        }
        return null
    }

    fun showInstallDialog(
        dialogTitle: String,
        forceUpdate: Boolean,
        apkName: String,
        cancelPolicyCallback: (() -> Unit)?
    ) {
        if (isFinishing || isDestroyed) return
        val externalFilesDir = VellaraDriverHelper.application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // The download folder is created on demand, so the install path below has a parent
        // directory.
        val apkFile = File(externalFilesDir, "apkupdate").also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }

        // For example, apkName "2.1" gives apkupdate/2.1_driver.apk.
        val updateApkFile = File(apkFile, "${apkName}_driver.apk")

        // The dialog is built once, so the file captured by the install listener comes from the
        // call that built it; downloadApk nulls installDialog first so it is rebuilt with the new
        // apkName.
        if (installDialog == null) {
            val params = DialogParams2()
            params.cancelable = true
            params.host = this
            params.title = getString(R.string.install)
            params.tag = dialogTitle
            params.cancelable = false
            // theme is used as the visibility of the negative button, hiding it for a forced
            // update.
            params.theme = if (forceUpdate) View.GONE else View.VISIBLE
            params.message = params.host.getText(R.string.install_now)
            params.positiveListener = DialogInterface.OnClickListener { _, _ ->
                    ApkManager.installApk(updateApkFile)
            }
            params.negativeText = params.host.getText(R.string.try_again_later)
            params.negativeListener = DialogInterface.OnClickListener { _, _ ->
                // The dialog is dismissed before the callback runs. A null callback just
                // dismisses.
                installDialog?.dismiss2()
                    cancelPolicyCallback?.invoke()
            }
            val dialog = DialogContentView(params.host, 1)
            dialog.data = params
            dialog.canceledOnTouchOutside = params.cancelable
            // A forced update blocks dismissal by back and by setCancelable.
            dialog.cancelOnBack = !forceUpdate
            dialog.createDialog()
            dialog.dialog.setCancelable(!forceUpdate)
            installDialog = dialog
        }
        // A dialog already on screen is updated in place: its message text and negative-button
        // visibility follow the new title and forceUpdate value instead of being shown a second
        // time.
        if (installDialog?.isShowing == true) {
            installDialog?.let {
                it.getVerticalParams().tag = dialogTitle
                (it.binding as AbstractConfirmBinding).contentView.text = it.getVerticalParams().tag
            }
            installDialog?.let {
                it.getVerticalParams().theme = if (forceUpdate) View.GONE else View.VISIBLE
                (it.binding as AbstractConfirmBinding).negativeButton.visibility = it.getVerticalParams().theme
            }
        }
        else {
            installDialog?.show2()
        }
    }

    /**
     * 显示loading
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        // The isShowing check keeps repeated calls from opening the spinner more than once.
        if (loadingDialog?.isShowing == true) {
            return
        }
        loadingDialog?.showDialog()
    }

    fun downloadApk(apkUrl: String, apkName: String, forceUpdate: Boolean) {
        // All three callbacks switch to the UI thread because the download reports from an IO
        // coroutine.
        val onProgress: (String?) -> Unit = { progress ->
            runOnUiThread {
                // A non-null text updates the visible dialog's title or creates a new ToastDialog;
                // for example, "0%" at start opens one and "45%" later retitles it, while null
                // closes and drops it.
                if (progress != null) {
                    val dialog = pendingDialog
                    if (dialog != null && dialog.dialog?.isShowing == true) {
                        dialog.setTitle(progress)
                    } else {
                        pendingDialog = ToastDialog(this, progress, getString(R.string.run_background))
                        pendingDialog?.show2()
                    }
                } else {
                    pendingDialog?.dismiss2()
                    pendingDialog = null
                }
            }
        }
        val onCompleted: () -> Unit = {
            runOnUiThread {
                // The old install dialog is thrown away so showInstallDialog rebuilds it pointing
                // at this apkName's file.
                installDialog?.dismiss2()
                installDialog = null
                showInstallDialog(getString(R.string.new_app), forceUpdate, apkName, null)
            }
        }
        val onFailed: () -> Unit = {
            runOnUiThread {
                pendingDialog?.dismiss2()
                pendingDialog = null
            }
        }

        // The flag lives in ApkDownloadNotifier, so it is shared across activities; this method
        // only ever sets it to true, and while it is true every call just shows a toast.
        if (ApkDownloadNotifier.isDownloading) {
            val application = VellaraDriverHelper.application
            val appName = application.packageManager.getApplicationLabel(application.applicationInfo).toString()
            val msg = VellaraDriverHelper.application.getString(R.string.already_in_download, appName)
            if (!msg.isNullOrEmpty()) {
                val toastMessage = ToastMessage(6)
                toastMessage.text = msg
                toastMessage.duration = 0
                ToastUtil.showToast(toastMessage)
            }
        } else {
            ApkDownloadNotifier.isDownloading = true
            // Notification channels exist only from Android O; creating the channel again with the
            // same id does not add a duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel("apk_download_channel", VellaraDriverHelper.appName, NotificationManager.IMPORTANCE_LOW)
                VellaraDriverHelper.application.getSystemService(NotificationManager::class.java)
                    .createNotificationChannel(channel)
            }
            Logs.withTag("LoadApkUtil").log(3, "downloadApkFileWithResume start---")
            VellaraDriverHelper.application
            // The job runs in its own IO scope, not lifecycleScope, so it keeps going after this
            // activity is destroyed; its callbacks map start to "0%", a finished flag to
            // completion or failure, and numeric progress to text such as "37%".
            ApkDownloadNotifier.downloadJob = CoroutineScope(Dispatchers.IO).launch {
                downloadApkFileWithResume(apkName, apkUrl, { onProgress("0%") },
                    { finished -> if (finished) onCompleted() else onFailed() }, { progress -> onProgress("$progress%") })
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Does nothing while the activity is finishing or destroyed, or while the stored update
         * dialog is showing.
         */
        fun showUpdateDialog(
            activity: BaseDriverActivity,
            apkVersion: String,
            apkDescription: String,
            apkUrl: String,
            isLatest: Boolean,
            apkName: String,
        ) {
            if (activity.isFinishing || activity.isDestroyed) return
            if (activity.messageDialog?.dialog?.isShowing != true) {
                val dialog = VersionUpdateDialog(activity).apply {
                    version = apkVersion
                    // Turns literal backslash-n sequences in the description into real line
                    // breaks.
                    description = apkDescription.replace("\\n", "\n")
                    listener = UpdateDialogCallback(activity, isLatest, apkUrl, apkName, 0)
                    gravity = Gravity.CENTER
                    canceledOnTouchOutside = false
                }
                activity.messageDialog = dialog
                // When isLatest is true the cancel control is hidden and neither back nor
                // setCancelable can dismiss the dialog.
                dialog.cancelVisibility = if (isLatest) View.GONE else View.VISIBLE
                dialog.cancelOnBack = !isLatest
                dialog.createDialog()
                dialog.dialog.setCancelable(!isLatest)
                dialog.show2()
                // The progress view starts hidden; it is turned off only after show2.
                activity.messageDialog?.setProgressVisible(false)
            }
        }
    }
}
