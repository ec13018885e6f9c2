/*
 * Tracks the app's activities through Application lifecycle callbacks, with one shared instance
 * held in lazyInstance. Created activities are appended to activityList in creation order and
 * removed when destroyed, so the last entry is the most recently created live activity, and
 * getTopActivity2 returns that entry. A started/stopped counter detects when the whole app goes to
 * the background or comes back. On each such transition it flips
 * DriverManager.isNotificationEnabled and notifies ServiceController. List changes lock on the
 * AppManager class object, so the lifecycle callbacks and the finish methods exclude each other.
 */
package com.vellara.driver.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.logging.Logs
import com.amap.api.navi.AmapRouteActivity
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.ServiceController
import com.vellara.driver.ui.H5Activity
import com.vellara.driver.ui.MainActivity

/**
 * Activity 管理类
 */
class AppManager : Application.ActivityLifecycleCallbacks   {

    @JvmField var activityList = ArrayList<Activity>()
    /**
     * Last resumed activity; cleared only when that same activity stops or is destroyed.
     */
    private var currentActivity: Activity? = null
    /**
     * Goes up on start and down on stop; e.g. A started (1), B started (2), A stopped (1) keeps
     * the app in the foreground.
     */
    private var startedCount = 0  // 前台 Activity 数量
    /**
     * Starts false, so the very first onActivityStarted reports no foreground change; only a
     * return after a background transition does.
     */
    private var isInBackground = false  // 标记应用是否在后台

    /**
     * 添加Activity到堆栈
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // For the AMap navigation screen only, the content view is padded by the system bar insets
        // so its layout sits between the status bar and the navigation bar.
        if (activity is AmapRouteActivity) {
            val rootView=activity.findViewById<View>(android.R.id.content)
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0,systemBarsInsets.top,0,systemBarsInsets.bottom)
                // The insets are returned unconsumed so child views still receive them.
                insets
            }
        }
        synchronized(AppManager::class.java) {
            if (!activityList.contains(activity)) {
                activityList.add(activity) // 把当前Activity添加到栈中
            }
        }
    }


    /**
     * Activity 停止时调用
     */
    override fun onActivityStopped(activity: Activity) {
        // 减少 Started 数量，全部停止时切到后台
        if (--startedCount <= 0 && !isInBackground) {
            // The <= 0 test together with the isInBackground guard makes this fire once per
            // transition, even if the count drops below zero.
            isInBackground = true
            DriverManager.isNotificationEnabled.value = true
            ServiceController.onAppBackgroundChanged(isInBackground)
        }
        if (this.currentActivity == activity) {
            currentActivity = null
        }
    }

    /**
     * Activity 销毁时调用
     */
    override fun onActivityDestroyed(activity: Activity) {
        // An empty list only logs and nothing is removed; after finishAllActivities has cleared
        // the list, destroy callbacks of the finished activities can arrive here.
        if (activityList.isEmpty()) {
            Logs.withTag("AppManager").log(3, "mActivityList == null when removeActivity(Activity)")
        } else {
            synchronized(AppManager::class.java) {
                activityList.remove(activity)
            }
        }
        if (VellaraUtils.getAppManager().currentActivity === activity) {
            VellaraUtils.getAppManager().currentActivity = null
        }
    }
    override fun onActivityResumed(activity: Activity) {
        // getTopActivity2 reads activityList, not this field, so the two may name different
        // activities.
        this.currentActivity = activity
    }
    /**
     * Activity 启动时调用
     */
    override fun onActivityStarted(activity: Activity) {
        // 增加 Started 数量，第一个启动时回到前台
        if (++startedCount == 1 && isInBackground) {
            // Reverses the background transition: the notification flag goes back to false and
            // ServiceController is told the app is in the foreground.
            isInBackground = false
            DriverManager.isNotificationEnabled.value = false
            ServiceController.onAppBackgroundChanged(isInBackground)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }


    /**
     * 结束所有Activity
     */
    fun finishAllActivities() {
        // Every tracked activity is finished, then the list is emptied inside the same lock;
        // clearing after the loop avoids changing the list while iterating it.
        synchronized(AppManager::class.java) {
            for (activity in activityList) activity.finish()
            activityList.clear()
        }
    }


    /**
     * 除了Main结束其他
     */
    fun finishActivitiesExceptMain() {
        if (activityList.isEmpty()) {
            Logs.withTag("AppManager").log(3, "mActivityList == null when removeActivity(Activity)")
        } else {
            synchronized(AppManager::class.java) {
                // Activities to drop are collected first and removed after the loop, because
                // removing from activityList while iterating it would throw
                // ConcurrentModificationException.
                val tempList = ArrayList<Activity>()
                for (activity in activityList) {
                    try {
                        // Compares the exact class, so a subclass of MainActivity is finished too.
                        if (activity.javaClass != MainActivity::class.java) {
                            activity.finish()
                            tempList.add(activity)
                        }
                    } catch (e: Exception) {
                        println(e)
                    }
                }
                activityList.removeAll(tempList)
            }
        }
    }
    /**
     * 除了Main和H5结束其他
     */
    fun finishActivitiesExceptMainAndH5() {
        if (activityList.isEmpty()) {
            Logs.withTag("AppManager").log(3, "mActivityList == null when removeActivity(Activity)")
        } else {
            synchronized(AppManager::class.java) {
                val tempList = ArrayList<Activity>()
                for (activity in activityList) {
                    try {
                        // Exact class comparison for both kept types, as in
                        // finishActivitiesExceptMain.
                        if (activity.javaClass != MainActivity::class.java && H5Activity::class.java != activity.javaClass) {
                            activity.finish()
                            tempList.add(activity)
                        }
                    } catch (e: Exception) {
                        println(e)
                    }
                }
                activityList.removeAll(tempList)
            }
        }
    }

    /**
     * 获取当前Activity（栈中最后一个压入的）
     */
    fun getTopActivity2(): Activity? {
        val arrayList = activityList
        if (arrayList.isEmpty()) {
            Logs.withTag("AppManager").log(3, "mActivityList == null when getTopActivity()")
            return null
        }
        // This is the most recently created activity still in the list, which is not necessarily
        // the resumed one; an empty list logs and yields null.
        return arrayList[arrayList.size - 1]
    }

    /**
     * lazyInstance creates the single AppManager under a lock on first access;
     * VellaraUtils.getAppManager reads it from there.
     */
    companion object {
        // 单例模式 有懒加载
        val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppManager() }
    }
}
