// Stand-in for Toaster (com.github.getActivity:Toaster is not served here): shows short platform
// toasts from any thread, one at a time. init(application) must run first, as with the library.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application application;
    private static Toast current;

    private Toaster() {
    }

    public static void init(Application application) {
        Toaster.application = application;
    }

    public static void showShort(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        runOnMain(() -> {
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            current.show();
        });
    }

    public static void cancel() {
        runOnMain(() -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
