package com.vellara.driver

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app under Robolectric from its launcher, as Android would (MainApplication from the
 * manifest, the LAUNCHER intent), with the stand-in server; prints the texts on screen and saves a
 * picture of it to target/start-screen.png. Not a test (surefire's pattern skips it):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        // Started before the application, which reads the server setting when it starts.
        @JvmStatic
        @BeforeClass
        fun server() {
            StandInServer.shared()
        }
    }

    @Test
    fun start() {
        val activity: Activity = StartTest.launch().get()
        val roots = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

        println("=== texts on screen ===")
        roots.forEach { printTexts(it) }

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        screen.draw(canvas)
        // Dialogs are drawn over the screen, centred, as their windows are.
        roots.drop(1).forEach { dialogView ->
            canvas.save()
            canvas.translate((bitmap.width - dialogView.width) / 2f, (bitmap.height - dialogView.height) / 2f)
            dialogView.draw(canvas)
            canvas.restore()
        }
        val file = File("target/start-screen.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== screen saved to ${file.absolutePath} ===")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
