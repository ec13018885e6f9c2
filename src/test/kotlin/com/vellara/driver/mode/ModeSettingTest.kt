/*
 * Drives the order-preference screen and the district picker under Robolectric against the test
 * server's record of one driver. Each test logs that driver in through home(), reaches
 * ModeSettingActivity by the home's mode button, then works switches, options or districts and
 * checks the outcome in the driver's preferences map or in the screen's state. Tests change the
 * driver record directly (usageCount, tenantBusinessType and others), so the @Before snapshot and
 * the @After restore must bracket every test. Activities the app starts are rebuilt by hand from
 * their intents, and the district screen's result is handed back with receiveResult.
 */
package com.vellara.driver.mode

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.ui.binding.AbstractDialogBinding
import com.vellara.driver.AppTest
import com.vellara.driver.TestSession
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.DistrictSelectActivity
import com.vellara.driver.ui.HomeFragment
import com.vellara.driver.ui.ModeSettingActivity
import com.vellara.driver.ui.adapter.SelectableItemHolder
import com.vellara.driver.ui.adapter.SelectableOptionHolder
import com.vellara.driver.util.ClickDebounce
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Order preferences (ModeSettingActivity, opened from the home's mode button) and service districts. */
class ModeSettingTest : AppTest() {
    companion object {
        const val PHONE = "13800001120"

    }

    /**
     * A fresh lookup on each access; tests read and write this record as the server holds it, so
     * changes here are what the app loads.
     */
    private val driver get() = TestSession.driver(PHONE)
    private lateinit var savedPreferences: Map<String, Any?>
    private lateinit var savedHours: Pair<String, String>

    @Before
    fun keepDriver() {
        // toMap makes a shallow copy, so later puts into driver.preferences leave the snapshot
        // alone; nested lists and maps are still shared.
        savedPreferences = driver.preferences.toMap()
        savedHours = driver.startTime to driver.endTime
    }

    @After
    fun restoreDriver() {
        // A mutable copy goes back because tests write into the map with put and putAll.
        driver.preferences = savedPreferences.toMutableMap()
        driver.startTime = savedHours.first
        driver.endTime = savedHours.second
    }

    /** Starts the app with the driver logged in, once the home knows the driver's city. */
    private fun home(): FragmentActivity {
        val main = TestSession.start(PHONE).get() as FragmentActivity
        // The home is ready only once the current port matches the driver's city; the districts
        // listed later are that city's.
        TestSession.idleUntil { DriverManager.currentPort.value == driver.cityId }
        return main
    }

    /** The next activity of this class that the app started. */
    private fun started(cls: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        TestSession.idleUntil {
            // Pulls started intents until the queue is empty or one matches; intents for other
            // screens are consumed and dropped, and intents after the match stay queued.
            intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        // The lambda assigns a captured var, so a null check is still needed after the wait.
        return intent ?: error("${cls.simpleName} was not started")
    }

    /** Taps the home's mode button; the mode settings open once getUserModel answered. */
    private fun openModeSetting(main: FragmentActivity): ModeSettingActivity {
        val fragment = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        ClickDebounce.lastClickTime = 0
        fragment.binding.label10.performClick()
        // Built from the started intent so the screen sees the extras the app passed.
        val mode = Robolectric.buildActivity(ModeSettingActivity::class.java, started(ModeSettingActivity::class.java)).setup().get()
        // A non-empty district list is the sign that getUserModel answered and the screen has its
        // data.
        TestSession.idleUntil { mode.viewModel.selectedDistricts.value.isNotEmpty() }
        return mode
    }

    /** Taps the mode page's district row; returns the request and the district screen, its 3 districts listed. */
    private fun openDistricts(mode: ModeSettingActivity): Pair<Intent, DistrictSelectActivity> {
        ClickDebounce.lastClickTime = 0
        mode.binding.textView6.performClick()
        // The request keeps its request code, and receiveResult later needs this same request to
        // deliver the result.
        val request = shadowOf(mode).nextStartedActivityForResult
        assertEquals(DistrictSelectActivity::class.java.name, request.intent.component?.className)
        val districts = Robolectric.buildActivity(DistrictSelectActivity::class.java, request.intent).setup().get()
        TestSession.idleUntil { districts.mDistrictListAdapter.items.size == 3 }
        return request.intent to districts
    }

    @Test
    fun changedPreferencesAreSavedAndReadBackOnReopening() {
        val main = home()
        val mode = openModeSetting(main)
        assertTrue(mode.binding.switchCompat1.isChecked)
        // Ride sharing, the reservation reminder and special-price orders off, then save.
        mode.binding.switchCompat1.performClick()
        mode.binding.switchCompat2.performClick()
        mode.binding.switchCompat.performClick()
        mode.binding.button.performClick()
        TestSession.idleUntil { mode.isFinishing }
        // Each of the three keys must now read false in the stored record, not just on screen.
        assertEquals(listOf(false, false, false), listOf("rideSharingEnabled", "reservationOrderReminderEnabled",
            "receiveSpecialPriceOrdersEnabled").map { driver.preferences[it] })

        // The second opening loads from the server again, so the switches show what was saved.
        val again = openModeSetting(main)
        assertEquals(listOf(false, false, false), listOf(again.binding.switchCompat1, again.binding.switchCompat2,
            again.binding.switchCompat).map { it.isChecked })
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        val main = home()
        // Nothing changed: back closes at once.
        val mode = openModeSetting(main)
        // With nothing changed, back finishes at once and shows no dialog.
        mode.onBackPressedDispatcher.onBackPressed()
        assertTrue(mode.isFinishing)

        // A changed switch: back asks; leaving without saving keeps the stored preferences.
        val changed = openModeSetting(main)
        changed.binding.switchCompat2.performClick()
        changed.onBackPressedDispatcher.onBackPressed()
        assertFalse(changed.isFinishing)
        // The title is read through AbstractDialogBinding, the type the dialog's binding is cast
        // to.
        val dialog = (changed.backConfirmDialog!!.binding as AbstractDialogBinding)
        assertEquals(changed.getString(com.vellara.driver.R.string.model_setting_back), dialog.titleView.text.toString())
        // The negative button leaves without saving, so the stored reminder preference still reads
        // true.
        dialog.negativeButton.performClick()
        assertTrue(changed.isFinishing)
        assertEquals(true, driver.preferences["reservationOrderReminderEnabled"])
    }

    @Test
    fun swappingTheServedDistrictForAnotherAsksBeforeLeaving() {
        val mode = openModeSetting(home())
        val (request, districts) = openDistricts(mode)
        // Huangpu off, Xuhui on: still one district, but a different one.
        listOf("Huangpu", "Xuhui").forEach { name -> tapDistrict(districts, name) }
        TestSession.idleUntil { districts.pendingSelections.size == 1 }
        ClickDebounce.lastClickTime = 0
        districts.binding.btnOk.performClick()
        // Hands the district screen's result intent to the mode screen as if the picker had
        // returned.
        shadowOf(mode).receiveResult(request, Activity.RESULT_OK, shadowOf(districts).resultIntent)
        assertEquals(listOf("310104"), mode.viewModel.selectedDistricts.value.map { it.adCode })

        // A different district counts as an unsaved change even though the count stayed at one.
        mode.onBackPressedDispatcher.onBackPressed()
        assertFalse(mode.isFinishing)
        val dialog = (mode.backConfirmDialog!!.binding as AbstractDialogBinding)
        assertEquals(mode.getString(com.vellara.driver.R.string.model_setting_back), dialog.titleView.text.toString())
    }

    @Test
    fun twoPickedDistrictsComeBackAndAreSavedAndTheCacheServesTheNextOpening() {
        val main = home()
        val mode = openModeSetting(main)
        val (request, districts) = openDistricts(mode)
        // Huangpu (served now) off; Xuhui and Pudong on, each with its boundary drawn.
        listOf("Huangpu", "Xuhui", "Pudong").forEach { name -> tapDistrict(districts, name) }
        TestSession.idleUntil { districts.pendingSelections.size == 2 }
        // Pending selections are keyed by adCode; Huangpu's is gone, and each remaining value
        // holds one entry.
        assertEquals(setOf("310104", "310115"), districts.pendingSelections.keys)
        assertTrue(districts.pendingSelections.values.all { it.size == 1 })
        ClickDebounce.lastClickTime = 0
        districts.binding.btnOk.performClick()
        assertTrue(districts.isFinishing)
        shadowOf(mode).receiveResult(request, Activity.RESULT_OK, shadowOf(districts).resultIntent)
        assertEquals(setOf("310104", "310115"), mode.viewModel.selectedDistricts.value.map { it.adCode }.toSet())

        mode.binding.button.performClick()
        TestSession.idleUntil { mode.isFinishing }
        assertEquals(setOf("310104", "310115"), (driver.preferences["adCodeList"] as List<*>).toSet())

        // The second opening reads the city's districts from the cache, with the saved marks.
        val asked = TestSession.server.routes.seen.count { it.path.endsWith("getCityDistricts") }
        val (_, second) = openDistricts(openModeSetting(main))
        assertEquals(asked, TestSession.server.routes.seen.count { it.path.endsWith("getCityDistricts") })
        // The selected marks come from the saved adCodeList, in the adapter's order.
        assertEquals(listOf("Xuhui", "Pudong"), second.mDistrictListAdapter.items.map { it as com.vellara.driver.bean.DistrictBean }
            .filter { it.selected }.map { it.adName })
    }

    @Test
    fun withNoDistrictChangesLeftTheDistrictScreenStaysShut() {
        // With no district changes left, tapping the district row must show the no-times dialog
        // instead of opening the picker.
        driver.preferences["usageCount"] = 0
        val mode = openModeSetting(home())
        ClickDebounce.lastClickTime = 0
        mode.binding.textView6.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // any stops at the first match, so a true result would mean the picker was started.
        assertFalse(generateSequence { app.nextStartedActivity }.any { it.component?.className == DistrictSelectActivity::class.java.name })
        assertEquals(mode.getString(com.vellara.driver.R.string.district_remaining_no_times),
            mode.noTimesDialog!!.binding.titleText.text.toString())
    }

    @Test
    fun inTheSpecialModeSavingNeedsAnAcceptedOrderType() {
        // Business type "1" with two configured order types and only "1" accepted; the option list
        // then holds these two entries.
        driver.preferences.putAll(mapOf("tenantBusinessType" to "1", "acceptOrderTypeList" to listOf("1"),
            "configOption" to mapOf("acceptOrderType" to listOf(mapOf("code" to "1", "message" to "Real-time"),
                mapOf("code" to "2", "message" to "Reservation")))))
        val mode = openModeSetting(home())
        TestSession.idleUntil { mode.districtAdapter!!.items.size == 2 }
        // The only accepted type off: the save is refused before any request.
        tapOption(mode, 0)
        // The request count before saving; an equal count after shows the refusal happened in the
        // app, with no changeModelConfig call.
        val saves = TestSession.server.routes.seen.count { it.path.endsWith("changeModelConfig") }
        mode.binding.button.performClick()
        val refusal = mode.getString(com.vellara.driver.R.string.model_setting_check_at_least_one_listen_type)
        TestSession.idleUntil { ShadowToast.getTextOfLatestToast() == refusal }
        assertEquals(refusal, ShadowToast.getTextOfLatestToast())
        assertEquals(saves, TestSession.server.routes.seen.count { it.path.endsWith("changeModelConfig") })
        // Reservation orders on instead: saved.
        tapOption(mode, 1)
        mode.binding.button.performClick()
        TestSession.idleUntil { mode.isFinishing }
        assertEquals(listOf("2"), driver.preferences["acceptOrderTypeList"])
    }

    private fun tapOption(mode: ModeSettingActivity, index: Int) {
        // A view holder exists only after the list is laid out, so the wait runs until the
        // position is bound.
        TestSession.idleUntil { mode.binding.recyclerView.findViewHolderForAdapterPosition(index) != null }
        (mode.binding.recyclerView.findViewHolderForAdapterPosition(index) as SelectableOptionHolder).binding.frameLayout.performClick()
    }

    private fun tapDistrict(screen: DistrictSelectActivity, name: String) {
        // The adapter index equals the list position, so the same index finds the row's view
        // holder.
        val index = screen.mDistrictListAdapter.items.indexOfFirst { (it as com.vellara.driver.bean.DistrictBean).adName == name }
        TestSession.idleUntil { screen.binding.rvDistrict.findViewHolderForAdapterPosition(index) != null }
        ClickDebounce.lastClickTime = 0
        (screen.binding.rvDistrict.findViewHolderForAdapterPosition(index) as SelectableItemHolder).binding.frameLayout.performClick()
        // A tap can start a load; waiting until the page leaves Loading keeps the next tap from
        // landing during it.
        TestSession.idleUntil { screen.viewModel.pageState.value != com.vellara.driver.enums.PageState.Loading }
    }
}
