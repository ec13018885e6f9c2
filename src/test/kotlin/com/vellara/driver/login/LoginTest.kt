package com.vellara.driver.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.vellara.driver.R
import com.vellara.driver.StartTest
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.HomeFragment
import com.vellara.driver.ui.login.ChangePwdActivity
import com.vellara.driver.ui.login.LoginSetPwdActivity
import com.vellara.driver.ui.login.LoginSmsActivity
import com.vellara.driver.ui.login.LoginWithPwdActivity
import id.ss564.lib.slidingbutton.SlidingButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.net.URL
import java.time.Duration

/**
 * Login by SMS code and by password, forgot, first and change password: from the app's start
 * (launcher activity, MainApplication) through the login screens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StandInServer.shared()
        }

        const val PASSWORD = "Drive2030"
        const val CHEN = "13800000002" // password, teams T100 and T200
    }

    private val server get() = StandInServer.shared()
    private val app get() = RuntimeEnvironment.getApplication()

    // Logs out as the app does (DriverManager.reset clears the session and its DataStore, which
    // outlives the test's application), takes the crash handler off (see StartTest) and puts the
    // passwords that a test changed back to the seed.
    @After
    fun tearDown() {
        DriverManager.reset()
        Thread.setDefaultUncaughtExceptionHandler(null)
        server.state.driver("86", CHEN)!!.password = PASSWORD
        server.state.driver("86", "13800000008")!!.password = ""
    }

    // ---- helpers ----

    /** The start with the privacy policy accepted before: the login screen. */
    private fun loginScreen(): Activity {
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("privacyPolicy", "agree").commit()
        return StartTest.launch().get()
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.nanoTime() + 15_000_000_000L
        while (!condition()) {
            assertTrue("waited for $what; last toast: ${ShadowToast.getTextOfLatestToast()}", System.nanoTime() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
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
            shadowOf(Looper.getMainLooper()).idle()
        }
        main.findViewById<EditText>(R.id.loginStepOnePhoneNumber).setText(phone)
        main.findViewById<View>(R.id.loginStepOneNext).performClick()
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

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
        submitPhone(main, CHEN)
        return nextScreen("LoginWithPwdActivity")
    }

    private fun submitPassword(screen: Activity, password: String) {
        (screen as LoginWithPwdActivity).binding.input.setText(password)
        tapLater()
        screen.binding.actionButton.performClick()
    }

    /** A while after the last tap: the screens drop a tap within 500 ms of the one before (ClickDebounce). */
    private fun tapLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    // ---- one test a job ----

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

    @Test
    fun emptyPhoneAndWrongCodeShowTheirMessages() {
        val main = loginScreen()
        submitPhone(main, "")
        idleUntil("the empty phone message") { ShadowToast.getTextOfLatestToast() == "Please enter the phone number" }
        assertEquals(null, shadowOf(app).peekNextStartedActivity())

        submitPhone(main, "13800000001")
        val sms = nextScreen("LoginSmsActivity")
        val code = sentCode("86", "13800000001")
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
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse("refused: '$weak'", button.isEnabled)
        }
        screen.binding.inputField.setText("First2033")
        shadowOf(Looper.getMainLooper()).idle()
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
        shadowOf(Looper.getMainLooper()).idle()
        tapLater()
        screen.binding.submitButton.performClick()
        val message = "The verification has expired, please get a new code"
        val dialog = shownDialog { d -> texts(d.window!!.decorView).any { it.text == message } }
        texts(dialog.window!!.decorView).first { it.text == app.getString(R.string.ok_know) }.performClick()
        assertTrue(screen.isFinishing)
        assertEquals("", server.state.driver("86", "13800000008")!!.password)
    }
}
