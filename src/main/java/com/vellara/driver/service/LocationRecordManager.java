package com.vellara.driver.service;

import android.app.Activity;

import com.vellara.driver.bean.DriverOrderBean;
import com.vellara.driver.enums.OrderState;
import com.vellara.driver.enums.OrderTimeType;
import com.vellara.driver.model.DriverManager;
import com.vellara.driver.ui.MainActivity;
import com.vellara.driver.ui.ProcessOrderActivity;
import com.vellara.driver.util.AppManager;
import com.vellara.driver.util.CommonHelper;
import com.vellara.driver.util.VellaraUtils;
import com.vellara.driver.util.ScopeHolder;

import app.player.ExoPlayerUtil;

import app.logging.Logs;

import permission.PermissionRequest2;

import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;

public final class LocationRecordManager {
    /**
     * Default of 10000 ms. The field is static and mutable, so every instance shares the value.
     */
    public static long heartbeatIntervalMs = 10000L;
    public static final Object lock = com.bumptech.glide.d_2.l(w5.g_2.SYNCHRONIZED, new ServiceInstanceFactory(1));
    public Timer timer;
    public boolean stopped;
    public boolean running;
    public long lastUpdateTime;

    /**
     * Requests order details when the local order view differs from what the heartbeat reported.
     * Nothing happens while orderDispatched is set.
     */
    public static final void judgeOrderState(LocationRecordManager manager, long driverOrderId, String orderState, int changeType, boolean isHeartbeat) {
        long currentOrderId2 = ((Number) DriverManager.lastOnlineTime.getValue()).longValue();
        String lastError = (String) DriverManager.lastError.getValue();
        int currentOrderNum = ((Number) DriverManager.orderCount.getValue()).intValue();
        if (DriverManager.orderDispatched) {
            return;
        }
        Logs.logDebug("judgmentOrderWithHeartbeatLog currentOrderId currentOrderId：" + currentOrderId2 + "---orderId：" + driverOrderId + "---currentOrderState：" + lastError + "---orderStatue：" + orderState);
        // A changeType of 0 or below skips the order-count check. A null lastError counts as
        // different, so details are fetched.
        if (currentOrderId2 != driverOrderId || !orderState.equals(lastError) || changeType > 0 && changeType != currentOrderNum) {
            long currentOrderId;
            // A non-positive current id falls back to the given one. For example, current 0 and
            // given 123 fetches details for 123.
            if (currentOrderId2 > 0) {
                currentOrderId = currentOrderId2;
            } else {
                currentOrderId = driverOrderId;
            }
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("driverOrderId", String.valueOf(currentOrderId));
            Logs.withTag("LocationRecordManagerInter").log(3, "getOrderDetail params " + params);
            ExoPlayerUtil.getDriverStore().fetchOrderDetail(params, new OrderDetailCallback(currentOrderId2, driverOrderId, isHeartbeat, currentOrderNum, manager));
        }
    }

    public static void startProcessPage(DriverOrderBean.Data order, int orderStatusHistory) {
        int orderTimeType = order.getTimeType();
        OrderState orderState = OrderState.Companion.create(order.getOrderStatus());
        Activity currentActivity = VellaraUtils.getAppManager().currentActivity();
        // Nothing happens without a current activity and all three location permissions. No
        // activities are finished and no navigation takes place.
        if (currentActivity != null && PermissionRequest2.hasPermissions(currentActivity, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION")) {
            // Finish every activity except the main and order-processing pages
            AppManager appManager = VellaraUtils.getAppManager();
            // With an empty list this only logs, then goes on to navigation.
            if (appManager.activityList.isEmpty()) {
                Logs.withTag("AppManager").log(3, "mActivityList == null when removeActivity(Activity)");
            } else {
                synchronized (AppManager.class) {
                    // Finished activities are collected and removed after the loop. Removing them
                    // while iterating would throw ConcurrentModificationException.
                    ArrayList<Activity> finished = new ArrayList<>();
                    for (Activity activity : (ArrayList<Activity>) appManager.activityList) {
                        try {
                            if (!activity.getClass().equals(MainActivity.class)
                                    && !activity.getClass().equals(ProcessOrderActivity.class)) {
                                activity.finish();
                                finished.add(activity);
                            }
                        } catch (Exception e) {
                            // A failure on one activity is printed, and the loop moves on to the
                            // next.
                            System.out.println(e);
                        }
                    }
                    appManager.activityList.removeAll(finished);
                }
            }
            switch (orderState) {
                case CONFIRM:
                    // A confirmed order opens the order page only when it is a realtime order.
                    // Other time types stay where they are.
                    if (orderTimeType == OrderTimeType.REALTIME.INSTANCE.getType()) {
                        CommonHelper.navigateToOrder(currentActivity, order, "native", orderStatusHistory);
                        break;
                    }
                    break;
                case SET_OUT:
                case ARRIVE:
                case DRIVING:
                case DELIVERED:
                    CommonHelper.navigateToOrder(currentActivity, order, "native", orderStatusHistory);
                    break;
                default:
                    break;
            }
            VellaraUtils.logInfo("heartbeatLog", "ProcessOrderActivity", "startProcessPage：timeType==>" + orderTimeType + "orderState==>" + orderState);
        }
    }

    public final void startHeartbeat() {
        // The status collector is launched on the main dispatcher.
        ScopeHolder.launchInScope(ScopeHolder.getScope(), Dispatchers.getMain(), new ServiceStatusCollector(this, null), 2);
    }

    /**
     * Stopping cancels and purges the timer, then drops it. A cancelled Timer cannot be reused, so
     * restarting needs a new one.
     */
    public final void stopRecord() {
        Logs.withTag("LocationRecordManagerInter").log(4, "stopRecord");
        this.stopped = true;
        this.running = false;
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
        }
        Timer timer3 = this.timer;
        if (timer3 != null) {
            timer3.purge();
        }
        this.timer = null;
    }
}
