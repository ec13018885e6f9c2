/*
 * Reacts to camera lifecycle events in one of two modes fixed at construction. In the live-page
 * mode it records the opened camera, works out its orientation and rotate tag, starts pose
 * detection and either the local video encoder or a fallback, and on preview start reports success
 * and may start the Turing defender. In the reopen mode it waits for the old camera's close event,
 * then opens the pending configuration and registers itself on it. The payload field is shared
 * between calls, so in live mode onCameraOpened must run before onPreviewStarted reads the Camera
 * it stored.
 */
package app.sybero;

import android.content.Context;
import android.hardware.Camera;
import android.view.WindowManager;

import com.amap.api.col._3nsl.c0_2;
import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.turingcam.TuringFaceDefender;
import com.tencent.youtu.ytposedetect.jni.YTPoseDetectJNIInterface;

import java.util.HashMap;

import app.callbacks.LogFormatter;
import app.callbacks.TuringPreviewCallback;
import app.camera.CameraFeatureReader;
import app.camerainfo.CameraPreviewInfo;
import app.camerakit.CameraConfig;
import app.camerakit.CameraOpenCallback;
import app.camerakit.CameraOpenRunnable;
import app.cameraparams.CameraParamKey;
import app.dispatch.DispatchTask;
import app.face.FaceTaskRunnable;
import app.layouts.IncludedLayouts;
import app.log.AppLogger;
import app.posedetect.PoseDetectSession;
import app.report.EventReporter;
import app.tasks.FaceConfigManager;
import app.tasks.FaceDetector;
import app.tasks.PoseDetectState;
import app.threads.TaskExecutor;

/**
 * Camera callback with two roles chosen by kind. Kind 0 drives the live face page for a
 * SybeRoFragment. Kind 1 opens a new camera once the previous one has closed, and it ignores
 * preview and open events.
 */
public final class CameraOpenTask extends CameraOpenCallback {
    /**
     * Selects the behaviour of every callback: 0 for the live face page, 1 for reopening; the two
     * constructors assign no other value.
     */
    public final int kind;
    /**
     * The SybeRoFragment in kind 0, the IncludedLayouts in kind 1; each method casts it according
     * to kind.
     */
    public final Object target;
    /**
     * Per-kind slot: the CameraConfig still waiting to be opened in kind 1, cleared once it is
     * used; the opened Camera in kind 0.
     */
    public Object payload;

    public CameraOpenTask(SybeRoFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    public CameraOpenTask(IncludedLayouts layouts, CameraConfig config) {
        this.kind = 1;
        this.target = layouts;
        this.payload = config;
    }

    /**
     * In kind 1 this event is the trigger for opening the next camera; kind 0 only logs it.
     */
    @Override
    public final void onCameraClosed() {
        switch (this.kind) {
            case 1: {
                IncludedLayouts layouts = (IncludedLayouts) this.target;
                CameraConfig config = (CameraConfig) this.payload;
                // A null config means this task has already reopened once, so repeated close
                // events do nothing.
                if (config == null) {
                    return;
                }
                // Cleared before the open is submitted, so a second close notification cannot
                // start the same config twice.
                this.payload = null;
                layouts.currentCamera = config;
                // This same task is added as a callback on the new camera; its preview and open
                // handlers return at once for kind 1, and a later close of the new camera finds
                // payload null and stops.
                config.addCallback(this);
                CameraOpenRunnable action = new CameraOpenRunnable(config, 1);
                // The open runs on CameraConfig's shared executor rather than inside this
                // callback.
                CameraConfig.executor.submit(action);
                return;
            }
            default: {
                int i = SybeRoFragment.initMarker;
                AppLogger.info("t", "camera closed!");
                return;
            }
        }
    }

    /**
     * In kind 0 this relies on onCameraOpened having run first, because the Turing start below
     * casts payload to the Camera stored there.
     */
    @Override
    public void onPreviewStarted(CameraFeatureReader reader) {
        switch (this.kind) {
            case 1: {
                return;
            }
            default: {
                int i = SybeRoFragment.initMarker;
                AppLogger.debug("t", "cam start preview");
                TaskExecutor.post(new DispatchTask(this, 8));
                SybeRoFragment fragment = (SybeRoFragment) this.target;
                // previewResult is reused: its type and text are overwritten with 0 and success
                // before it is reported.
                fragment.previewResult.type = 0;
                fragment.previewResult.text = "success";
                fragment.reportResult(fragment.previewResult);
                // The Turing defender starts only when the SDK settings enable it; otherwise
                // preview start ends after the report.
                if (fragment.faceManager.sdkSettings.turingEnabled()) {
                    TuringPreviewCallback callback = fragment.turingHelper;
                    Camera camera = (Camera) this.payload;
                    // The key passed to the defender is the app id followed directly by the order
                    // number, with no separator.
                    String str = Param.getAppId() + Param.getOrderNo();
                    callback.getClass();
                    AppLogger.info("TuringFaceHelper", "start TuringFaceDefender");
                    // startTime is stamped before the tracking event and the start call, so it
                    // marks the launch moment rather than the end of start.
                    callback.startTime = System.currentTimeMillis();
                    EventReporter.getInstance().getClass();
                    EventReporter.trackEvent(null, "turing_sdk_start", null, null);
                    TuringFaceDefender.start(camera, str);
                    // Follow-up work for the helper is queued on TaskExecutor only after start
                    // returns.
                    TaskExecutor.post(new FaceTaskRunnable(callback, 1));
                    return;
                }
                return;
            }
        }
    }

    /**
     * Setup runs in a fixed order: camera info report, preview size, camera id and orientation,
     * rotate tag, pose detect start, encoder or fallback video, face detector size, then a posted
     * layout update; later steps read fields set by earlier ones.
     */
    @Override
    public void onCameraOpened(CameraFeatureReader reader, androidx.core.view.e_2 data, com.bumptech.glide.g_2 cfg) {
        switch (this.kind) {
            case 1: {
                return;
            }
            default: {
                SybeRoFragment fragment = (SybeRoFragment) this.target;
                // The info report is skipped when no feature reader is given, but the rest of the
                // setup still runs.
                if (reader != null) {
                    CameraPreviewInfo info = reader.getPreviewInfo();
                    int i = SybeRoFragment.initMarker;
                    fragment.getClass();
                    StringBuilder sb = new StringBuilder();
                    // Facing is optional in the summary; camera rotation, screen rotation and
                    // preview rotation are always appended, each ending in a semicolon.
                    if (info.facing != null) {
                        sb.append("相机方向:");
                        sb.append(info.facing.name());
                        sb.append(";");
                    }
                    sb.append("相机角度:");
                    sb.append(info.cameraRotation);
                    sb.append(";屏幕角度:");
                    sb.append(info.screenRotation);
                    sb.append(";预览旋转:");
                    sb.append(info.previewRotation);
                    sb.append(";");
                    EventReporter.getInstance().getClass();
                    EventReporter.trackEvent(fragment.getActivity(), "camera_info", sb.toString(), null);
                }
                int i2 = SybeRoFragment.initMarker;
                AppLogger.info("t", "cameraOpened ,previewSize=" + ((com.tencent.cloud.huiyansdkface.wecamera.g.h.d_2) ((HashMap) cfg.b).get(CameraParamKey.PREVIEW_SIZE)).toString());
                // previewWidth and previewHeight come from the PREVIEW_SIZE entry of cfg's map;
                // the encoder sizing and face detector setup below depend on them.
                fragment.previewWidth = ((com.tencent.cloud.huiyansdkface.wecamera.g.h.d_2) ((HashMap) cfg.b).get(CameraParamKey.PREVIEW_SIZE)).a;
                fragment.previewHeight = ((com.tencent.cloud.huiyansdkface.wecamera.g.h.d_2) ((HashMap) cfg.b).get(CameraParamKey.PREVIEW_SIZE)).b;
                // Stored so onPreviewStarted can hand the same Camera to the Turing defender.
                this.payload = (Camera) data.b;
                fragment.cameraId = data.d;
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                // A fresh CameraInfo for the chosen id gives the sensor orientation, kept on the
                // fragment and reused for the M5 display adjustment.
                Camera.getCameraInfo(fragment.cameraId, cameraInfo);
                fragment.cameraOrientation = cameraInfo.orientation;
                fragment.camera = (Camera) data.b;
                // M5 devices: display orientation is set from the current screen rotation
                if ("M5".equals(Param.getDeviceModel())) {
                    int screenRotation = ((WindowManager) fragment.getActivity().getSystemService("window")).getDefaultDisplay().getRotation();
                    // Screen rotation 0 to 3 maps to 0, 90, 180 or 270 degrees and any other value
                    // to 0; for example orientation 270 with rotation 1 gives (270+90)%360 = 0,
                    // then 360-0 = 360, and the outer %360 brings it back to 0.
                    fragment.camera.setDisplayOrientation((360 - (cameraInfo.orientation + (screenRotation != 0 ? screenRotation != 1 ? screenRotation != 2 ? screenRotation != 3 ? 0 : 270 : 180 : 90 : 0)) % 360) % 360);
                }

                Context context = fragment.appContext;
                int cameraId = fragment.cameraId;
                int facing = cameraInfo.facing;
                // Orientation is read again into a separate CameraInfo for the same id, while
                // facing is taken from the first read.
                Camera.CameraInfo facingInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, facingInfo);
                int rotation = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRotation();
                int uiDegrees = rotation != 0 ? rotation != 1 ? rotation != 2 ? rotation != 3 ? 0 : 270 : 180 : 90 : 0;
                // Front cameras (facing 1) use 360 minus (orientation plus screen degrees) mod
                // 360; others use orientation minus screen degrees plus 360; the final mod keeps
                // the result in 0 to 359. Example: a front camera at 270 with the screen at 0
                // gives 90; a back camera at 90 with the screen at 90 gives 360 % 360 = 0.
                int rotateTag = (facingInfo.facing == 1 ? 360 - (facingInfo.orientation + uiDegrees) % 360 : facingInfo.orientation - uiDegrees + 360) % 360;
                AppLogger.debug("RotateSetting", "debug cam facing=" + facingInfo.facing + ",cam orientation=" + facingInfo.orientation + ",ui degrees= " + uiDegrees + ",calResult=" + rotateTag);
                EventReporter reporter = EventReporter.getInstance();
                StringBuilder sb2 = new StringBuilder();
                sb2.append("cam facing=");
                sb2.append(facingInfo.facing);
                sb2.append(",cam orientation=");
                sb2.append(facingInfo.orientation);
                sb2.append(",ui degrees= ");
                sb2.append(uiDegrees);
                sb2.append(",calResult=");
                sb2.append(rotateTag);
                reporter.getClass();
                EventReporter.trackEvent(null, "facepage_camera_info", sb2.toString(), null);
                // The raw degree value is kept separately from the tag computed next.
                PoseDetectSession.cameraRotation = rotateTag;
                // degrees -> rotate tag for a front-facing camera
                if (rotateTag == 90) {
                    rotateTag = 7;
                } else if (rotateTag == 180) {
                    rotateTag = 3;
                } else if (rotateTag != 270) {
                    AppLogger.debug("RotateSetting", "camera rotate not 90degree or 180degree, input: " + rotateTag);
                    rotateTag = 1;
                } else {
                    rotateTag = 5;
                }
                // back-facing cameras use the mirrored tag
                if (facing != 1) {
                    if (rotateTag == 1) {
                        rotateTag = 2;
                    } else if (rotateTag == 2) {
                        rotateTag = 1;
                    } else if (rotateTag == 3) {
                        rotateTag = 4;
                    } else if (rotateTag == 4) {
                        rotateTag = 3;
                    } else if (rotateTag == 5) {
                        rotateTag = 8;
                    } else if (rotateTag == 6) {
                        rotateTag = 7;
                    } else if (rotateTag == 7) {
                        rotateTag = 6;
                    } else if (rotateTag != 8) {
                        AppLogger.warn("RotateSetting", "[YtCameraSetting.transBackFacingCameraRatateTag] unsurported rotateTag: " + rotateTag);
                        rotateTag = 0;
                    } else {
                        rotateTag = 5;
                    }
                }
                // Published to the pose detect session; the reflect check and the encoder in
                // PreviewTask later read this same value.
                PoseDetectSession.rotateTag = rotateTag;
                AppLogger.info("t", "cameraOpened ,rotate=" + rotateTag);
                // Each front tag and its mirrored back tag record one rotation string: 1 or 2
                // gives 0, 3 or 4 gives 180, 5 or 6 gives 270, and 7 or 8 gives 90. Tags here are
                // always 1 to 8, so one branch always runs.
                switch (rotateTag) {
                    case 1:
                    case 2:
                        AppLogger.info("RotateSetting", "ROTATE 0");
                        Param.setRolateInfo(String.valueOf(0));
                        break;
                    case 3:
                    case 4:
                        AppLogger.info("RotateSetting", "ROTATE 180");
                        Param.setRolateInfo(String.valueOf(180));
                        break;
                    case 5:
                    case 6:
                        AppLogger.info("RotateSetting", "ROTATE 270");
                        Param.setRolateInfo(String.valueOf(270));
                        break;
                    case 7:
                    case 8:
                        AppLogger.info("RotateSetting", "ROTATE 90");
                        Param.setRolateInfo(String.valueOf(90));
                        break;
                }
                c0_2 listener = new c0_2();
                YTPoseDetectJNIInterface.nativeLog("b", "[YTPoseDetectInterface.start] ---");
                // The listener is set before the model check and cleared on both paths, so it only
                // lives for this one start attempt.
                PoseDetectSession.startListener = listener;
                // Starting requires at least one prior model init; without it, started is false
                // and the detect state is left untouched.
                if (PoseDetectSession.modelInitCount > 0) {
                    PoseDetectState detectState = PoseDetectSession.detectState;
                    if (detectState.running) {
                        // Only a warning: a start while already running still overwrites the tag
                        // and carries on.
                        AppLogger.info("c", "Restart FaceDetect process. YTPoseDetectInterface.stop() should be called before the next start, or maybe camera's parameter may be setting wrong.");
                    }
                    detectState.rotateTag = rotateTag;
                    detectState.running = true;
                    YTPoseDetectJNIInterface.nativeLog("b", "[YTPoseDetectInterface.noticeSuccess] ---");
                    PoseDetectSession.startListener.getClass();
                    int i3 = SybeRoFragment.initMarker;
                    AppLogger.info("t", "start success!");
                    PoseDetectSession.startListener = null;
                    PoseDetectSession.started = true;
                } else {
                    YTPoseDetectJNIInterface.nativeLog("b", "[YTPoseDetectInterface.noticeFailed] resultCode: " + 2 + " \r\nmessage: Not init model. \r\ntips: Call YTPoseDetectInterface.initModel() before.");
                    PoseDetectSession.startListener.getClass();
                    PoseDetectSession.startListener = null;
                    PoseDetectSession.started = false;
                }
                int i4 = fragment.previewWidth;
                int i5 = fragment.previewHeight;

                FaceConfigManager manager = fragment.faceManager;

                // Video is encoded locally only when both the CDN config and the SDK settings ask
                // for it; otherwise needWbVideo marks that the other video path is needed.
                if (manager.cdnConfig.ytVideo && manager.sdkSettings.recordYtVideo) {
                    AppLogger.info("t", "??Init encoder");
                    // Tags 5 to 8 mean a 90 or 270 degree rotation, so the encoder gets width and
                    // height swapped; a 640x480 preview is encoded as 480x640.
                    if (rotateTag == 5 || rotateTag == 6 || rotateTag == 7 || rotateTag == 8) {
                        int i6 = i5;
                        i5 = i4;
                        i4 = i6;
                    }

                    StringBuilder codecInfo = LogFormatter.wrapTwoInts("codec info: rotatedWith: ", i4, ",rotatedHeight: ", i5, " bitrate: ");
                    codecInfo.append(fragment.bitrate);
                    codecInfo.append(";framerate:");
                    codecInfo.append(fragment.frameRate);
                    codecInfo.append(";iframeinterval:");
                    codecInfo.append(fragment.iFrameInterval);
                    AppLogger.debug("t", codecInfo.toString());
                    EncoderInitTask initTask = new EncoderInitTask(fragment, i4, i5);
                    // Encoder setup is handed to the fragment's encoder executor, so the finish
                    // log below does not mean initialisation has completed.
                    fragment.encoderExecutor.submit(initTask);

                    AppLogger.info("t", "finish init Encoder");
                } else {
                    AppLogger.info("t", "cdn set no ytVideo,need wbVideo");
                    fragment.needWbVideo = true;
                }
                fragment.previewHelper.getClass();
                AppLogger.info("t", "start set previewSize");
                // This uses the same split as the encoder: tags 5 and up are quarter turns, so the
                // detector gets swapped dimensions and rotation mode 0, while tags 1 to 4 keep the
                // preview size and use mode 1.
                if (rotateTag >= 5) {
                    FaceDetector detector = fragment.faceDetector;
                    int i8 = fragment.previewHeight;
                    int i9 = fragment.previewWidth;
                    detector.previewWidth = i8;
                    detector.previewHeight = i9;
                    detector.rotationMode = 0;
                } else {
                    FaceDetector detector2 = fragment.faceDetector;
                    int i10 = fragment.previewWidth;
                    int i11 = fragment.previewHeight;
                    detector2.previewWidth = i10;
                    detector2.previewHeight = i11;
                    detector2.rotationMode = 1;
                }
                AppLogger.error("t", "setPreviewSize" + Thread.currentThread().getName());
                // The layout aspect ratio is applied by PreviewTask kind 0, posted through
                // TaskExecutor instead of being run here.
                TaskExecutor.post(new PreviewTask(fragment, 0));
                return;
            }
        }
    }
}
