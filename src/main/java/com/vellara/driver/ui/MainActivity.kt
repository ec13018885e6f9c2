/*
 * Hosts one content container and swaps HomeFragment and LoginStepOneFragment into it according to
 * the login value. onCreate inflates the data-bound layout and either shows a non-cancellable
 * privacy dialog or initialises the Ali SDK. It then requests the logo through the login view
 * model and starts two coroutines tied to the CREATED state. One of them dismisses the tracked
 * active dialog whenever loginState is not true. onDestroy dismisses and clears both dialog
 * references, resets order syncing and stops the audio recording service.
 */
package com.vellara.driver.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.MainActivityBinding as ActivityMainBinding
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.AudioRecordManager
import com.vellara.driver.service.AudioRecordService
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.viewmodel.LoginInfoCallback
import com.vellara.driver.viewmodel.LoginViewModel
import app.dialog.DialogContentView
import app.logging.Logs
import app.res.ViewIds
import com.vellara.driver.ui.login.LoginStepOneFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locator.ServiceLocator
import com.vellara.driver.R

class MainActivity : BaseDriverActivity() {

    companion object {
        const val DEFAULT_FLAG2 = 0
    }

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Set only when checkPrivacyPolicy finds no stored value; cleared in onDestroy.
     */
    var privacyDialog: DialogContentView? = null
    var activeDialog: DialogContentView? = null

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window-insets controller is chosen by API level, and nothing runs when the window
        // is null.
        window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        }

        // Inflated with no parent and without attaching, so setContentView below is what puts the
        // root on screen.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_main,
            null,
            false
        )

        setContentView(binding.root)
        // Lets LiveData expressions in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this

        checkPrivacyPolicy()

        // The logo result is handed to a LoginInfoCallback wrapping this activity's view model.
        ServiceLocator.getDriverRepository().fetchLogo(LoginInfoCallback(viewModel))

        // The login state picks the screen: the home when logged in, else the login screen.
        lifecycleScope.launch(Dispatchers.Main) {
            ObserveCreatedStateJob(this@MainActivity).run()
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Collection restarts each time the lifecycle re-enters CREATED and is cancelled on
            // destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                DriverManager.loginState.collect { loginState ->
                    if (loginState != true) {
                        activeDialog?.dismiss2()
                        activeDialog = null
                    }
                }
            }
        }
    }

    /**
     * A true value initialises the SDK and shows HomeFragment; a false value shows
     * LoginStepOneFragment and checks the app version. Each branch replaces the container only
     * when findFragment returns null for that class, so repeating the same value does not rebuild
     * the screen.
     */
    fun updateOnlineState(value: Boolean) {
                val instance = this
                Logs.logDebug("loginState $value")
                if (value) {
                    VellaraDriverHelper.initSdk()

                    val fragment = instance.findFragment(HomeFragment::class.java)
                    if (fragment == null) {
                        val fm = instance.supportFragmentManager
                        val transaction = fm.beginTransaction()
                        transaction.replace(
                            ViewIds.content,
                            HomeFragment()
                        )
                        // Commits even after state has been saved, accepting that the change can
                        // be lost if the activity is later restored.
                        transaction.commitAllowingStateLoss()
                    }
                } else {
                    val fragment = instance.findFragment(LoginStepOneFragment::class.java)
                    if (fragment == null) {
                        val fm = instance.supportFragmentManager
                        val transaction = fm.beginTransaction()
                        transaction.replace(
                            ViewIds.content,
                            LoginStepOneFragment()
                        )
                        transaction.commitAllowingStateLoss()
                    }
                    // Runs on every false value, even when the login fragment is already present.
                    instance.checkAppVersion(false, false)
                }
    }

    fun checkPrivacyPolicy() {
        val preferences = getSharedPreferences("config", Context.MODE_PRIVATE)
        // The empty-string default makes a missing key and a stored empty string both count as
        // unset.
        val privacyPolicy = preferences.getString("privacyPolicy", "")

        if (privacyPolicy.isNullOrEmpty()) {
            privacyDialog = DialogContentView(this, 4).apply {
                binding = PrivacyDialogCallback(this@MainActivity, 0)
                gravity = Gravity.CENTER
                // Together with setCancelable(false) below, neither an outside touch nor the back
                // key dismisses the dialog.
                canceledOnTouchOutside = false
                show2()

                dialog.apply {
                    setCancelable(false)
                }
            }
        } else {
            VellaraDriverHelper.initAliSdk()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        privacyDialog?.dismiss2()
        privacyDialog = null
        activeDialog?.dismiss2()
        activeDialog = null
        DriverManager.orderSyncing = false
        // Any exception from cancelling the timer or stopping the service is printed instead of
        // escaping onDestroy.
        try {
            AudioRecordManager.countDownTimer?.cancel()
            AudioRecordManager.countDownTimer = null
            VellaraDriverHelper.getApplication()
                .stopService(Intent(VellaraDriverHelper.getApplication(), AudioRecordService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When logged in, HomeFragment is always rebuilt here, even if one is already shown,
        // unlike updateOnlineState.
        if (DriverManager.loginState.value as Boolean) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.content, HomeFragment())
            // commitNow runs the replacement synchronously, so it is done before onNewIntent
            // returns.
            transaction.commitNowAllowingStateLoss()
        }
    }

}
