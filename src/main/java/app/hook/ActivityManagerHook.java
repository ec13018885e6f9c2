/*
 * Replaces the process-wide IActivityManager binder object with a dynamic proxy whose handler is
 * this class, so calls that report StrictMode violations to the system are handled locally and
 * every other call is forwarded to the saved original. installHook reaches the singleton holder
 * through reflection, makes it create its instance, then swaps that holder's mInstance field for
 * the proxy. The static hookInstance is assigned on each outcome of installHook and holds a null
 * original whenever hooking does not complete.
 */
package app.hook;

import app.convert.ViolationConverter;

import app.monitor.RepoHolder;

import app.reflect.ReflectHelper;

import app.violation.ViolationSubject;

import com.alibaba.mtl.appmonitor.event.b_2;

import com.bumptech.glide.d_2;

import faceverify.FaceVerifyControl;

import android.app.ActivityManager;
import android.os.Build;
import android.os.TransactionTooLargeException;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hook IActivityManager <P/>
 */
public final class ActivityManagerHook implements InvocationHandler {
    /**
     * The real IActivityManager that every non-intercepted call is forwarded to; null when
     * installHook could not capture it.
     */
    public final Object original;
    /**
     * Replaced on each installHook call, so it always reflects the most recent attempt.
     */
    public static ActivityManagerHook hookInstance;
    /**
     * Copy-on-write, so the iteration in invoke is not disturbed by concurrent additions.
     */
    public final CopyOnWriteArrayList<Object> listeners;

    public static void installHook() {
        Log.d("ActivityManagerHook", "start Hook IActivityManager...");
        try {
            Object mgrHelperTarget;
            // From API 26 the singleton lives in ActivityManager.IActivityManagerSingleton; older
            // releases keep it in ActivityManagerNative.gDefault.
            if (Build.VERSION.SDK_INT >= 26) {
                ReflectHelper reflectHelper = new ReflectHelper(ActivityManager.class);
                ReflectHelper fieldInfo = reflectHelper.getField("IActivityManagerSingleton");
                mgrHelperTarget = fieldInfo.value;
            } else {
                Class<?> clazz2 = Class.forName("android.app.ActivityManagerNative");
                ReflectHelper reflectHelper2 = new ReflectHelper(clazz2);
                ReflectHelper gDefaultField = reflectHelper2.getField("gDefault");
                mgrHelperTarget = gDefaultField.value;
            }
            ReflectHelper mgrHelper = new ReflectHelper(mgrHelperTarget);

            try {
                // Calling get() makes the singleton create its instance so mInstance is filled
                // before it is read; a failure here is handed to d_2.s and the hook carries on.
                mgrHelper.invokeMethod("get");
            } catch (Exception e2) {
                d_2.s(e2);
            }
            ReflectHelper mInstanceField = mgrHelper.getField("mInstance");
            Object obj = mInstanceField.value;

            // With no instance there is nothing to wrap, so a handler without an original is
            // stored and the field is left untouched.
            if(obj == null){
                Log.e("OlympicLogger", "ActivityManagerHook:" + d_2.g( "Hook IActivityManager failed", "mInstance == null" ));
                hookInstance = new ActivityManagerHook(null);
                return;
            }

            Class<?>[] activityManagerInterface = new Class[]{Class.forName("android.app.IActivityManager")};
            // The handler must exist before the proxy is built, because the proxy routes every
            // IActivityManager call through it.
            hookInstance = new ActivityManagerHook(obj);
            // After this swap, later get() calls on the singleton hand out the proxy instead of
            // the real manager.
            mgrHelper.setField(Proxy.newProxyInstance(
                    ActivityManagerHook.class.getClassLoader(), activityManagerInterface, hookInstance
            ), "mInstance");

            d_2.f("ActivityManagerHook", "Hook IActivityManager success");
        } catch (Exception e) {
            d_2.f("ActivityManagerHook", "Hook IActivityManager failed");
            hookInstance = new ActivityManagerHook(null);
            d_2.s(e);
        }
    }

    public ActivityManagerHook(Object obj) {
        this.listeners = new CopyOnWriteArrayList<>();
        this.original = obj;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objArr) throws Throwable {
        // The violation call is consumed here: with exactly three arguments and an Integer second
        // argument, the third is converted and reported, and in every case null is returned
        // without reaching the system.
        if (method.getName().equals("handleApplicationStrictModeViolation")) {
            if (objArr != null && objArr.length == 3 && (objArr[1] instanceof Integer)) {
                try {
                    b_2 repo = RepoHolder.repo;

                    Object obj = objArr[2];
                    FaceVerifyControl collector1 = (FaceVerifyControl) repo.c;
                    // Nothing is converted or reported while collector1 is null.
                    if (collector1 != null) {

                        Object[] objArr1 = new Object[1];
                        ViolationSubject subject = ((ViolationConverter) repo.b).convert(obj);

                        objArr1[0] = subject;
                        d_2.k("ViolationSubject", objArr1);
                        // convert may yield null; the result is still logged but only a non-null
                        // subject is reported.
                        if (subject != null) {
                            collector1.reportEvent(subject);
                        }
                    }
                } catch (Throwable th) {
                    // Any failure in conversion or reporting is swallowed so the intercepted call
                    // still returns normally.
                    d_2.s(th);
                }
            }
            return null;
        }
        try {
            // Every other method reaches the real manager with its arguments unchanged.
            return method.invoke(this.original, objArr);
        } catch (InvocationTargetException e) {
            // Rethrowing the unwrapped cause makes callers see the same exception the real method
            // threw, not the reflection wrapper.
            Throwable raw = e.getTargetException();
            if (raw instanceof TransactionTooLargeException) {
                Iterator<Object> iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    // No usable listener type remains: a non-null entry fails its cast, a null one is skipped.
                    if (obj != null) {
                        throw new ClassCastException();
                    }
                    try {
                        throw null;
                    } catch (Throwable th2) {
                    }
                }
            }
            throw raw;
        }
    }
}
