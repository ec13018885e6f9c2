/*
 * Handles uncaught exceptions for the whole process: it logs the throwable, shows a crash toast,
 * waits, finishes the tracked activities and then kills the process with exit code 1.
 */
package com.vellara.driver.util

import android.app.Application
import android.os.Looper
import android.os.Process
import android.widget.Toast
import kotlin.system.exitProcess
import app.res.StringRes

class CrashHandler(val application: Application) :
    Thread.UncaughtExceptionHandler {
    /**
     * Class names are compared rather than instances, so any CrashHandler already installed as the
     * default counts as a second registration and construction throws.
     */
    init {
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        val s = CrashHandler::class.java.name
        if (s == defaultUncaughtExceptionHandler?.javaClass?.name) {
            throw IllegalStateException("Do not register Crash listening twice")
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        VellaraUtils.logError("UncaughtException", e.toString(), e)
        try {
            //使用Toast来显示崩溃提示
            Thread {
                try {
                    Looper.prepare()
                    Toast.makeText(application, application.getString(StringRes.crash_warning), Toast.LENGTH_LONG).show()
                    Looper.loop()
                } catch (e3: Throwable) {
                }
            }.start()
        } catch (e2: Throwable) {
        }
        try {
            // The three-second pause gives the toast time to appear before the activities close
            // and the process is killed.
            Thread.sleep(3000)
        } catch (e2: Throwable) {
        }
        try {
            VellaraUtils.getAppManager().finishAllActivities()
        } catch (e2: Throwable) {
        }
        Process.killProcess(Process.myPid())
        exitProcess(1)
    }
}
