package com.vellara.driver.login

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.vellara.driver.AppTest
import com.vellara.driver.R
import com.vellara.driver.StartTest
import com.vellara.driver.TestSession
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.HomeFragment
import com.vellara.driver.ui.login.ChangePwdActivity
import com.vellara.driver.ui.login.LoginSetPwdActivity
import com.vellara.driver.ui.login.LoginSmsActivity
import com.vellara.driver.ui.login.LoginWithPwdActivity
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.webview.JsBridge
import config.AppConfig
import id.ss564.lib.slidingbutton.SlidingButton
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.net.URL
import java.time.Duration

/**
 * Login by SMS code and by password, forgot, first and change password: from the app's start
 * (launcher activity, MainApplication) through the login screens, against the stand-in server.
 */
class LoginTest : AppTest() {

    companion object {
        // Login's own drivers (stubs/server/data.json), restored after each test.
        const val PASSWORD = "Drive2030"
        const val MA = "13800000021" // no password (SMS code), team T100
        const val HE = "13800000022" // password, teams T100 and T200
        const val GUO = "13800000023" // password, team T100: changes it from the H5 page
        val SEED_PASSWORDS = mapOf(MA to null, HE to PASSWORD, GUO to PASSWORD, "13800000008" to "")
    }

    private val server get() = StandInServer.shared()
    private val app get() = RuntimeEnvironment.getApplication()

    // The last accepted tap's time is static, and each test's clock starts anew: a tap of an
    // earlier test, later on its clock, would drop this test's taps (ClickDebounce).
    @Before
    fun forgetEarlierTaps() {
        ClickDebounce.lastClickTime = 0
    }

    // Puts the passwords that a test changed back to the seed and drops the codes sent and not
    // used (a phone gets a new code only a minute after the last); AppTest then logs out.
    @After
    fun restoreSeed() {
        synchronized(server.state) {
            SEED_PASSWORDS.forEach { (phone, password) -> server.state.driver("86", phone)!!.password = password }
            server.state.smsCodes.keys.removeAll { key -> SEED_PASSWORDS.keys.any { key.endsWith(it) } || key.endsWith("51234567") || key.endsWith("13900000009") }
        }
    }

    // ---- helpers ----

    /** The start with the privacy policy accepted before: the login screen (frames and animators as in TestSession.start). */
    private fun loginScreen(): Activity {
        TestSession.agreePrivacy()
        ValueAnimator.setDurationScale(0f)
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val main = StartTest.launch().get()
        idleUntil("the login screen") { main.findViewById<View>(R.id.loginStepOnePhoneNumber) != null }
        return main
    }

    /**
     * Runs the main looper a frame at a time until the condition holds, two minutes of real time at
     * most: a loaded machine answers late. The app's clock (Robolectric's) moves no faster than the
     * real one, so the app's time-outs come no earlier than on a device.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        var waited = 0
        while (!condition()) {
            if (waited >= 120_000) fail("waited for $what; last toast: ${ShadowToast.getTextOfLatestToast()}; dialogs shown: " +
                ShadowDialog.getShownDialogs().filter { it.isShowing }.map { d -> texts(d.window!!.decorView).map { it.text } })
            Thread.sleep(16)
            waited += 16
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    /** Waits for the next activity started, and starts it as Android would. */
    @Suppress("UNCHECKED_CAST")
    private fun nextScreen(what: String): Activity {
        var intent: Intent? = null
        idleUntil(what) { intent = shadowOf(app).nextStartedActivity; intent != null }
        val activityClass = Class.forName(intent!!.component!!.className) as Class<Activity>
        assertEquals(what, activityClass.simpleName)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return activity
    }

    /** The H5 page that the next started activity opens (VellaraUtils.openH5Url). */
    private fun nextH5Url(): String {
        var intent: Intent? = null
        idleUntil("an H5 page") { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!.getBundleExtra("bundle")!!.getString("WEB_URL")!!
    }

    /** Types the phone on the login screen (852 picked in the country-code dialog) and taps on. */
    private fun submitPhone(main: Activity, phone: String, hongKong: Boolean = false) {
        if (hongKong) {
            main.findViewById<View>(R.id.loginStepOneCountryCode).performClick()
            shownDialog { it.findViewById<View>(R.id.countryCodeHk) != null }.findViewById<View>(R.id.countryCodeHk).performClick()
            frames()
        }
        main.findViewById<EditText>(R.id.loginStepOnePhoneNumber).setText(phone)
        main.findViewById<View>(R.id.loginStepOneNext).performClick()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<TextView> = views(view).filterIsInstance<TextView>()

    private fun shownDialog(which: (Dialog) -> Boolean): Dialog {
        var dialog: Dialog? = null
        idleUntil("a dialog") { dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && which(it) }; dialog != null }
        return dialog!!
    }

    /** The last code the stand-in sent to the phone (its /standin/sms path). */
    private fun sentCode(areaCode: String, phone: String): String {
        val answer = URL(server.url + "standin/sms?areaCode=$areaCode&phone=$phone").readText()
        return Regex("\"code\":\"(\\d{4})\"").find(answer)!!.groupValues[1]
    }

    /** Types the code into the four boxes, in screen order. */
    private fun typeCode(sms: Activity, code: String) {
        listOf(R.id.smsCodeOne, R.id.smsCodeTwo, R.id.smsCodeThree, R.id.smsCodeFour).forEachIndexed { i, id ->
            sms.findViewById<EditText>(id).setText(code[i].toString())
        }
    }

    /** Picks a vehicle team by name in the team dialog and confirms. */
    private fun pickTeam(name: String): List<String> {
        val dialog = shownDialog { it.findViewById<View>(R.id.teamGroup) != null }
        val group = dialog.findViewById<RadioGroup>(R.id.teamGroup)
        val names = (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() }
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == name }.performClick()
        dialog.findViewById<View>(R.id.btn_enter).performClick()
        return names
    }

    private fun assertHome(main: Activity, teamId: String) {
        idleUntil("the home") { DriverManager.loginState.value }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue((main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.content) is HomeFragment)
        assertEquals(teamId, DriverManager.driverInfo.value?.vehicleTeam?.vehicleTeamId)
        assertFalse(DriverManager.token.value.isNullOrEmpty())
    }

    /** From the login screen to the password screen of Chen (login method 3). */
    private fun passwordScreen(main: Activity): Activity {
        submitPhone(main, HE)
        return nextScreen("LoginWithPwdActivity")
    }

    private fun submitPassword(screen: Activity, password: String) {
        (screen as LoginWithPwdActivity).binding.input.setText(password)
        tapLater()
        screen.binding.actionButton.performClick()
    }

    /** A few frames: data binding shows a changed value at the next frame. */
    private fun frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * A while after the last tap: the screens drop a tap within 500 ms of the one before
     * (ClickDebounce, on the real clock, which a fast run doesn't move that far).
     */
    private fun tapLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        ClickDebounce.lastClickTime = 0
    }

    // ---- one test a job ----

    @Test
    fun smsCodeLoginWithOneTeamLandsOnHome() {
        val main = loginScreen()
        submitPhone(main, MA)
        val sms = nextScreen("LoginSmsActivity")
        typeCode(sms, sentCode("86", MA))
        assertHome(main, "T100")
        assertTrue("the code screen closes", sms.isFinishing)
    }

    @Test
    fun smsCodeLoginWithTwoTeamsAsksForTheTeam() {
        val main = loginScreen()
        submitPhone(main, "13800000007")
        val sms = nextScreen("LoginSmsActivity")
        typeCode(sms, sentCode("86", "13800000007"))
        assertEquals(listOf("Pudong Fleet", "Airport Shuttle Team"), pickTeam("Airport Shuttle Team"))
        assertHome(main, "T200")
    }

    @Test
    fun passwordLoginWithTeamChoiceLandsOnHome() {
        val main = loginScreen()
        submitPassword(passwordScreen(main), PASSWORD)
        pickTeam("Pudong Fleet")
        assertHome(main, "T100")
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val main = loginScreen()
        val screen = passwordScreen(main)
        submitPassword(screen, "Wrong2030")
        idleUntil("the message") { ShadowToast.getTextOfLatestToast() == "The phone number or password is wrong" }
        assertFalse(DriverManager.loginState.value)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun forgotPasswordSetsANewOneThatThenLogsIn() {
        val main = loginScreen()
        val screen = passwordScreen(main)
        tapLater()
        screen.findViewById<View>(R.id.tv_login_pwd_forget).performClick()
        shownDialog { it.findViewById<View>(R.id.slidingButton) != null }
            .findViewById<SlidingButton>(R.id.slidingButton).changeState(true, false)
        val sms = nextScreen("LoginSmsActivity")
        typeCode(sms, sentCode("86", HE))
        val setPwd = nextScreen("LoginSetPwdActivity")
        (setPwd as LoginSetPwdActivity).binding.inputField.setText("Renewed2031")
        tapLater()
        setPwd.binding.submitButton.performClick()
        idleUntil("the new password") { server.state.driver("86", HE)!!.password == "Renewed2031" }

        val again = nextScreen("LoginWithPwdActivity")
        submitPassword(again, "Renewed2031")
        pickTeam("Pudong Fleet")
        assertHome(main, "T100")
    }

    @Test
    fun changePasswordTakesTheNewOne() {
        val change = changePasswordScreen()
        change.binding.inputFirst.setText(PASSWORD)
        change.binding.inputSecond.setText("Changed2032")
        change.binding.inputThird.setText("Changed2032")
        frames()
        change.binding.actionButton.performClick()
        idleUntil("the new password") { server.state.driver("86", GUO)!!.password == "Changed2032" }
        idleUntil("the login screen again") { !DriverManager.loginState.value }
        assertEquals(app.getString(R.string.set_pwd_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun agreementLinksOpenThePolicyPages() {
        val main = loginScreen()
        val text = main.findViewById<TextView>(R.id.user_agreement)
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        assertEquals(2, spans.size)
        spans[0].onClick(text)
        assertTrue(nextH5Url().contains("user/policy/?agreement=user&tenantId="))
        spans[1].onClick(text)
        assertTrue(nextH5Url().contains("user/policy/?agreement=owner&tenantId="))
    }

    // ---- rules, branches and error paths ----

    /**
     * Guo, who has a password, logged in (TestSession); his user page (H5) asks the bridge for
     * changePwd, which opens the change-password screen.
     */
    private fun changePasswordScreen(): ChangePwdActivity {
        TestSession.start(GUO)
        VellaraUtils.openH5Url(AppConfig.h5BaseUrl + "user")
        val page = nextScreen("H5Activity")
        val webView = views(page.window.decorView).filterIsInstance<WebView>().first()
        (shadowOf(webView).getJavascriptInterface("H5WebView") as JsBridge).postMessage("{\"method\":\"changePwd\"}", "1")
        return nextScreen("ChangePwdActivity") as ChangePwdActivity
    }

    @Test
    fun changePasswordRefusesAnEmptyOrMismatchedEntryAndAWrongOldOne() {
        val change = changePasswordScreen()
        val button = change.binding.actionButton
        frames()
        assertFalse("nothing typed", button.isEnabled)

        change.binding.inputFirst.setText(PASSWORD)
        change.binding.inputSecond.setText("Changed2032")
        change.binding.inputThird.setText("Changed2033")
        frames()
        button.performClick()
        idleUntil("the mismatch message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.two_password_error) }

        change.binding.inputFirst.setText("Wrong2030")
        change.binding.inputThird.setText("Changed2032")
        frames()
        button.performClick()
        idleUntil("the server's message") { ShadowToast.getTextOfLatestToast() == "The old password is wrong" }
        assertEquals(PASSWORD, server.state.driver("86", GUO)!!.password)
        assertTrue(DriverManager.loginState.value)
    }

    @Test
    fun emptyPhoneAndWrongCodeShowTheirMessages() {
        val main = loginScreen()
        submitPhone(main, "")
        idleUntil("the empty phone message") { ShadowToast.getTextOfLatestToast() == "Please enter the phone number" }
        assertEquals(null, shadowOf(app).peekNextStartedActivity())

        submitPhone(main, MA)
        val sms = nextScreen("LoginSmsActivity")
        val code = sentCode("86", MA)
        typeCode(sms, code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        idleUntil("the wrong code message") { ShadowToast.getTextOfLatestToast() == "The verification code is wrong" }
        assertFalse(DriverManager.loginState.value)
        assertFalse(sms.isFinishing)
    }

    @Test
    fun driversWithoutAnApprovedTeamGetTheRegisterPage() {
        // Hong Kong, picked in the country-code dialog: a driver of an unapproved team.
        val main = loginScreen()
        submitPhone(main, "51234567", hongKong = true)
        typeCode(nextScreen("LoginSmsActivity"), sentCode("852", "51234567"))
        assertTrue(nextH5Url().contains("/register/?language="))
        assertEquals("T300", DriverManager.driverInfo.value?.vehicleTeam?.vehicleTeamId)

        // A phone the server doesn't know: no driver infos at all.
        submitPhone(main, "13900000009")
        typeCode(nextScreen("LoginSmsActivity"), sentCode("852", "13900000009"))
        assertTrue(nextH5Url().contains("/register/?language="))
        assertFalse(DriverManager.loginState.value)
    }

    /** From the login screen to the set-password screen of Sun, whose first password is due (method 2). */
    private fun firstPasswordScreen(): LoginSetPwdActivity {
        val main = loginScreen()
        submitPhone(main, "13800000008")
        typeCode(nextScreen("LoginSmsActivity"), sentCode("86", "13800000008"))
        return nextScreen("LoginSetPwdActivity") as LoginSetPwdActivity
    }

    @Test
    fun firstPasswordIsSetOnlyWhenItKeepsTheRules() {
        val screen = firstPasswordScreen()
        val button = screen.binding.submitButton
        for (weak in listOf("", "abcdefgh", "ab12")) {
            screen.binding.inputField.setText(weak)
            frames()
            assertFalse("refused: '$weak'", button.isEnabled)
        }
        screen.binding.inputField.setText("First2033")
        frames()
        assertTrue(button.isEnabled)
        tapLater()
        button.performClick()
        idleUntil("the first password") { server.state.driver("86", "13800000008")!!.password == "First2033" }
        nextScreen("LoginWithPwdActivity")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anExpiredVerificationShowsTheServersMessageAndClosesTheScreen() {
        val screen = firstPasswordScreen()
        synchronized(server.state) { server.state.verifiedTokens.clear() }
        screen.binding.inputField.setText("First2033")
        frames()
        tapLater()
        screen.binding.submitButton.performClick()
        val message = "The verification has expired, please get a new code"
        val dialog = shownDialog { d -> texts(d.window!!.decorView).any { it.text == message } }
        texts(dialog.window!!.decorView).first { it.text == app.getString(R.string.ok_know) }.performClick()
        assertTrue(screen.isFinishing)
        assertEquals("", server.state.driver("86", "13800000008")!!.password)
    }
}
