package com.vellara.driver.errors

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.vellara.driver.AppTest
import com.vellara.driver.R
import com.vellara.driver.TestSession
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.model.DriverManager
import com.vellara.driver.network.RetrofitManager
import com.vellara.driver.util.H5Helper
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.web.H5Page
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The screens' side of the server codes that end or hold a session (ResponseCodeFilter): 600 back
 * to login, 603 the logged-in-elsewhere dialog, 1008 and 3040 the forbidden alert.
 */
class ForcedLogoutTest : AppTest() {

    private val phone = "13800000001"
    private val state = TestSession.server.state

    @After
    fun liftSuspension() {
        TestSession.driver(phone).suspended = false
    }

    private fun loginScreenShows(activity: Activity) = activity.findViewById<View>(R.id.loginStepOnePhoneNumber)?.isShown == true

    // This activity's own dialog (activities of earlier tests in this JVM show theirs too).
    private fun loginOtherDialog(activity: Activity): Dialog? = (activity as BaseDriverActivity).loginOtherDialog
        ?.takeIf { it.isShowing && it.dialog.findViewById<TextView>(R.id.positive_button)?.text == activity.getString(R.string.call_customer) }?.dialog

    private fun callsRunning() = RetrofitManager.instance.client!!.dispatcher.runningCallsCount()

    private fun forbiddenAlert(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("FORBIDDEN_FRAGMENT") as DialogFragment?

    @Test
    fun aCallAnswered600ReturnsToLoginWithTheSessionCleared() {
        val controller = TestSession.start(phone)
        synchronized(state) { state.tokens.clear() }

        // The home refreshes when it comes back to the front; the server no longer knows the token.
        controller.pause().resume()
        TestSession.idleUntil { loginScreenShows(controller.get()) }

        assertTrue("the login screen shows", loginScreenShows(controller.get()))
        assertFalse(DriverManager.loginState.value)
        assertNull(DriverManager.token.value)
        assertNull(DriverManager.driverInfo.value)
    }

    @Test
    fun aLoginElsewhere603ShowsTheDialogWhoseButtonsCallAndReturnToLogin() {
        val controller = TestSession.start(phone)
        val activity = controller.get()
        synchronized(state) { state.tokenDevices[DriverManager.token.value!!] = "another-phone" }

        controller.pause().resume()
        TestSession.idleUntil { loginOtherDialog(activity) != null }
        val dialog = loginOtherDialog(activity)!!
        assertEquals(activity.getString(R.string.back_to_login), dialog.findViewById<TextView>(R.id.negative_button).text)
        TestSession.pressBack(dialog)
        assertTrue("back leaves the dialog up", dialog.isShowing)

        // Call customer service: the dialer opens with the service number the server gave.
        dialog.findViewById<View>(R.id.positive_button).performClick()
        val dial = generateSequence { shadowOf(activity.application).nextStartedActivity }.first { it.action == Intent.ACTION_DIAL }
        assertEquals("tel:4008001234", dial.dataString)

        // Back from the dialer the dialog asks again; back to login ends the session.
        controller.pause().stop().start().resume()
        // The driver answers once the home's refresh calls are all back (each one answered 603).
        var quietFrames = 0
        TestSession.idleUntil { quietFrames = if (loginOtherDialog(activity) != null && callsRunning() == 0) quietFrames + 1 else 0; quietFrames >= 5 }
        loginOtherDialog(activity)!!.findViewById<View>(R.id.negative_button).performClick()
        TestSession.idleUntil { loginScreenShows(activity) }

        assertTrue("the login screen shows", loginScreenShows(activity))
        assertFalse(DriverManager.loginState.value)
        assertNull(loginOtherDialog(activity))
    }

    @Test
    fun aForbiddenAnswerShowsTheAlertWhich1008EndsWithALogoutAnd3040WithoutOne() {
        val controller = TestSession.start(phone)
        val activity = controller.get() as FragmentActivity

        // 3040 (an order in service keeps the driver on): the alert closes, the session stays.
        val orderInService = ResponseBean().apply { code = 3040; message = "You have an order in service; finish it before going offline" }
        ScopeHolder.getScope().launch { DriverManager.responseEvents.emit(orderInService) }
        TestSession.idleUntil { forbiddenAlert(activity) != null }
        forbiddenAlert(activity)!!.requireDialog().findViewById<View>(R.id.positive_button).performClick()
        TestSession.idleUntil { forbiddenAlert(activity) == null }
        assertNull(forbiddenAlert(activity))
        assertTrue(DriverManager.loginState.value)

        // 1008 (the account is suspended): the server's message shows, and the driver is logged out.
        TestSession.driver(phone).suspended = true
        controller.pause().resume()
        TestSession.idleUntil { forbiddenAlert(activity) != null }
        val alert = forbiddenAlert(activity)!!.requireDialog()
        assertEquals("Your account is suspended, please contact your vehicle team", alert.findViewById<TextView>(R.id.content).text)
        alert.findViewById<View>(R.id.positive_button).performClick()
        TestSession.idleUntil { loginScreenShows(activity) }

        assertTrue("the login screen shows", loginScreenShows(activity))
        assertFalse(DriverManager.loginState.value)
    }

    @Test
    fun aForbiddenCallWhileThePageIsStoppedLetsTheNextOneShowTheAlert() {
        TestSession.start(phone)
        H5Page.drainStarted()
        H5Helper.openWallet()
        val controller = H5Page.open()
        val page = controller.get()
        val forbidden = """{"method":"processForbidden","data":{"code":3040,"message":"You have an order in service"}}"""

        // The page asks from the background, its state saved: no alert can be added then.
        controller.pause().stop().saveInstanceState(Bundle())
        H5Page.call(page, forbidden, "f1")
        assertNull(forbiddenAlert(page))

        // Back in front, the page asks again: the alert shows (and closes with its button).
        controller.start().resume()
        H5Page.call(page, forbidden, "f2")
        val alert = forbiddenAlert(page)
        assertTrue("the alert shows", alert?.dialog?.isShowing == true)
        alert!!.requireDialog().findViewById<View>(R.id.positive_button).performClick()
        TestSession.idleUntil { forbiddenAlert(page) == null }
    }
}
