/*
 * Runs one of about thirty small jobs, chosen by an integer code given at construction, so that a
 * single Runnable type can be posted to handlers, executors or views for unrelated work. The
 * constructor pairs a payload object with the code, and run() switches on the code, casts the
 * payload to the type that branch expects and acts on it; a few branches hand off to private
 * helpers. The face-verification branches work as a chain: case 8 sets up recording when the
 * camera opens, case 2 moves to the next live check, cases 3 and 7 end a check once its recording
 * work is done, and case 9 moves the light check into its delay state. Most branches return
 * quickly, but cases 6 and 21 loop and keep their thread, and case 16 reposts itself each
 * animation frame. Shared state lives in static fields of other classes, such as the recorder
 * singleton, the encoder's static frame counter and the network-type array.
 */
package app.dispatch;

import app.callbacks.LogFormatter;

import app.tasks.FaceConfigManager;
import app.tasks.FaceDetector;
import app.tasks.VerifyStatus;

import app.sybero.PreviewTask;
import app.sybero.CameraOpenTask;
import app.sybero.SybeRoFragment;
import app.sybero.PreviewClickListener;
import app.sybero.RecordFinishListener;
import app.sybero.DelayCalcTask;

import faceverify.FaceVerifyControl;
import app.http.CallbackWrapper;

import app.monitor.delegate.MonitorBridge;
import app.dispatch.TaskRunnable;
import app.picker.Picker;
import app.log.AppLogger;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.permission.PermissionRequest2;
import app.cache.TrackedReference;
import app.util.Logger;
import app.util.ConnectivityReceiver;
import app.pool.ServiceLocator;
import app.report.EventReporter;
import app.delivery.DeliveryTask;
import app.delivery.DeliveryHandler;
import app.camera.view.CameraPreviewView;
import app.camera.config.PreviewConfig;
import app.camera.switcher.CameraSwitchTask;
import app.concurrent.TaskExecutors;
import app.hooks.StepTracker;
import app.task.PendingTask;
import app.media.MediaRecorderManager;
import app.media.VideoEncoder;
import app.drawer.DrawerPeekCallback;
import app.drawer.DrawerParams;
import app.lifecycle.ActivityTracker;
import app.lifecycle.ActivityRecord;
import app.prefs.PrefsCommitTask;
import app.netconn.PooledConnection;
import app.netutil.NetUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.databinding.o_2;
import androidx.databinding.s_2;
import androidx.databinding.x_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.mtl.appmonitor.model.UTDimensionValueSet;
import com.contrarywind.view.WheelView;
import com.taobao.monitor.olympic.plugins.memleak.MultiReceiverPluginImpl;
import com.taobao.monitor.olympic.plugins.memleak.MultiServicePluginImpl;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.HeadBorderView;
import com.tencent.youtu.liveness.YTFaceTracker;
import com.tencent.youtu.ytposedetect.jni.YTPoseDetectJNIInterface;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DispatchTask implements Runnable {

    /**
     * Holds whatever the selected branch operates on; each branch casts it to its own expected
     * type, so pairing a code with a payload of another type throws ClassCastException when run()
     * executes.
     */
    public Object payload;

    /**
     * Selects the branch in run(); the value is fixed at construction, so one instance always does
     * the same job each time it runs.
     */
    public final int taskType;

    /**
     * Uses code 29, which no case handles, so run() falls to the default network-type branch; with
     * payload still null that branch does nothing unless a Context is assigned to payload first.
     */
    public DispatchTask() {
        this.taskType = 29;
    }

    /**
     * Sends the payload map to the monitor service; a remote failure is logged rather than thrown,
     * so the job never fails on the calling thread.
     */
    private final void uploadStats() {
        try {
            MonitorBridge.service.submitMap((Map) this.payload);
        }
        catch (RemoteException e1) {
            Logger.error("AppMonitor", "", e1);
            // DeadObjectException means the remote side of the binder has died, so the bridge
            // rebinds and the next submission can reach a live service; other RemoteExceptions are
            // only logged.
            if (e1 instanceof DeadObjectException) {
                MonitorBridge.rebind();
            }
        }
    }

    /**
     * Sends the payload string to the monitor service and drops every Throwable, including a cast
     * failure or a missing service, so a failed report has no effect on the caller.
     */
    private final void reportEvent() {
        try {
            MonitorBridge.service.submitString((String) this.payload);
        }
        catch (Throwable ignored) {
        }
    }

    /**
     * Hands the payload delivery task back to its own handler, so the work runs on whatever thread
     * executes this DispatchTask.
     */
    private final void dispatchCallback() {
        DeliveryTask task = (DeliveryTask) this.payload;
        ((DeliveryHandler) task.handler).deliver(task);
    }

    private final void selectWheelItem() {
        WheelView wheelView = (WheelView) this.payload;
        wheelView.e.f(wheelView.getCurrentItem());
    }

    /**
     * Scales the preview's child view so the camera frame either fits inside (FIT types) or covers
     * (CROP types) the container while keeping the frame's aspect ratio, then positions it by
     * start, center or end alignment through margins on the first child.
     */
    private final void layoutCameraPreview() {
        CameraPreviewView previewView = (CameraPreviewView) this.payload;
        // With no scale type set, the child keeps its current layout and nothing is logged.
        if (previewView.scaleType == null) {
            return;
        }
        int width = previewView.getWidth();
        int height = previewView.getHeight();
        PreviewConfig config = previewView.previewConfig;
        com.tencent.cloud.huiyansdkface.wecamera.g.h.d_2 previewSize = config.previewSize;
        int btmRotation = config.cameraRotation;
        int actualRotation = config.displayRotation;
        // When camera and display rotations differ by 90 or 270 degrees the frame is seen
        // sideways, so its two dimensions are swapped; for example rotations 90 and 0 turn a
        // 1280x720 frame into 720x1280 before scaling.
        if ((btmRotation - actualRotation) % 180 != 0) {
            previewSize = new com.tencent.cloud.huiyansdkface.wecamera.g.h.d_2(previewSize.b, previewSize.a);
        }
        // Only the prefix is checked, so every FIT_ constant takes this branch and everything else
        // takes the crop branch.
        if (previewView.scaleType.name().startsWith("FIT")) {
            float previewHeight = previewSize.b;
            float previewWidth = previewSize.a;
            // Height the frame would have if scaled to the container width: frame height times
            // width over frame width. A 720x1280 frame in a 1080-wide container gives 1280 /
            // (720/1080) = 1920.
            int adjustHeight = (int) (previewHeight / (previewWidth / width));
            // Fit keeps the smaller result: if the width-scaled height fits, use it; otherwise
            // scale by height instead. In a 1080x1800 container the 1920 height is too tall, so
            // the width becomes 1080 / (1920/1800) = 1012 and the height 1800.
            if (adjustHeight <= height) {
                previewSize = new com.tencent.cloud.huiyansdkface.wecamera.g.h.d_2(width, adjustHeight);
            }
            else {
                previewSize = new com.tencent.cloud.huiyansdkface.wecamera.g.h.d_2((int) (width / (((float) adjustHeight) / height)), height);
            }
        }
        else {
            float previewHeight = previewSize.b;
            float previewWidth = previewSize.a;
            int adjustHeight = (int) (previewHeight / (previewWidth / width));
            // Crop keeps the larger result so the frame covers the container. In a 1080x2000
            // container the 1920 height is too short, so the frame becomes 1080 / (1920/2000) =
            // 1125 wide and 2000 high, spilling over the sides.
            if (adjustHeight >= height) {
                previewSize = new com.tencent.cloud.huiyansdkface.wecamera.g.h.d_2(width, adjustHeight);
            }
            else {
                previewSize = new com.tencent.cloud.huiyansdkface.wecamera.g.h.d_2((int) (width / (((float) adjustHeight) / height)), height);
            }
        }
        com.bumptech.glide.e_2.a("CameraSurfaceView", LogFormatter.format(width, "container layout size:width=", height, ",height="));
        com.bumptech.glide.e_2.a("CameraSurfaceView", "preview size scale result:" + previewSize);
        // Half of the overflow on each axis; it is positive when a crop spills over the container
        // and zero or negative when a fit leaves space. Integer division rounds toward zero, so an
        // odd overflow loses a pixel, as in (1125 - 1080) / 2 = 22 giving a 1124-wide rect.
        int offsetX = (previewSize.a - width) / 2;
        int offsetY = (previewSize.b - height) / 2;
        int rectLeft = 0;
        int rectTop = 0;
        int rectBottom = 0;
        int rectRight = 0;
        // Center splits the overflow evenly on both sides. End aligns the bottom edge with the
        // container and puts the whole vertical overflow above it. Start aligns the top edge and
        // puts the whole overflow below. Horizontal placement is centered in every case. A scale
        // type outside these six constants leaves the rect at all zeros.
        switch (previewView.scaleType) {
            case CROP_CENTER:
            case FIT_CENTER:
                rectLeft = (0 - offsetX);
                rectTop = (0 - offsetY);
                rectRight = (width + offsetX);
                rectBottom = (height + offsetY);
                break;
            case CROP_END:
            case FIT_END:
                rectLeft = (0 - offsetX);
                rectTop = (0 - (offsetY * 2));
                rectRight = (width + offsetX);
                rectBottom = (height);
                break;
            case CROP_START:
            case FIT_START:
                rectLeft = (0 - offsetX);
                rectTop = (0);
                rectRight = (width + offsetX);
                rectBottom = (height + (offsetY * 2));
                break;
        }
        // The rect is kept on the view, and only its size and top-left corner are used below;
        // right and bottom follow from width and height.
        previewView.childRect = new Rect(rectLeft, rectTop, rectRight, rectBottom);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("we camera view child rect size:");
        sb2.append(previewView.childRect.toShortString());
        com.bumptech.glide.e_2.a("CameraSurfaceView", sb2.toString());
        Rect childRect = previewView.childRect;
        View childView = previewView.getChildAt(0);
        // Assumes the first child exists and uses FrameLayout params; the negative margins from
        // crop placement are what push the child beyond the container's edges.
        FrameLayout.LayoutParams childLayoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
        childLayoutParams.width = childRect.width();
        childLayoutParams.height = childRect.height();
        childLayoutParams.topMargin = childRect.top;
        childLayoutParams.leftMargin = childRect.left;
        childView.setLayoutParams(childLayoutParams);
    }

    /**
     * Used for every code except 29; the payload must match the type the chosen case casts it to.
     */
    public DispatchTask(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case reads payload only through its own cast, so the code and payload must always
        // be created as a matching pair.
        switch (this.taskType) {
            case 0:
                ((ViewPager) this.payload).setScrollState(0);
                break;
            // Removes the picker's content view from its host container and clears both flags, so
            // the picker reads as hidden and no longer animating once this runs.
            case 1: {
                Picker picker = (Picker) this.payload;
                picker.host.container.removeView(picker.contentView);
                picker.showing = false;
                picker.animating = false;
                break;
            }
            // Advances to the next live check listed in the liveTypes string, one digit per check,
            // but only while the status is 4 and the string is non-empty. With "12": the first run
            // reads index 0 (silent, type 1) and moves to index 1; the second reads type 2, moves
            // to index 2 and logs that the last check has begun; a third finds the index at the
            // end and moves to step 6 for upload.
            case 2: {
                AppLogger.debug("FaceVerifyStatus", "checkNextLiveCheck");
                VerifyStatus status = (VerifyStatus) this.payload;
                if (status.liveTypes != null && status.currentStatus == 4) {
                    if (status.liveTypes.length() != 0) {
                        AppLogger.info("FaceVerifyStatus", "liveIndex=" + status.liveIndex + "; counts=" + status.liveTypes.length());
                        if (status.liveIndex < status.liveTypes.length()) {
                            // Each character is parsed as a single digit; a non-digit character
                            // would throw NumberFormatException here.
                            int liveCheckType = Integer.parseInt(String.valueOf(status.liveTypes.charAt(status.liveIndex)));
                            status.liveIndex++;
                            if (status.liveTypes.length() - status.liveIndex == 0) {
                                AppLogger.debug("FaceVerifyStatus", "last live check BEGIN!");
                            }
                            // setCurrentLiveCheck
                            if (status.liveCheckProcess == null) {
                                AppLogger.debug("FaceVerifyStatus", "setCurrentLiveCheck liveCheckProcess is null");
                            }
                            else {
                                if (status.currentStatus > 4) {
                                    AppLogger.error("FaceVerifyStatus", "curStatus=" + status.currentStatus + ",no need to update live.");
                                }
                                else {
                                    status.currentLiveCheck = liveCheckType;
                                    // The highest check type seen so far is kept, with a bound 40
                                    // above it, so running types 1 then 3 gives a maximum of 3 and
                                    // a bound of 43. A lower type later leaves both values
                                    // unchanged.
                                    if (status.maxLiveCheck < status.currentLiveCheck) {
                                        status.maxLiveCheck = status.currentLiveCheck;
                                        status.liveCheckBound = status.maxLiveCheck + 40;
                                    }
                                    // Type 1 starts the silent check, 2 the action check and 3 the
                                    // light check; any other digit only records currentLiveCheck
                                    // and starts nothing.
                                    if (liveCheckType != 1) {
                                        if (liveCheckType == 2) {
                                            status.actIndex = 0;

                                            SybeRoFragment actFragment = status.liveCheckProcess;
                                            AppLogger.info("t", "=================start actDetect======================");
                                            LogFormatter.reportFragmentEvent(actFragment, EventReporter.getInstance(), "facepage_live_type", "act", null);

                                            YTFaceTracker actTracker = actFragment.faceTracker;
                                            if (actTracker != null) {
                                                YTFaceTracker.Param param = actTracker.getParam();
                                                // The action check sets the tracker's detection
                                                // interval to 20, while the light check below sets
                                                // it to -1; each check overwrites the value the
                                                // previous one left.
                                                param.detInterval = 20;
                                                actFragment.faceTracker.setParam(param);
                                            }
                                            // The action index is reset to 0 above and
                                            // actionConfig is copied from the live parameters
                                            // before nextAction() runs, so the first action is
                                            // taken from the current configuration.
                                            actFragment.verifyStatus.actDetecting = true;
                                            actFragment.resetLiveUi();
                                            if (actFragment.liveParams.colorMode.equals("custom")) {
                                                actFragment.headBorderView.b(actFragment.resolveColor(ColorIds.wbcf_custom_border));
                                            }
                                            else {
                                                actFragment.headBorderView.b(actFragment.resolveColor(ColorIds.wbcf_sdk_base_blue));
                                            }
                                            VerifyStatus fragmentStatus = actFragment.verifyStatus;
                                            fragmentStatus.actionConfig = actFragment.liveParams.actionConfig;
                                            fragmentStatus.nextAction();
                                        }
                                        else if (liveCheckType == 3) {
                                            SybeRoFragment lightFragment = status.liveCheckProcess;
                                            AppLogger.info("t", "=================start faceLight======================");
                                            // Recording is stopped before the finished-verify
                                            // check, so it stops even when the light check then
                                            // bails out without changing the UI.
                                            lightFragment.stopRecording();

                                            if (lightFragment.sdkManager.verifyFinished) {
                                                AppLogger.warn("t", "before light,already finishVerify,RETURN");
                                            }
                                            else {
                                                EventReporter.getInstance().report(lightFragment.getActivity(), "facepage_live_type", "light", null);
                                                lightFragment.resetLiveUi();
                                                lightFragment.tipText.setText(lightFragment.sdkManager.sdkParams.texts.kyc_dimmer);
                                                lightFragment.tipText.setTextColor(lightFragment.resolveColor(ColorIds.wbcf_white));
                                                lightFragment.subTipText.setTextColor(lightFragment.resolveColor(ColorIds.wbcf_white));

                                                if ("black".equals(lightFragment.liveParams.colorMode) && lightFragment.longTipEnabled) {
                                                    lightFragment.longTipLayout.setBackgroundResource(DrawableIds.wbcf_customer_long_tip_bg_white);

                                                    lightFragment.longTipText.setTextColor(lightFragment.resolveColor(ColorIds.wbcf_guide_text));
                                                }
                                                // The cover view is shown and the light state set to
                                                // 1 before the preview task is queued; case 9 only
                                                // advances the light state when it finds it at 1.
                                                lightFragment.lightCoverView.setVisibility(0);
                                                if (lightFragment.liveParams.colorMode.equals("custom")) {
                                                    lightFragment.lightCoverView.headBorder.b(lightFragment.resolveColor(ColorIds.wbcf_custom_border));
                                                }
                                                else {
                                                    lightFragment.lightCoverView.headBorder.b(lightFragment.resolveColor(ColorIds.wbcf_sdk_base_blue));
                                                }
                                                lightFragment.setLightState(1);
                                                YTFaceTracker lightTracker = lightFragment.faceTracker;
                                                if (lightTracker != null) {
                                                    YTFaceTracker.Param param = lightTracker.getParam();
                                                    param.detInterval = -1;
                                                    lightFragment.faceTracker.setParam(param);
                                                }
                                                // The preview work is submitted to the background
                                                // executor rather than run here, so this branch
                                                // returns without waiting for it.
                                                PreviewTask previewTask = new PreviewTask(lightFragment, 1);
                                                TaskExecutors.background.submit(previewTask);
                                            }
                                        }
                                    }
                                    else {
                                        SybeRoFragment silentFragment = status.liveCheckProcess;
                                        AppLogger.info("t", "=================start silentCheck======================");
                                        EventReporter.getInstance().report(silentFragment.getActivity(), "facepage_live_type", "silent", null);
                                        silentFragment.resetLiveUi();

                                        if (silentFragment.liveParams.colorMode.equals("custom")) {
                                            silentFragment.headBorderView.b(silentFragment.resolveColor(ColorIds.wbcf_custom_border));
                                        }
                                        else {
                                            silentFragment.headBorderView.b(silentFragment.resolveColor(ColorIds.wbcf_sdk_base_blue));
                                        }
                                        // With neither video nor pose recording to wait for, the
                                        // silent check ends at once. Otherwise the UI shows
                                        // processing and the check is ended later by case 3 or
                                        // case 7, whichever completes last.
                                        if (!silentFragment.liveParams.recordVideo && !silentFragment.sdkManager.sdkParams.poseRecord) {
                                            AppLogger.info("t", "=================end silentCheck======================");
                                            silentFragment.verifyStatus.endLiveCheck();
                                        }
                                        else {
                                            silentFragment.showProcessing();
                                            silentFragment.tipText.setText(silentFragment.sdkManager.sdkParams.texts.kyc_confirming);
                                        }
                                    }
                                }
                            }
                        }
                        else {
                            // Reached when every listed check has been handed out; step 6 starts
                            // the upload.
                            StepTracker.mark();
                            AppLogger.debug("FaceVerifyStatus", "already finish live check,goToUpload");
                            status.setCurrentStep(6);
                        }
                    }
                }
                break;
            }
            case 3: {
                // Handles the end of a recording reported through a FaceVerifyControl whose
                // delegate is a FaceDetector; what happens depends on whether the live types
                // include an action check.
                AppLogger.debug("FaceDetect", "onRecordingDone");
                FaceVerifyControl control = (FaceVerifyControl) this.payload;
                FaceDetector detector = (FaceDetector) control.delegate;
                // For an action check, a first action flagged by hasFirstAct only marks its own
                // recording as done; the next completion sets recordingDone, cancels the record
                // timeout and moves on. Once recordingDone is set, later completions are ignored.
                if (detector.liveTypes.contains("2")) {
                    if (detector.verifyStatus.currentLiveCheck == 2) {
                        if (detector.hasFirstAct && !detector.firstActRecorded) {
                            AppLogger.info("FaceDetect", "first act onRecordingDone");
                            detector.firstActRecorded = true;
                        }
                        else if (!detector.recordingDone) {
                            AppLogger.info("FaceDetect", "====================onRecordingDone end!==========================");
                            detector.recordingDone = true;
                            if (detector.recordTimeout != null) {
                                AppLogger.debug("FaceDetect", "cancel record timeout cdt");
                                detector.recordTimeout.cancel();
                                detector.recordTimeout = null;
                            }
                            detector.verifyStatus.nextAction();
                        }
                    }
                }
                else {
                    // For a silent-only run, the check ends here only when pose recording is on
                    // and either no video is recorded or the video recorder has already set
                    // recordFinished; otherwise case 7 ends it when the video finishes.
                    if ("1".equals(detector.liveTypes)) {
                        AppLogger.info("FaceDetect", "=================onRecordingDone，end silentCheck======================");
                        if (FaceConfigManager.getInstance().sdkParams.poseRecord && (!FaceConfigManager.getInstance().liveParams.recordVideo || detector.verifyStatus.recordFinished)) {
                            detector.verifyStatus.endLiveCheck();
                        }
                    }
                }

                break;
            }
            case 4:
                ((PendingTask) this.payload).execute();
                break;
            case 5:
                // Priority 10 is the platform's background level; the change applies to the
                // calling thread and stays in place after the wrapped Runnable returns.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.payload).run();
                break;
            case 6: {
                PermissionRequest2 request = (PermissionRequest2) this.payload;
                // Blocks until a reference is queued, then cleans it up. The loop keeps this
                // task's thread until an interrupt, which is caught; the interrupt flag is set
                // again and the task returns.
                while (true) {
                    try {
                        while (true) {
                            Reference poll = ((ReferenceQueue) request.referenceQueue).remove();
                            TrackedReference reference = (TrackedReference) poll;
                            request.cleanup(reference);
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 7: {
                // Feeds one preview frame, held in the payload's b field, to the video encoder and
                // writes any encoded output, as long as the recorder has started and the encoder
                // has not been stopped.
                MediaRecorderManager manager = MediaRecorderManager.instance;
                byte[] frame = (byte[]) ((com.bumptech.glide.g_2) this.payload).b;
                if (manager.started) {
                    VideoEncoder encoder = manager.encoder;
                    if (!encoder.stopped) {
                        // The frame counter is static and shared by all encoders; once it passes
                        // maxFrames the encoder is marked stopped, so later frames are dropped at
                        // the check above.
                        if (VideoEncoder.frameCount > encoder.maxFrames) {
                            AppLogger.info("WeMediaCodec", "onPreviewFrame*** mVideoFrameCount > MAX_VIDEO_FRAME_NUM,no more record");
                            encoder.stopped = true;

                            // When recording ends, recordFinished is set first. The silent check
                            // then ends only if pose recording is off or already done; the action
                            // check ends only if actFinished is set. In any other state this
                            // returns and leaves the check running.
                            RecordFinishListener listener = encoder.listener;
                            if (listener != null) {
                                AppLogger.debug("t", "onWbRecordFinish");
                                listener.fragment.verifyStatus.recordFinished = true;
                                int liveCheck = listener.fragment.verifyStatus.currentLiveCheck;
                                AppLogger.debug("t", "curLiveCheck=" + liveCheck);
                                SybeRoFragment finishedFragment;
                                if (listener.fragment.liveType.equals("1") && liveCheck == 1) {
                                    if (listener.fragment.sdkManager.sdkParams.poseRecord && !YTPoseDetectJNIInterface.isRecordingDone()) {
                                        return;
                                    }
                                    AppLogger.info("t", "=================end silentCheck======================");
                                    finishedFragment = listener.fragment;
                                }
                                else {
                                    if (!listener.fragment.liveType.equals("2") || liveCheck != 2 || !listener.fragment.verifyStatus.actFinished) {
                                        return;
                                    }
                                    AppLogger.info("t", "=================end actCheck======================");
                                    finishedFragment = listener.fragment;
                                }
                                finishedFragment.verifyStatus.endLiveCheck();
                            }
                        }
                        else {
                            // Uses the array-based codec buffer API; buffers are fetched once per
                            // frame and indexed by the indices that the dequeue calls return.
                            ByteBuffer[] inputBuffers = encoder.mediaCodec.getInputBuffers();
                            ByteBuffer[] outputBuffers = encoder.mediaCodec.getOutputBuffers();
                            try {
                                // Waits up to 10 ms (the timeout is in microseconds) for a free
                                // input buffer; if none is free the frame is dropped with an error
                                // log and is not counted.
                                int inputIndex = encoder.mediaCodec.dequeueInputBuffer(10000L);
                                if (inputIndex >= 0) {
                                    ((Buffer) inputBuffers[inputIndex]).clear();
                                    // Converts the raw frame into the encoder's YUV buffer using
                                    // the encode size, input size, rotation and color format set
                                    // on the encoder; the buffer was cleared first so writing
                                    // starts at position 0.
                                    encoder.converter.convert(frame, encoder.yuvBuffer, encoder.encodeWidth, encoder.encodeHeight,
                                            encoder.inputWidth, encoder.inputHeight, encoder.rotation, encoder.colorFormat);
                                    ByteBuffer inputBuffer = inputBuffers[inputIndex];
                                    byte[] yuv = encoder.yuvBuffer;
                                    inputBuffer.put(yuv, 0, yuv.length);
                                    // The position after put is the number of bytes written, and
                                    // the timestamp is the current monotonic time converted to
                                    // microseconds.
                                    encoder.mediaCodec.queueInputBuffer(inputIndex, 0,
                                            inputBuffers[inputIndex].position(), System.nanoTime() / 1000L, 0);
                                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                                    // Output is polled without waiting, and the frame counter goes
                                    // up once per queued input, whether or not any output is ready
                                    // yet.
                                    int outputIndex = encoder.mediaCodec.dequeueOutputBuffer(info, 0L);
                                    VideoEncoder.frameCount++;
                                    AppLogger.debug("WeMediaCodec", "video frame count=" + VideoEncoder.frameCount);
                                    // Drains every output buffer that is ready now; each buffer is
                                    // copied out, written and released, so the codec gets it back
                                    // before the next dequeue.
                                    for (; outputIndex >= 0; outputIndex = encoder.mediaCodec.dequeueOutputBuffer(info, 0L)) {
                                        ByteBuffer outputBuffer = outputBuffers[outputIndex];
                                        int size = info.size;
                                        byte[] data = new byte[size];
                                        outputBuffer.get(data);
                                        byte first = data[0];
                                        // 0x67 after the start code marks the stream header, 0x65 a key frame that gets it in front
                                        if (first == 0 && data[1] == 0 && data[2] == 0 && data[3] == 1 && data[4] == 103) {
                                            encoder.spsPps = data;
                                        }
                                        else if (first == 0 && data[1] == 0 && data[2] == 0 && data[3] == 1 && data[4] == 101) {
                                            byte[] header = encoder.spsPps;
                                            byte[] keyFrame = new byte[header.length + size];
                                            System.arraycopy(header, 0, keyFrame, 0, header.length);
                                            System.arraycopy(data, 0, keyFrame, encoder.spsPps.length, size);
                                            data = keyFrame;
                                        }
                                        // Key frames leave here with the saved header in front of
                                        // them, so each key-frame write can be decoded without the
                                        // earlier header write.
                                        encoder.videoOutput.write(data);
                                        encoder.mediaCodec.releaseOutputBuffer(outputIndex, false);
                                    }
                                }
                                else {
                                    AppLogger.error("WeMediaCodec", "No buffer available !");
                                }
                            }
                            catch (Exception e) {
                                // The stack trace is captured as text so that the app logger
                                // records it; every exception inside the encode step is caught
                                // here, so a codec failure drops only this frame.
                                StringWriter sw = new StringWriter();
                                PrintWriter pw = new PrintWriter(sw);
                                e.printStackTrace(pw);
                                String errMsg = sw.toString();
                                try {
                                    sw.close();
                                    pw.close();
                                } catch (Exception closeError) {
                                    closeError.printStackTrace();
                                }
                                AppLogger.error("WeMediaCodec", errMsg);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            }
            // When the camera opens, optionally switches to the find-face step, shows both tip
            // texts and configures video recording based on the live parameters.
            case 8: {
                CameraOpenTask openTask = (CameraOpenTask) this.payload;
                boolean showFindFace = ((SybeRoFragment) openTask.target).sdkManager.sdkParams.showFindFace;
                SybeRoFragment fragment = (SybeRoFragment) openTask.target;
                if (showFindFace) {
                    AppLogger.info("t", "setCurrentStep(FaceVerifyStatus.Status.FINDFACE)");
                    fragment.verifyStatus.setCurrentStep(2);
                }
                fragment.tipText.setVisibility(0);
                fragment.subTipText.setVisibility(0);

                // initWbVideoRecord
                AppLogger.debug("t", "initWbVideoRecord");
                fragment.videoRecording = false;
                // 25 is used as frames per second: the frame cap is 25 times the record time in
                // seconds, so 2000 ms gives 50. The default is only used when recording is on.
                int maxFrameNum = 25;
                if (fragment.liveParams.recordVideo) {
                    AppLogger.debug("t", "record wbVideo");
                    fragment.videoRecording = true;
                    long duration = fragment.sdkManager.sdkParams.recordTime;
                    AppLogger.info("t", "record time=" + duration);
                    // Recordings longer than one second are flagged for the longer upload.
                    if (duration > 1000L) {
                        AppLogger.debug("t", "upload longer wbVideo!");
                        fragment.uploadLongVideo = true;
                    }
                    float seconds = duration / 1000.0f;
                    maxFrameNum = (int) (25 * seconds);
                    AppLogger.debug("t", "num=" + seconds + ",maxFameNum=" + maxFrameNum);
                } else {
                    AppLogger.info("t", "not record wbVideo");
                }
                if (fragment.videoRecording) {
                    MediaRecorderManager wemediaManagerInstance = MediaRecorderManager.instance;
                    AppLogger.info("WeMediaManager", "init");
                    // One frame is added to the computed cap, so a 2000 ms recording stores 51.
                    wemediaManagerInstance.maxFrameNum = maxFrameNum + 1;
                    AppLogger.info("WeMediaManager", "init maxFrameNum=" + wemediaManagerInstance.maxFrameNum);
                }
                break;
            }
            case 9: {
                AppLogger.debug("t", "onDelayCalc");
                DelayCalcTask delayTask = (DelayCalcTask) this.payload;
                SybeRoFragment fragment = delayTask.fragment;
                // Moves the light check from state 1 to state 2 and shows processing; in any other
                // state it only logs a warning, so a repeated or late call does nothing.
                if (fragment.lightState == 1) {
                    fragment.setLightState(2);
                    if (fragment.liveParams.lockOrientation) {
                        StepTracker.mark();
                        // lockScreenOri
                        AppLogger.debug("t", "lockScreenOri");
                        if (fragment.getActivity() != null) {
                            int rot = fragment.getActivity().getWindowManager().getDefaultDisplay().getRotation();
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("getDefaultDisplay().getRotation():");
                            sb3.append(rot);
                            AppLogger.debug("t", sb3.toString());
                            // 14 is the platform's locked orientation, which keeps the current
                            // rotation for the rest of the check; the rotation is read first only
                            // so it can be logged.
                            fragment.getActivity().setRequestedOrientation(14);
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append("final getRequestedOrientation():");
                            sb4.append(fragment.getActivity().getRequestedOrientation());
                            AppLogger.debug("t", sb4.toString());
                        }
                    }
                    fragment.showProcessing();
                    LogFormatter.reportFragmentEvent(fragment, EventReporter.getInstance(), "facepage_reflect_delaycal", null, null);
                } else {
                    AppLogger.warn("t", "curLightState：" + fragment.lightState + ",cant switch to STATE_DETECT_DELAY");
                }
                break;
            }
            case 10:
                ((TaskRunnable) this.payload).run();
                break;
            case 11: {
                DrawerPeekCallback callback = (DrawerPeekCallback) this.payload;
                // Slides a closed drawer out so that edge pixels show, then closes the opposite
                // drawer. Gravity 3 is left and 5 is right.
                int edge = callback.dragger.o;
                int gravity = callback.gravity;
                boolean isLeftEdge = gravity == 3;
                int childLeft;
                DrawerLayout drawer = callback.drawer;
                View toCapture = drawer.d(isLeftEdge ? 3 : 5);
                if (isLeftEdge) {
                    int width = 0;
                    if (toCapture != null) {
                        width = -toCapture.getWidth();
                    }
                    // Left drawer: its left edge goes to edge minus its width, so a 300-wide
                    // drawer with a 20-pixel edge sits at -280 and shows 20 pixels.
                    childLeft = (width + edge);
                }
                else {
                    // Right drawer: its left edge goes edge pixels in from the layout's right
                    // side, so a 1080-wide layout with a 20-pixel edge gives 1060.
                    childLeft = (drawer.getWidth() - edge);
                }
                // Moves the drawer only when it is hidden further than the peek position and
                // drawer.g returns 0 for it, so a drawer already showing at least that much is not
                // pulled back.
                if (toCapture != null && (isLeftEdge && toCapture.getLeft() < childLeft || !isLeftEdge && toCapture.getLeft() > childLeft) && drawer.g(toCapture) == 0) {
                    DrawerParams lp = (DrawerParams) toCapture.getLayoutParams();
                    callback.dragger.s(toCapture, childLeft, toCapture.getTop());
                    lp.peeking = true;
                    drawer.invalidate();

                    // Only one drawer may peek, so the drawer on the other side is closed.
                    View toCloseCapture = drawer.d(((gravity == 3) ? 5 : 3));
                    if (toCloseCapture != null) {
                        drawer.b(toCloseCapture, true);
                    }
                    // A cancel event goes to every child once, so in-progress child gestures stop
                    // while the drawer moves; the flag blocks repeats until something clears it.
                    if (!drawer.r) {
                        long now = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        int children = drawer.getChildCount();
                        for (int i = 0; i < children; ++i) {
                            drawer.getChildAt(i).dispatchTouchEvent(cancelEvent);
                        }
                        cancelEvent.recycle();
                        drawer.r = true;
                    }
                }
                break;
            }
            case 12: {
                Activity activity = (Activity) this.payload;
                // Each run appends a new record, so posting the same activity twice yields two
                // records.
                ActivityTracker.records.add(new ActivityRecord(activity));
                break;
            }
            case 13: {
                MultiReceiverPluginImpl pluginCheck13 = (MultiReceiverPluginImpl) this.payload;
                try {
                    // After the first exception the flag stays set and every later run skips the
                    // check, so a failing check runs at most once.
                    if (!pluginCheck13.mHasException) {
                        pluginCheck13.doCheck();
                    }
                } catch (Exception e7) {
                    pluginCheck13.mHasException = true;
                }
                break;
            }
            case 14: {
                MultiServicePluginImpl pluginCheck14 = (MultiServicePluginImpl) this.payload;
                try {
                    // Same one-failure rule as case 13, applied to the service plugin.
                    if (!pluginCheck14.mHasException) {
                        pluginCheck14.doCheck();
                    }
                } catch (Exception e8) {
                    pluginCheck14.mHasException = true;
                }
                break;
            }
            case 15:
                ((PrefsCommitTask) this.payload).editor.commit();
                break;
            case 16: {
                androidx.core.widget.d_2 helper = (androidx.core.widget.d_2) this.payload;
                if (helper.o) {
                    if (helper.m) {
                        helper.m = false;
                        androidx.core.widget.a_2 scroller = helper.a;
                        scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        scroller.g = -1;
                        scroller.f = scroller.e;
                        scroller.h = 0.5f;
                    }
                    androidx.core.widget.a_2 scroller2 = helper.a;
                    // Keeps scrolling while the second timestamp is unset (0 or less) or its
                    // window has not passed, and while helper.e() agrees; otherwise the loop flag
                    // is cleared and the task stops reposting.
                    if ((scroller2.g <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller2.g + ((long) scroller2.i)) && helper.e()) {
                        if (helper.n) {
                            helper.n = false;
                            long now = SystemClock.uptimeMillis();
                            MotionEvent e = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                            // The cancel event (action 3) goes to the target view once per run of
                            // this loop, as the flag is cleared first.
                            helper.c.onTouchEvent(e);
                            e.recycle();
                        }
                        androidx.core.widget.a_2 scroller3 = helper.a;
                        // The stored time is set when the loop starts and after every step, so
                        // delta is the time since the previous frame; an unset time throws instead
                        // of producing a delta.
                        if (scroller3.f != 0) {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float progress = scroller3.a(now);
                            long delta = now - scroller3.f;
                            scroller3.f = now;
                            // The factor -4p² + 4p is 0 at p = 0 and p = 1 and peaks at 1 when p =
                            // 0.5; with p = 0.25 it is 0.75. The scroll amount is this factor
                            // times the elapsed milliseconds times the scroller's d value.
                            helper.q.scrollListBy((int) (((((-4.0f * progress) * progress) + (4.0f * progress)) * delta * scroller3.d)));
                            View view2 = helper.c;
                            // The same task is posted for the next animation frame, so this branch
                            // repeats every frame until one of the conditions above ends it.
                            view2.postOnAnimation(this);
                        } else {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                    } else {
                        helper.o = false;
                    }
                }
                break;
            }
            case 17: {
                androidx.customview.widget.g_2 viewDgHelper = ((androidx.customview.widget.g_2) this.payload);
                viewDgHelper.p(0);
                break;
            }
            case 18: {
                // The lock is this task's own monitor, not the payload's.
                synchronized (this) {
                    ((s_2) this.payload).c = false;
                }
                // Drains the shared static queue until poll returns null, calling a() on each
                // entry that is an x_2.
                while (true) {
                    Reference poll = s_2.q.poll();
                    if (poll == null) {
                        break;
                    }
                    if (poll instanceof x_2) {
                        ((x_2) poll).a();
                    }
                }
                // When the root view is detached, the listener is removed and then added, so it is
                // registered only once; when attached, the update runs at once through e().
                if (!((s_2) this.payload).e.isAttachedToWindow()) {
                    View root = ((s_2) this.payload).e;
                    o_2 attachListener = s_2.r;
                    root.removeOnAttachStateChangeListener(attachListener);
                    ((s_2) this.payload).e.addOnAttachStateChangeListener(attachListener);
                } else {
                    ((s_2) this.payload).e();
                }
                break;
            }
            case 19: {
                HashMap recordCountMap = (HashMap) this.payload;
                Set set = recordCountMap.entrySet();
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    UTDimensionValueSet dimensionValues = (UTDimensionValueSet) entry.getKey();
                    List list = (List) entry.getValue();
                    if (list.size() == 0) {
                        ServiceLocator.instance.recycle(dimensionValues);
                    } else {
                        com.alibaba.mtl.appmonitor.a.c_2.a(dimensionValues.f().intValue());
                        ServiceLocator.instance.obtain(com.alibaba.mtl.appmonitor.a.d_2.class);
                        throw new ClassCastException();
                    }
                }

                break;
            }
            case 20: {
                com.bumptech.glide.t_2 target = (com.bumptech.glide.t_2) this.payload;
                target.c.j(target);
                break;
            }
            case 21:
                // evicts idle connections until none is left, waiting between rounds
                while (true) {
                    // Each round scans the pool under its lock: connections for which pool.a
                    // returns a positive value count as in use, and among the rest the one idle
                    // longest is noted.
                    com.tencent.cloud.huiyansdkface.okhttp3.j_2 pool = (com.tencent.cloud.huiyansdkface.okhttp3.j_2) this.payload;
                    long nanos = System.nanoTime();
                    long waitNanos;
                    evict: {
                        PooledConnection longestIdle;
                        synchronized (pool) {
                            long longestIdleNanos = Long.MIN_VALUE;
                            longestIdle = null;
                            int idleCount = 0;
                            int inUseCount = 0;
                            for (PooledConnection connection : (ArrayDeque<PooledConnection>) pool.d) {
                                if (pool.a(connection, nanos) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                long idleNanos = nanos - connection.idleAtNanos;
                                if (idleNanos > longestIdleNanos) {
                                    longestIdleNanos = idleNanos;
                                    longestIdle = connection;
                                }
                            }
                            waitNanos = pool.b;
                            // If even the longest-idle connection is under the pool's b limit and
                            // the idle count does not exceed its a limit, nothing is evicted. With
                            // a limit of 300 s and a longest idle time of 100 s, the loop waits
                            // 200 s.
                            if (longestIdleNanos < waitNanos && idleCount <= pool.a) {
                                if (idleCount > 0) {
                                    waitNanos -= longestIdleNanos;
                                    break evict;
                                }
                                // Only busy connections: wait the full b limit and scan again.
                                if (inUseCount > 0) {
                                    break evict;
                                }
                                // An empty pool clears f and returns -1, which ends the loop and
                                // frees this thread.
                                pool.f = false;
                                waitNanos = -1L;
                                break evict;
                            }
                            // Otherwise the longest-idle connection is removed while the lock is
                            // held, and its socket is closed after the lock is released.
                            pool.d.remove(longestIdle);
                        }
                        NetUtils.closeQuietly(longestIdle.socket);
                        waitNanos = 0L;
                    }
                    // A wait of 0 after an eviction starts the next scan at once, so several
                    // expired connections are cleared in back-to-back rounds.
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // Object.wait takes milliseconds plus extra nanoseconds, so 1,500,000 ns
                        // becomes 1 ms and 500,000 ns. An interrupt only cuts the wait short and
                        // the loop continues.
                        long waitMillis = waitNanos / 1000000L;
                        long remainderNanos = waitNanos - (1000000L * waitMillis);
                        com.tencent.cloud.huiyansdkface.okhttp3.j_2 waitPool = (com.tencent.cloud.huiyansdkface.okhttp3.j_2) this.payload;
                        synchronized (waitPool) {
                            try {
                                ((com.tencent.cloud.huiyansdkface.okhttp3.j_2) this.payload).wait(waitMillis, (int) remainderNanos);
                            }
                            catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            case 22: {
                FaceVerifyControl switchControl = ((CameraSwitchTask) this.payload).control;
                // Type 13 means the delegate is a preview click listener, whose switch button is
                // re-enabled; every other type treats the delegate as a PreviewTask and reports
                // that the switch finished.
                switch (switchControl.type) {
                    case 13:
                        ((PreviewClickListener) switchControl.delegate).fragment.switchCameraButton.setEnabled(true);
                        break;
                    default: {
                        AppLogger.info("t", "switchCamera onFinish");
                        EventReporter reporter = EventReporter.getInstance();
                        LogFormatter.reportFragmentEvent(((PreviewTask) switchControl.delegate).presenter, reporter, "camera_switch_finished", null, null);
                        break;
                    }
                }
                break;
            }
            case 23:
                // Codes 23 to 27 each run one private helper above that reads the same payload
                // field.
                this.uploadStats();
                break;
            case 24:
                this.reportEvent();
                break;
            case 25:
                this.dispatchCallback();
                break;
            case 26:
                this.selectWheelItem();
                break;
            case 27:
                this.layoutCameraPreview();
                break;

            case 28: {
                CallbackWrapper w = (CallbackWrapper) this.payload;
                w.delegate.onFinish();
                break;
            }

            // Records the network type in the shared array: "Unknown" without the network-state
            // permission (0 means granted) or without a connectivity service, "Wi-Fi" for type 1,
            // and "2G/3G" plus the subtype name for type 0.
            default: {
                Context context = (Context) this.payload;
                try {
                    if (context != null) {
                        int permissionState = context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", ((Context) this.payload).getPackageName());
                        if (permissionState != 0) {
                            ConnectivityReceiver.networkTypes[0] = "Unknown";
                        } else {
                            ConnectivityManager connectivityMgr = (ConnectivityManager) ((Context) this.payload).getSystemService("connectivity");
                            if (connectivityMgr == null) {
                                ConnectivityReceiver.networkTypes[0] = "Unknown";
                                break;
                            } else {
                                NetworkInfo info = connectivityMgr.getActiveNetworkInfo();
                                // With no active connection, or a connected type other than 0 or
                                // 1, nothing is written and the array keeps its previous values.
                                if (info != null && info.isConnected()) {
                                    if (1 == info.getType()) {
                                        ConnectivityReceiver.networkTypes[0] = "Wi-Fi";
                                        break;
                                    }
                                    if (info.getType() == 0) {
                                        ConnectivityReceiver.networkTypes[0] = "2G/3G";
                                        ConnectivityReceiver.networkTypes[1] = info.getSubtypeName();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                break;
            }

        }
    }
}
