/*
 * Runnable whose mode picks one of three jobs on an untyped target: releasing a weakly held wake
 * lock, starting a countdown sized from the face config's result time, or cancelling a task
 * reached through a TaskHolder's weak reference. The two-argument constructor sets both mode and
 * target; the no-argument one fixes mode 0 and leaves target null until it is assigned.
 */
package app.face;

import android.os.PowerManager;

import app.log.AppLogger;
import app.tasks.FaceConfigManager;
import app.tasks.FaceCountDownTimer;
import app.thread.CancellableTask;
import app.work.TaskHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class FaceTaskRunnable implements Runnable {
    public final int mode;
    public Object target;

    public FaceTaskRunnable() {
        this.mode = 0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                // target holds a weak reference to a wake lock that is released if still held
                Reference wakeLock = (WeakReference) this.target;
                if (wakeLock.get() != null && ((PowerManager.WakeLock) wakeLock.get()).isHeld()) {
                    ((PowerManager.WakeLock) wakeLock.get()).release();
                }
                return;
            }
            case 1: {
                long time = FaceConfigManager.getInstance().faceConfigModel.resultTime;
                AppLogger.debug("TuringFaceHelper", "start count down get turingSdk Result time:" + time);
                // The countdown gets the full result time and half of it by integer division, so a
                // resultTime of 9000 passes 9000 and 4500, and 5 passes 5 and 2.
                new FaceCountDownTimer(this, time, time / 2L, 2).startCountDown();
                return;
            }
            default: {
                Reference taskRef = ((TaskHolder) this.target).taskRef;
                CancellableTask task;
                if (taskRef != null) {
                    task = (CancellableTask) taskRef.get();
                } else {
                    task = null;
                }
                if (task != null) {
                    task.cancel();
                }
                return;
            }
        }
    }

    public FaceTaskRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
