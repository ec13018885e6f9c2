package com.vellara.driver.face

import com.vellara.driver.AppTest
import android.Manifest
import android.app.Activity
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import com.vellara.driver.TestSession
import com.vellara.driver.enums.PageState
import com.vellara.driver.ui.HomeFragment
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.FaceVerifyUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/**
 * Going online from the home when the server asks for the face check (isNeedFaceRecognition →
 * the face SDK with the server's faceParam → changeStatus), against the stand-in server, whose
 * data file says whose face matches.
 */
@RunWith(RobolectricTestRunner::class)
class FaceVerifyTest : AppTest() {
    private fun home(activity: Activity): HomeFragment =
        (activity as FragmentActivity).supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

    /** Logs the driver in, allows location, recording, the floating window and the camera, taps "go online". */
    private fun tapGoOnline(phone: String): HomeFragment {
        val activity = TestSession.start(phone).get()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val home = home(activity)
        ClickDebounce.lastClickTime = 0
        home.binding.rippleButton.performClick()
        return home
    }

    @Test
    fun driverWhoseFacePassesGoesOnline() {
        val driver = TestSession.driver("13800000005")
        tapGoOnline("13800000005")
        try {
            TestSession.idleUntil { driver.online }
            assertTrue("online on the server after the passing check", driver.online)
            assertFalse(FaceVerifyUtils.isFaceVerifyInService)
        } finally {
            driver.online = false
        }
    }

    @Test
    fun driverWhoseFaceFailsStaysOfflineWithTheMessage() {
        val driver = TestSession.driver("13800000006")
        val home = tapGoOnline("13800000006")
        TestSession.idleUntil { ShadowToast.getTextOfLatestToast() == "face does not match" && home.viewModel.pageState.value == PageState.Success }
        assertEquals("the check's reason shown", "face does not match", ShadowToast.getTextOfLatestToast())
        assertFalse("still offline on the server", driver.online)
        assertEquals("the page leaves loading", PageState.Success, home.viewModel.pageState.value)
        // The session is released, so the next tap starts a new check.
        assertFalse(FaceVerifyUtils.isFaceVerifyInService)
    }
}
