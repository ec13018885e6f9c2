/*
 * Collects driver locations and drives the heartbeat that reconciles local order state with the
 * server. LocationService builds an AMap client whose listener is the singleton from getInstance,
 * and onLocationChanged puts each accepted location into currlocation, DriverManager's driver
 * state and DriverManager's event queue. heartbeatTask trims that queue and launches
 * HeartbeatPayloadBuilder on the IO dispatcher. judgeOrderState compares an order id and state
 * with DriverManager's and fetches the detail when they differ, and startProcessPage opens the
 * page for an order's state. startRecord starts LocationService and the bearing sensor; stopRecord
 * cancels the heartbeat timer and the sensor.
 */
package com.vellara.driver.service;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.XXPermissions;

import com.vellara.driver.bean.DriverOrderBean;
import com.vellara.driver.bean.LocationBean;
import com.vellara.driver.enums.OrderState;
import com.vellara.driver.enums.OrderTimeType;
import com.vellara.driver.model.BusinessModel;
import com.vellara.driver.model.DriverManager;
import com.vellara.driver.ui.MainActivity;
import com.vellara.driver.ui.ProcessOrderActivity;
import com.vellara.driver.util.AppManager;
import com.vellara.driver.util.CommonHelper;
import com.vellara.driver.util.PermissionHelper;
import com.vellara.driver.util.VellaraDriverHelper;
import com.vellara.driver.util.VellaraUtils;
import com.vellara.driver.util.ScopeHolder;

import app.logging.Logs;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The driver's location record and heartbeat: the AMap location client of LocationService feeds
 * its fixes here (onLocationChanged), and startHeartbeat sends them with the driver's state at
 * the interval getUserInfo set; what the heartbeat brings back goes through HeartbeatCallback.
 */
public final class LocationRecordManager implements AMapLocationListener {
    /** The location client, its option and the listener LocationService gives it. */
    public static AMapLocationClient client;
    public static AMapLocationClientOption option;
    public static AMapLocationListener listener;
    /** At most this many fixes wait for a heartbeat, so a long outage cannot fill the memory. */
    private static final int MAX_RECORD_CNT = 10000;

    /**
     * Heartbeat period in milliseconds: 10000, that is 10 s, until another value is stored here.
     */
    public static long heartbeatIntervalMs = 10000L;
    /**
     * SYNCHRONIZED lazy: threads calling getInstance at the same moment still get one instance,
     * created on first use.
     */
    public static final kotlin.Lazy<LocationRecordManager> lock = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, LocationRecordManager::new);
    /**
     * The heartbeat Timer; stopRecord cancels it and sets it to null, because a cancelled
     * java.util.Timer cannot take new tasks and a later start needs a fresh one.
     */
    public Timer timer;
    public boolean stopped;
    public boolean running;
    public long lastUpdateTime;
    /** True until a heartbeat answer has been handled: the first answer restores the state. */
    public boolean isNoOrders = true;
    /** The latest fix, null while there is none or location is not fully allowed. */
    public final MutableStateFlow<LocationBean> currlocation = StateFlowKt.MutableStateFlow(null);
    /**
     * True after a location with an SDK error code, false after an accepted location; a null
     * location leaves it as it was.
     */
    public boolean isLocationError;
    /**
     * Degrees from the rotation sensor, copied into each location; it keeps its last value, 0 at
     * first, when the device has no rotation vector sensor.
     */
    private float currBearing;
    /**
     * Lets onLocationChanged register the sensor again after stopRecord cleared it.
     */
    private boolean bearingSensorOn;

    public static LocationRecordManager getInstance() {
        return lock.getValue();
    }

    /**
     * Returns at once while DriverManager.orderDispatched is true. The local order id comes from
     * DriverManager.lastOnlineTime, the local state string from lastError and the order count from
     * orderCount. A detail fetch happens when the ids differ, the state strings differ, or
     * changeType is positive and not the order count; a changeType of 0 or less never triggers one
     * by itself. orderState must not be null, as equals is called on it.
     */
    public static final void judgeOrderState(LocationRecordManager manager, long driverOrderId, String orderState, int changeType, boolean isHeartbeat) {
        long currentOrderId2 = ((Number) DriverManager.lastOnlineTime.getValue()).longValue();
        String lastError = (String) DriverManager.lastError.getValue();
        int currentOrderNum = ((Number) DriverManager.orderCount.getValue()).intValue();
        if (DriverManager.orderDispatched) {
            return;
        }
        Logs.logDebug("judgmentOrderWithHeartbeatLog currentOrderId currentOrderId：" + currentOrderId2 + "---orderId：" + driverOrderId + "---currentOrderState：" + lastError + "---orderStatue：" + orderState);
        if (currentOrderId2 != driverOrderId || !orderState.equals(lastError) || changeType > 0 && changeType != currentOrderNum) {
            long currentOrderId;
            // A positive local id wins: local 17 and heartbeat 42 fetch order 17, while local 0
            // and heartbeat 42 fetch order 42.
            if (currentOrderId2 > 0) {
                currentOrderId = currentOrderId2;
            } else {
                currentOrderId = driverOrderId;
            }
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("driverOrderId", String.valueOf(currentOrderId));
            Logs.withTag("LocationRecordManagerInter").log(3, "getOrderDetail params " + params);
            // OrderDetailCallback gets both ids, the count and isHeartbeat, so the reaction to the
            // detail is decided there.
            BusinessModel.Companion.getInstance().fetchOrderDetail(params, new OrderDetailCallback(currentOrderId2, driverOrderId, isHeartbeat, currentOrderNum, manager));
        }
    }

    /**
     * Does nothing unless there is a top activity holding fine, coarse and background location
     * permission. The order's state picks the page: CONFIRM navigates only for REALTIME orders,
     * SET_OUT, ARRIVE, DRIVING and DELIVERED always navigate, and any other state navigates
     * nowhere.
     */
    public static void startProcessPage(DriverOrderBean.Data order, int orderStatusHistory) {
        int orderTimeType = order.getTimeType();
        OrderState orderState = OrderState.Companion.create(order.getOrderStatus());
        Activity currentActivity = VellaraUtils.INSTANCE.getAppManager().getTopActivity2();
        if (currentActivity != null && XXPermissions.isGranted(currentActivity, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION")) {
            // Finish every activity except the main and order-processing pages
            AppManager appManager = VellaraUtils.INSTANCE.getAppManager();
            // With an empty activity list nothing is finished, but the navigation below still
            // runs.
            if (appManager.activityList.isEmpty()) {
                Logs.withTag("AppManager").log(3, "mActivityList == null when removeActivity(Activity)");
            } else {
                synchronized (AppManager.class) {
                    // Finished activities are collected and removed after the loop, since removing
                    // from an ArrayList inside its for-each loop throws
                    // ConcurrentModificationException.
                    ArrayList<Activity> finished = new ArrayList<>();
                    for (Activity activity : (ArrayList<Activity>) appManager.activityList) {
                        try {
                            if (!activity.getClass().equals(MainActivity.class)
                                    && !activity.getClass().equals(ProcessOrderActivity.class)) {
                                activity.finish();
                                finished.add(activity);
                            }
                        } catch (Exception e) {
                            System.out.println(e);
                        }
                    }
                    appManager.activityList.removeAll(finished);
                }
            }
            switch (orderState) {
                case CONFIRM:
                    // A CONFIRM order of another time type breaks out with no navigation and only
                    // reaches the log.
                    if (orderTimeType == OrderTimeType.REALTIME.INSTANCE.getType()) {
                        CommonHelper.INSTANCE.navigateToOrder(currentActivity, order, "native", orderStatusHistory);
                        break;
                    }
                    break;
                case SET_OUT:
                case ARRIVE:
                case DRIVING:
                case DELIVERED:
                    CommonHelper.INSTANCE.navigateToOrder(currentActivity, order, "native", orderStatusHistory);
                    break;
                default:
                    break;
            }
            VellaraUtils.INSTANCE.logInfo("heartbeatLog", "ProcessOrderActivity", "startProcessPage：timeType==>" + orderTimeType + "orderState==>" + orderState);
        }
    }

    public final void startHeartbeat() {
        // Each call launches a new ServiceStatusCollector coroutine on the main dispatcher in
        // ScopeHolder's scope.
        ScopeHolder.INSTANCE.launchInScope(ScopeHolder.INSTANCE.getScope(), Dispatchers.getMain(), (scope, continuation) -> new ServiceStatusCollector(this).collectStatus(continuation));
    }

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
        // Inside try, so a failed lookup or unregister is only logged, and bearingSensorOn then
        // keeps its old value.
        try {
            SensorManager sensorManager = (SensorManager) VellaraDriverHelper.INSTANCE.getApplication().getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(rotationListener);
            bearingSensorOn = false;
        } catch (Exception e) {
            Logs.logDebug("stopRecord exception ");
        }
    }

    /**
     * One heartbeat: sends the waiting fixes with the driver's state, then retries the recordings
     * whose upload failed.
     */
    public final TimerTask heartbeatTask() {
        return new TimerTask() {
            @Override
            public void run() {
                java.util.concurrent.ConcurrentLinkedQueue<Object> queue = DriverManager.INSTANCE.getEventQueue();
                // Oldest entries leave first, since poll takes the queue's head: with 10003
                // waiting, the three oldest are dropped and 10000 remain.
                while (queue.size() > MAX_RECORD_CNT) {
                    queue.poll();
                }
                // The payload builder gets this manager and runs on the IO dispatcher; the
                // failed-recording retry follows on the timer thread.
                ScopeHolder.INSTANCE.launchInScope(ScopeHolder.INSTANCE.getScope(), Dispatchers.getIO(),
                        (scope, continuation) -> new HeartbeatPayloadBuilder(LocationRecordManager.this).build(continuation));
                AudioRecordManager.getInstance().tryUploadFailRecord();
            }
        };
    }

    /** Starts the location service and the bearing sensor; when logged out it stops instead. */
    public final void startRecord() {
        Logs.withTag("LocationRecordManagerInter").log(3, "startRecord");
        // Only a logged-in driver records; otherwise the timer and sensor are stopped.
        if (!DriverManager.INSTANCE.getLoginState().getValue()) {
            stopRecord();
            return;
        }
        ServiceController.startLocationService();
        startBearingSensor();
    }

    private void startBearingSensor() {
        try {
            SensorManager sensorManager = (SensorManager) VellaraDriverHelper.INSTANCE.getApplication().getSystemService(Context.SENSOR_SERVICE);
            Sensor rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            // Unregistered first so repeated calls do not register the listener twice.
            sensorManager.unregisterListener(rotationListener);
            // Without a rotation vector sensor no listener is registered, yet bearingSensorOn is
            // still set, so onLocationChanged does not retry on every location.
            if (rotationVector != null) {
                sensorManager.registerListener(rotationListener, rotationVector, SensorManager.SENSOR_DELAY_NORMAL);
            }
            bearingSensorOn = true;
        } catch (Exception e) {
            Logs.logDebug("startRecord exception ");
        }
    }

    /** The azimuth of the rotation vector in degrees, 0 to 360. */
    private final SensorEventListener rotationListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] rotationMatrix = new float[9];
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotationMatrix, orientation);
            // orientation[0] is the azimuth in radians from -π to π; converted to degrees and
            // shifted, -90 becomes 270.
            float bearing = (float) Math.toDegrees(orientation[0]);
            currBearing = bearing < 0 ? bearing + 360 : bearing;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Keeps a fix only when the SDK reports no error and GPS and location permission are both
     * there; it becomes the current location and waits for the next heartbeat. Without full
     * permission the waiting fixes and the current location are dropped.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Logs.withTag("LocationRecordManagerInter").log(3, "onLocationChanged-------" + amapLocation);
        // Restarts the sensor after stopRecord turned it off, since locations can keep arriving
        // while LocationService runs.
        if (!bearingSensorOn) {
            startBearingSensor();
        }
        boolean fullPermission = haveFullLocationPermission();
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0 && fullPermission) {
                isLocationError = false;
                LocationBean locationBean = new LocationBean();
                locationBean.setLatitude(String.valueOf(amapLocation.getLatitude()));
                locationBean.setLongitude(String.valueOf(amapLocation.getLongitude()));
                locationBean.setBearing(String.valueOf(currBearing));
                locationBean.setSpeed(String.valueOf(amapLocation.getSpeed()));
                // The time is the device clock when the location arrives, not the SDK's own
                // timestamp.
                locationBean.setTime(System.currentTimeMillis());
                currlocation.setValue(locationBean);
                // The same object goes to three places: the current-location flow, DriverManager's
                // driver state and DriverManager's event queue.
                DriverManager.INSTANCE.getDriverState().setValue(locationBean);
                DriverManager.INSTANCE.getEventQueue().add(locationBean);
            } else {
                isLocationError = true;
                Logs.withTag("LocationRecordManagerInter").log(3, "onLocationChanged-------AmapError location Error, ErrCode:" + amapLocation.getErrorCode() + ",errInfo:" + amapLocation.getErrorInfo());
            }
        }
        // Checked even for a null location, so losing permission clears the waiting entries on the
        // next callback.
        if (!fullPermission) {
            DriverManager.INSTANCE.getEventQueue().clear();
            currlocation.setValue(null);
        }
    }

    public final boolean haveFullLocationPermission() {
        LocationManager locationManager = (LocationManager) VellaraDriverHelper.INSTANCE.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider must be enabled and the app's location permissions granted;
        // network-only location counts as not full.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && PermissionHelper.INSTANCE.hasLocationPermissions();
    }
}
