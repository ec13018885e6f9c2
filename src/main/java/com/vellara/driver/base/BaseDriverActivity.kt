package com.vellara.driver.base

import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import com.amap.api.col._3nsl.u3
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vellara.driver.R
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.net.DriverResponse
import com.vellara.driver.net.RequestObserver
import com.vellara.driver.service.DriverService
import com.vellara.driver.service.LocationRecordManager
import com.vellara.driver.service.ServiceController
import com.vellara.driver.ui.MainActivity
import com.vellara.driver.ui.SplashActivity
import com.vellara.driver.util.ApkDownloadNotifier
import com.vellara.driver.util.ApkManager
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.PermissionHelper
import com.vellara.driver.util.onScopeStarted
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.vellara.driver.base.DialogClickListener
import app.dialog.DialogContentView
import app.dialog.DialogParams
import app.dialog.DialogParams2
import app.dialog.InstallDialogParams
import app.dialog.ToastDialog
import app.dialog.VersionUpdateDialog
import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import loading.PermissionRequest2
import toolbar.ToolbarHelper
import toolbar.ToolbarHost

abstract class BaseDriverActivity: AppCompatActivity(), ToolbarHost {
    lateinit var toolbarBuilder: ToolbarHelper

    var disposable: Disposable? = null

    var loadingDialog: PermissionRequest2? = null

    var loginOtherDialog: DialogContentView? = null

    var messageDialog: VersionUpdateDialog? = null

    var locationWarningDialog: ToastDialog? = null

    var installDialog: DialogContentView? = null

    var pendingDialog: ToastDialog? = null

    var secondaryDialog: DialogContentView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        window?.run {
            WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = true
        }
        window?.run {
            WindowCompat.getInsetsController(this, decorView).isAppearanceLightNavigationBars = true
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        toolbarBuilder = ToolbarHelper(this)
        toolbarBuilder.toolbarHost = this

        lifecycleScope.onScopeStarted {
        }

        // 监听 needFaceRecognition 状态，如果为 true 时立刻退出当前用户，禁止用户在非登录页面操作
        lifecycleScope.onScopeStarted {
            DriverManager.needFaceRecognition
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { needFaceRecognition ->
                    if (needFaceRecognition) {
                        val currentActivity = AppManager.lazyInstance.topActivity2
                        if (currentActivity?.javaClass != this@BaseDriverActivity.javaClass) return@collect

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
                            params.positiveListener = object: DialogClickListener {
                                override fun onClick(params: DialogParams2) {
                                    VellaraDriverHelper.dialHotline()
                                }
                            }
                            params.negativeText = params.context.getText(R.string.back_to_login)
                            params.negativeListener = object : DialogClickListener {
                                override fun onClick(params: DialogParams2) {
                                    VellaraDriverHelper.navigateToLoginPage()
                                }
                            }
                            params.cancelable = false
                            val dialog = DialogContentView(params.context, 0)
                            dialog.params = params
                            dialog.canceledOnTouchOutside = params.cancelable
                            dialog.cancelOnBack = params.fullWidth
                            loginOtherDialog = dialog
                        }

                        loginOtherDialog?.show2()
                    }
                    else {
                        dismissLoadingDialog()
                        loadingDialog = null
                    }
                }
        }

        lifecycleScope.onScopeStarted(Dispatchers.Main) {
        }

        if (this !is MainActivity && this !is SplashActivity) {
            VellaraDriverHelper.initAliSdk()
        }

        lifecycleScope.onScopeStarted {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                DriverManager.isWorking.collect {
                    if (it) {
                        if (locationWarningDialog == null) {
                            locationWarningDialog = ToastDialog(
                                this@BaseDriverActivity,
                                getString(R.string.location_warning),
                                getString(R.string.ok_know),
                                8
                            )
                        }
                        locationWarningDialog?.let { dialog ->
                            dialog.clickListener = { }
                            if (dialog.dialog?.isShowing != true) {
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

        messageDialog?.requireDialog()?.dismiss()
        messageDialog = null

        locationWarningDialog?.dismiss2()
        locationWarningDialog = null

        installDialog?.dismiss2()
        installDialog = null

        super.onDestroy()

        secondaryDialog?.dismiss2()
        secondaryDialog = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // 每次到前台要判断是否需要上传位置信息
        if (DriverManager.loginState.value) {
            val locationManager = VellaraDriverHelper.application.getSystemService(LOCATION_SERVICE) as LocationManager
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (gpsEnabled && PermissionHelper.hasLocationPermissions()) {
                ServiceController.startLocationService()
            }
        }

        // 在已登录页面的前提下，每次到前台判断 DriverService 是否正常运行，如果没有则启动 DriverService
        if (DriverManager.loginState.value) {
            try {
                val isRunning = ServiceController.isServiceRunning(DriverService::class.java)
                if (!(isRunning && LocationRecordManager.lock.isLocked)) {
                    ServiceController.startDriverService()
                    LocationRecordManager.lock.unlock()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun checkAppVersion(showToast: Boolean, show: Boolean) {
        if (isFinishing || isDestroyed) return

        if (!showToast && DriverManager.orderSyncing) return

        var versionCode = 0
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            @Suppress("DEPRECATION")
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        if (showToast) showLoadingDialog()

        DriverRepository.service.getVersionInfo(
            versionCode.toString(),
            object : RequestObserver<DriverResponse<String?>?>
                (this, false) {
                override fun onSuccess(response: DriverResponse<String?>?) {
                    if (showToast) {
                        dismissLoadingDialog()
                    }
                    val json = response?.data ?: return
                    val version: String
                    val description: String
                    val forceUpdate: Boolean
                    val apkUrl: String
                    try {
                        val jsonObject = JSONObject(json)
                        version = jsonObject.getString("version")
                        description = jsonObject.getString("description")
                        forceUpdate = jsonObject.getInt("latest") == 1
                        apkUrl = jsonObject.getString("apk")
                    } catch (e: Exception) {
                        val message = e.message
                        if (message != null) Logs.withTag("AppUpdate").e(message)
                        return
                    }
                    if (forceUpdate || show) {
                        showUpdateDialog(this@BaseDriverActivity, version, description, apkUrl, forceUpdate, version)
                    }
                }

                override fun onFailed(exception: Exception) {
                    super.onFailed(exception)
                    if (showToast) dismissLoadingDialog()
                }
            })
    }

    fun dismissLoadingDialog() {
        loadingDialog?.let {
            it.dialog?.dismiss()
            it.titleView = null
            it.gifView = null
            it.dialog = null
        }
    }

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
        val apkFile = File(externalFilesDir, "apkupdate").also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }

        val updateApkFile = File(apkFile, "${apkName}_driver.apk")

        if (installDialog == null) {
            val params = InstallDialogParams()
            params.cancelable = true
            params.context = this
            params.title = getString(R.string.install)
            params.message = dialogTitle
            params.cancelable = false
            params.cancelOnBack = true
            params.negativeVisibility = if (forceUpdate) View.GONE else View.VISIBLE
            params.positiveText = params.context.getText(R.string.install_now)
            params.positiveListener = object: DialogClickListener {
                override fun onClick(params: DialogParams2) {
                    ApkManager.installApk(updateApkFile)
                }
            }
            params.negativeText = params.context.getText(R.string.try_again_later)
            params.negativeListener = object : DialogClickListener {
                override fun onClick(params: DialogParams2) {
                    cancelPolicyCallback?.invoke()
                }
            }
            val dialog = DialogContentView(params.context, 1)
            dialog.params = params
            dialog.canceledOnTouchOutside = params.cancelable
            dialog.cancelOnBack = params.cancelOnBack
            installDialog = dialog
        }
        if (installDialog?.dialog?.isShowing == true) {
            installDialog?.let {
                it.installParams.message = dialogTitle
                it.binding.messageText.text = it.installParams.message
            }
            installDialog?.let {
                it.installParams.negativeVisibility = if (forceUpdate) View.GONE else View.VISIBLE
                it.binding.negativeButton.visibility = it.installParams.negativeVisibility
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
            val holder = PermissionRequest2()
            holder.activity = this
            loadingDialog = holder
        }
        if (loadingDialog?.dialog?.isShowing == true) {
            return
        }
        loadingDialog?.let { holder ->
            holder.dialog?.dismiss()
            val dialog = Dialog(holder.activity)
            holder.dialog = dialog
            dialog.setContentView(R.layout.hcloadingdialog)
            holder.gifView = holder.dialog?.findViewById(R.id.ivGif)
            holder.dialog?.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
            holder.gifView?.let { gifView ->
                Glide.with(gifView)
                    .asGif()
                    .load(R.drawable.car_loading)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(gifView)
            }
            holder.dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            holder.dialog?.window!!.setDimAmount(0.5f)
            holder.dialog?.setCancelable(true)
            holder.dialog?.setCanceledOnTouchOutside(false)
            holder.titleView = holder.dialog?.findViewById(R.id.tv_title)
            holder.dialog?.setOnDismissListener { }
            holder.dialog?.show()
        }
    }

    fun downloadApk(apkUrl: String, apkName: String, forceUpdate: Boolean) {
        val onProgress: (String?) -> Unit = { progress ->
            runOnUiThread {
                if (progress != null) {
                    val dialog = pendingDialog
                    if (dialog != null && dialog.dialog?.isShowing == true) {
                        dialog.setTitle(progress)
                    } else {
                        pendingDialog = ToastDialog(this, progress, getString(R.string.run_background), 8)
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

        if (ApkDownloadNotifier.isDownloading) {
            val application = VellaraDriverHelper.application
            val appName = application.packageManager.getApplicationLabel(application.applicationInfo).toString()
            val msg = VellaraDriverHelper.application.getString(R.string.already_in_download, appName)
            if (!msg.isNullOrEmpty()) {
                val toastMessage = ToastMessage(6)
                toastMessage.content = msg
                toastMessage.url = 0
                ToastUtil.showToast(toastMessage)
            }
        } else {
            ApkDownloadNotifier.isDownloading = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                u3.A()
                val channel = u3.z()
                VellaraDriverHelper.application.getSystemService(NotificationManager::class.java)
                    .createNotificationChannel(channel)
            }
            Logs.withTag("LoadApkUtil").d("downloadApkFileWithResume start---")
            VellaraDriverHelper.application
            ApkDownloadNotifier.downloadJob = CoroutineScope(Dispatchers.IO).launch {
                ApkDownloadNotifier.downloadApkFileWithResume(apkName, apkUrl, onProgress, onCompleted, onFailed)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        fun showUpdateDialog(
            activity: BaseDriverActivity,
            apkVersion: String,
            apkDescription: String,
            apkUrl: String,
            isLatest: Boolean,
            apkName: String,
        ) {
            if (activity.isFinishing || activity.isDestroyed) return
            if (activity.messageDialog?.requireDialog()?.isShowing != true) {
                val dialog = VersionUpdateDialog(activity).apply {
                    version = apkVersion
                    description = apkDescription.replace("\\n", "\n")
                    listener = object: VersionUpdateDialog.Listener {
                        override fun onPositive(sender: VersionUpdateDialog) {
                            activity.downloadApk(apkUrl, apkName, isLatest)
                            if (isLatest) {
                                setProgressVisible(true)
                            }
                        }
                    }
                    gravity = Gravity.CENTER
                    canceledOnTouchOutside = false
                }
                activity.messageDialog = dialog
                dialog.cancelVisibility = if (isLatest) View.GONE else View.VISIBLE
                dialog.cancelOnBack = isLatest
                dialog.show2()
                activity.messageDialog?.setProgressVisible(false)
            }
        }
    }
}
