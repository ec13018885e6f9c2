/*
 * Launches the start screen and clicks the privacy dialog's three agreement links, checking the
 * URL prefix of each H5 page opened. Then it accepts the dialog and clicks the last clickable span
 * of the login screen's link text, which must open the owner agreement.
 */
package com.vellara.driver.web

import com.vellara.driver.AppTest
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vellara.driver.R
import com.vellara.driver.StartTest
import com.vellara.driver.TestSession
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 12: the agreement and policy links of the privacy dialog and the login screen open their H5 pages. */
@RunWith(RobolectricTestRunner::class)
class PolicyLinksTest : AppTest() {
    /**
     * The URL ends at "language=", so the startsWith checks pass whatever language value follows.
     */
    private fun policyUrl(agreement: String) =
        "${AppConfig.baseUrl}user/policy/?agreement=$agreement&tenantId=${AppConfig.tenantId}&language="

    /**
     * Walks the view tree depth first: a TextView counts itself, a ViewGroup gives its children's
     * results in child order, and any other view gives nothing.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun privacyDialogAndLoginLinksOpenThePolicyPages() {
        val start = StartTest.launch()
        H5Page.drainStarted()
        // last() takes the newest showing dialog that holds the privacy_agreement view and throws
        // if none is shown.
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.privacy_agreement) != null }

        // The ids map, in this order, to the agreements user, owner and wallet, matched by index
        // below.
        val opened = listOf(R.id.user_agreement, R.id.privacy_agreement, R.id.privacy_audio).map { id ->
            dialog.findViewById<View>(id).performClick()
            // Idling the main looper lets work posted by the click run before H5Page.open looks
            // for the page.
            shadowOf(Looper.getMainLooper()).idle()
            H5Page.lastLoaded(H5Page.open().get())!!
        }
        listOf("user", "owner", "wallet").forEachIndexed { i, agreement ->
            assertEquals(opened[i], true, opened[i].startsWith(policyUrl(agreement)))
        }
        assertTrue(opened[0].startsWith(TestSession.server.url))

        // After consent the login screen's own links (LinkClickableSpan) open the same pages.
        dialog.findViewById<View>(R.id.positive_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the first TextView whose text carries a ClickableSpan; first() throws if the login
        // screen has none.
        val linkText = textViews(start.get().window.decorView).first { (it.text as? Spanned)?.getSpans(0, it.text.length, ClickableSpan::class.java)?.isNotEmpty() == true }
        val links = linkText.text as Spanned
        links.getSpans(0, links.length, ClickableSpan::class.java).last().onClick(linkText)
        shadowOf(Looper.getMainLooper()).idle()
        val page = H5Page.lastLoaded(H5Page.open().get())!!
        assertEquals(page, true, page.startsWith(policyUrl("owner")))
    }
}
