/*
 * Countdown timer whose finish action, chosen by kind, works on the owner object. Kind 0 moves a
 * face-verify status to step 2 unless it is at step 9. Kind 1 ends the recording wait started by
 * CallbackTask and advances the detector. Any other kind reports a timeout event and marks a
 * preview callback finished, unless it was already finished. Only that last kind logs on each
 * tick.
 */
package app.tasks;

import app.callbacks.TuringPreviewCallback;
import app.face.FaceTaskRunnable;
import facelog.AppLogger;
import faceverify.FaceVerifyControl;
import support.CountdownTimer;
import support.EventReporter;

public final class FaceCountDownTimer extends CountdownTimer {
    public final int kind;
    public final Object owner;

    /**
     * owner must match kind: FaceVerifyStatus for 0, CallbackTask for 1, FaceTaskRunnable for
     * others. A mismatch throws ClassCastException when the timer fires.
     */
    public FaceCountDownTimer(Object owner, long millisInFuture, long countDownInterval, int kind) {
        super(millisInFuture, countDownInterval);
        this.kind = kind;
        this.owner = owner;
    }

    private final void clearState() {
    }

    private final void releaseState() {
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                AppLogger.debug("FaceVerifyStatus", "preview CountDownTimer onFinish");
                FaceVerifyStatus status = (FaceVerifyStatus) this.owner;
                String message = "Already finished!";
                if (status.currentStep != 9) {
                    status.setCurrentStep(2);
                    message = "preview CountDownTimer onFinish setCurrentStep(FaceVerifyStatus.Status.FINDFACE)";
                }
                AppLogger.debug("FaceVerifyStatus", message);
                return;
            case 1:
                CallbackTask callbackTask = (CallbackTask) this.owner;
                // If recording is already done, nothing happens. Otherwise recordingDone is set
                // and recordingTimer cleared before advancing, so a later pass in CallbackTask may
                // start a new timer.
                if (!((FaceDetector) ((FaceVerifyControl) callbackTask.target).delegate).recordingDone) {
                    AppLogger.info("FaceDetect", "isOnRecordingDone time out,go to next");
                    FaceDetector faceDetector = (FaceDetector) ((FaceVerifyControl) callbackTask.target).delegate;
                    faceDetector.recordingDone = true;
                    faceDetector.recordingTimer = null;
                    faceDetector.stepController.next();
                    return;
                }
                return;
            default:
                AppLogger.debug("TuringFaceHelper", "count down get turingSdk Result onFinish.");
                FaceTaskRunnable faceTaskRunnable = (FaceTaskRunnable) this.owner;
                // Once finished is true the timeout is not reported. Setting it below stops any
                // later report.
                if (((TuringPreviewCallback) faceTaskRunnable.target).finished) {
                    return;
                }
                AppLogger.warn("TuringFaceHelper", "get turingSdk Result > 1s, time out!");
                EventReporter.getInstance().getClass();
                EventReporter.report(null, "turing_sdk_out_of_time", null, null);
                ((TuringPreviewCallback) faceTaskRunnable.target).finished = true;
                return;
        }
    }

    @Override
    public final void onTick() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                AppLogger.debug("TuringFaceHelper", "count down get turingSdk Result onTick.");
                return;
        }
    }
}
