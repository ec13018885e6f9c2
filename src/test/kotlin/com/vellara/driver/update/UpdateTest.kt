/*
 * Checks the app update that the login screen's version check starts. Each test seeds the server
 * with one Version through offer and launches the start screen. It then acts on the update and
 * install dialogs, which it finds among Robolectric's shown dialogs. The package is written to the
 * apkupdate folder under the external downloads directory, named from the expected MD5 followed by
 * _driver.apk. The server's seeded versions, the default uncaught-exception handler and
 * DriverManager.orderSyncing are shared between tests, so restore puts them back after each one.
 * Request counts taken before an action and compared after it show which calls the app made.
 */
package com.vellara.driver.update

import com.vellara.driver.AppTest
import com.vellara.driver.TestSession
import com.vellara.driver.TestSession.waitFor
import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.vellara.driver.R
import com.vellara.driver.StartTest
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.home.HomeTest
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.ApkDownloadNotifier
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.SystemEndpoints
import standin.Version
import java.io.File
import java.security.MessageDigest
import java.time.Duration

/**
 * The app update from the login screen's version check (BaseDriverActivity.checkAppVersion):
 * the update dialog, the resumable download with its progress, the install intent.
 */
class UpdateTest : AppTest() {

    /**
     * The server is shared by every test, so anything a test seeds stays unless restore puts it
     * back.
     */
    private val server = StandInServer.shared()
    /**
     * The seeded versions are captured when the test instance is created, so restore can bring
     * back the list that was there before offer replaced it.
     */
    private val seeded = server.state.seed.versions
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The tests read and write the package files in this folder directly.
     */
    private val apkDir = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "apkupdate")

    @After
    fun restore() {
        // Setting the default handler to null removes any handler that the app installed during
        // the test.
        Thread.setDefaultUncaughtExceptionHandler(null)
        server.state.seed.versions = seeded
        DriverManager.orderSyncing = false
    }

    /**
     * This replaces the seeded list with a single version whose name shows in the dialog as
     * v2.0.14. By default it is an optional update, with latestVersion "33".
     */
    private fun offer(latestVersion: String = "33", forceUpdate: Boolean = false): Version {
        val version = Version().apply {
            versionName = "2.0.14"; this.latestVersion = latestVersion; this.forceUpdate = forceUpdate
            remark = "Faster order hall"; apkSize = 65536
        }
        server.state.seed.versions = listOf(version)
        return version
    }

    /**
     * Each digest byte becomes two lowercase hex digits, so the 16 MD5 bytes give 32 characters. A
     * byte of -1 is formatted as "ff".
     */
    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /**
     * Of the dialogs still showing that match, this takes the last one, which is the newest shown.
     */
    private fun shownDialog(match: (Dialog) -> Boolean): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && match(it) }

    /**
     * Only the update dialog has the line progress view, so that view identifies it.
     */
    private fun updateDialog() = shownDialog { it.findViewById<View>(R.id.line_progress_view) != null }

    /**
     * The install dialog is told apart by its positive button reading the install-now text.
     */
    private fun installDialog() = shownDialog { d -> d.findViewById<TextView>(R.id.positive_button)?.text == app.getString(R.string.install_now) }

    /**
     * This counts every version request the server has seen, so it only grows; callers compare a
     * count taken before and after an action.
     */
    private fun versionChecked() = server.routes.seen.count { it.path.endsWith("rest/system/getversion") }

    private fun start(): BaseDriverActivity {
        // The count is taken before the launch, so the wait below needs a new check and cannot
        // pass on one from an earlier test.
        val checks = versionChecked()
        val activity = StartTest.launch().get() as BaseDriverActivity
        waitFor("the login screen's version check") { versionChecked() > checks }
        return activity
    }

    /** Taps "Update now" as HomeTest.tap does, past the 500 ms in which UpdateDialogCallback drops a tap (ClickDebounce). */
    private fun clickUpdate(): Dialog {
        val dialog = updateDialog()!!
        HomeTest.tap(dialog.findViewById(R.id.positive_button))
        return dialog
    }

    /**
     * Runs the main looper one task at a time until the condition holds. The download waits on the
     * main thread for each progress report, so the condition sees each report; one idle() can run
     * several of them, up to the whole download, before the condition is asked.
     */
    private fun stepUntil(what: String, condition: () -> Boolean) {
        // The main looper is stepped one task at a time, with a deadline of 30 seconds.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // When the looper is idle, the short sleep gives the download's thread time to post
            // its next report.
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
    }

    @Test
    fun updateDialogDownloadsTheApkAndInstallsIt() {
        val version = offer()
        // The permission is granted so that the download notification can be posted and read back
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        start()
        waitFor("the update dialog") { updateDialog() != null }
        val dialog = updateDialog()!!
        assertEquals("v2.0.14", dialog.findViewById<TextView>(R.id.tvVersionName).text)
        assertEquals("Faster order hall", dialog.findViewById<TextView>(R.id.content).text)
        assertEquals(app.getString(R.string.update_now), dialog.findViewById<TextView>(R.id.positive_button).text)
        // An optional update also shows the Later button.
        assertTrue(dialog.findViewById<View>(R.id.negative_button).isShown)

        clickUpdate()
        waitFor("the install dialog") { installDialog() != null }

        // The expected file name is built from the MD5 of the bytes the server serves for this
        // version.
        val apk = File(apkDir, "${md5(SystemEndpoints.apk(version))}_driver.apk")
        assertArrayEquals(SystemEndpoints.apk(version), apk.readBytes())
        // The notification is read by the id under which the download notifier posts it.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1001)
        assertEquals(app.getString(R.string.click_install_update), shadowOf(notification).contentText)

        // Robolectric's package manager has no package installer, so one is registered with a
        // filter for package archives. Without it, the ACTION_VIEW intent would have no activity
        // to resolve to.
        val installer = ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart")
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(installer,
            IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        installDialog()!!.findViewById<View>(R.id.positive_button).performClick()

        // Other started intents are skipped until the first ACTION_VIEW. The sequence ends at
        // null, so if no such intent was started, first throws and the test fails.
        val install = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
        // The package is shared through the app's file provider, and the intent grants read
        // permission on that URI.
        assertEquals("${app.packageName}.fileprovider", install.data!!.authority)
        assertEquals(apk.name, install.data!!.lastPathSegment)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aDownloadCutHalfWayResumesWhereItStopped() {
        val version = offer()
        val bytes = SystemEndpoints.apk(version)
        val apk = File(apkDir, "${md5(bytes)}_driver.apk")
        val activity = start()
        waitFor("the update dialog") { updateDialog() != null }
        clickUpdate()

        // The progress shows in the dialog; the download is cut once part of the file is in.
        stepUntil("progress half way") {
            // A title of "50%" gives 50 and passes. "0%", "100%" and a missing dialog or title do
            // not, so the cut happens while only part of the file is written.
            activity.pendingDialog?.binding?.titleText?.text?.toString()?.removeSuffix("%")?.toIntOrNull() in 1..99
        }
        // Cancelling the job stops the download with part of the file on disk.
        ApkDownloadNotifier.downloadJob!!.cancel()
        waitFor("the cut") { !ApkDownloadNotifier.isDownloading }
        val kept = apk.length()
        assertTrue("part of the file is kept: $kept", kept in 1 until bytes.size)

        // The download is started again directly with the same URL and MD5, without going through
        // the dialog.
        activity.downloadApk("${server.url}download/driver-${version.versionName}.apk", md5(bytes), false)
        waitFor("the install dialog") { installDialog() != null }

        val resumed = server.routes.seen.last { it.path.startsWith("/download/") }
        // The resumed request asks from the first missing byte. For example, with 30000 bytes
        // kept, the header reads "bytes=30000-".
        assertEquals("bytes=$kept-", resumed.headers["Range"])
        assertArrayEquals(bytes, apk.readBytes())
    }

    @Test
    fun aPackageAlreadyWhollyDownloadedIsFetchedAgainWhenTheServerRefusesTheRange() {
        // No keyCode: no MD5 check, the update dialog comes even though the whole file is there.
        val version = offer().apply { keyCode = "" }
        val bytes = SystemEndpoints.apk(version)
        // With an empty keyCode, the file name has no MD5 prefix, so the whole package is written
        // under the bare "_driver.apk" name.
        val apk = File(apkDir.apply { mkdirs() }, "_driver.apk")
        apk.writeBytes(bytes)
        start()
        waitFor("the update dialog") { updateDialog() != null }

        // The resumed download asks from the end of the file, the stand-in answers 416.
        clickUpdate()
        waitFor("the install dialog") { installDialog() != null }
        // The resumed request starts at the file's full length; the install dialog still comes,
        // and the file still holds the server's bytes.
        assertTrue(server.routes.seen.any { it.path.startsWith("/download/") && it.headers["Range"] == "bytes=${bytes.size}-" })
        assertArrayEquals(bytes, apk.readBytes())
    }

    @Test
    fun aDownloadedPackageIsCheckedBeforeItIsOffered() {
        val version = offer()
        val bytes = SystemEndpoints.apk(version)
        val apk = File(apkDir.apply { mkdirs() }, "${md5(bytes)}_driver.apk")

        // The whole package is there: install is offered without a download.
        apk.writeBytes(bytes)
        // The number of downloads is taken first, so the check below can show that no new download
        // request was made.
        val downloads = server.routes.seen.count { it.path.startsWith("/download/") }
        start()
        waitFor("the install dialog") { installDialog() != null }
        assertNull(updateDialog())
        assertEquals(downloads, server.routes.seen.count { it.path.startsWith("/download/") })
        // Dismissing every dialog keeps the next start's waits from finding this test's old
        // dialogs.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }

        // A package that isn't the server's is dropped and the update offered again.
        apk.writeBytes(bytes.copyOf(100))
        // The file now holds only the first 100 bytes, so it cannot match the expected MD5.
        start()
        waitFor("the update dialog") { updateDialog() != null }
        // The file that failed the check has been deleted.
        assertFalse(apk.exists())
    }

    @Test
    fun anOptionalUpdateCanBePutOffAForcedOneCannot() {
        offer(forceUpdate = true)
        val activity = start()
        waitFor("the update dialog") { updateDialog() != null }
        assertFalse("a forced update has no Later", updateDialog()!!.findViewById<View>(R.id.negative_button).isShown)
        // Back does not close a forced update dialog.
        TestSession.pressBack(updateDialog()!!)
        assertTrue("back leaves a forced update up", updateDialog() != null)
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }

        offer(forceUpdate = false)
        // A second check brings the dialog back, now offering an optional update.
        activity.checkAppVersion(false, false)
        waitFor("the update dialog") { updateDialog() != null }
        // Tapping Later puts the update off and closes the dialog.
        updateDialog()!!.findViewById<View>(R.id.negative_button).performClick()
        assertNull(updateDialog())

        // Put off: the login screen's silent check asks no more in this session.
        val checks = versionChecked()
        activity.checkAppVersion(false, false)
        // Two seconds of idling give a new check time to reach the server, had one been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(checks, versionChecked())
        assertNull(updateDialog())
    }

    @Test
    fun noNewerVersionShowsNothingAndTheManualCheckSaysSo() {
        // The offered latest version equals the installed version code, so it is not newer.
        val current = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
        offer(latestVersion = current.toString())
        val activity = start()
        // The looper is idled for a second, long enough for any update dialog to have appeared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(updateDialog())

        // The H5 page's manual check (startManualUpdate) says there is nothing newer.
        val checks = versionChecked()
        // The first argument marks a manual check, which reports a result even when there is
        // nothing newer.
        activity.checkAppVersion(true, false)
        waitFor("the manual check") { versionChecked() > checks && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.update_no), ShadowToast.getTextOfLatestToast())
        assertNull(updateDialog())
    }
}
