/*
 * Builds the liveness page's view tree and starts face detection, in one onCreateView. It inflates
 * a base layout, adds the live-face layout into it, then casts itself to SybeRoFragment and fills
 * that subclass's fields with views, a configured FaceDetector, a camera preview mode and
 * front-camera settings. The shared state is the inflater and containerLayout, which must be set
 * first because the code reads them back through the cast reference. If the native tracker did not
 * initialise, the method returns early and everything after the layout setup stays unset.
 * getColorRes and getStringRes give fallback values instead of failing when the fragment is
 * detached.
 */
package app.liveness.ui;

import callbacks.ReportHelper;
import app.callbacks.TuringPreviewCallback;

import app.tasks.FaceConfigManager;
import app.tasks.FaceDetector;

import app.sybero.FaceDetectCallback;
import app.sybero.SybeRoFragment;
import app.sybero.PreviewClickListener;

import resources.ColorIds;
import resources.DrawableIds;
import resources.LayoutIds;
import app.res.ViewIds;

import config.FaceDetectParams;
import layouts.IncludedLayouts;
import log.AppLogger;
import preview.TuringPreviewParams;
import report.EventReporter;
import work.DetectTask;
import com.vellara.driver.webview.TaggedString;
import com.tencent.cloud.huiyansdkface.wecamera.g.h.a_2;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.cloud.huiyansdkface.facelight.ui.widget.PreviewMask;
import com.tencent.youtu.liveness.YTFaceTracker;
import com.tencent.youtu.ytposedetect.jni.YTPoseDetectJNIInterface;

/**
 * 人脸识别页面的基础 Fragment
 */

public abstract class BaseFaceFragment extends Fragment implements View.OnClickListener {
    /**
     * 内嵌布局控件
     */
    public LinearLayout containerLayout;

    /**
     * 获取颜色值
     */
    public final int getColorRes(int colorId) {
        // Resources are only reachable while attached; detached, the result is 0, which as an ARGB
        // color is fully transparent, so callers that pass it to setColor or setTint draw nothing
        // visible.
        if (isAdded()) {
            return getResources().getColor(colorId);
        } else {
            AppLogger.warn("BaseFragment", "the faceRecordFragment is not attached to Activity");
            return 0;
        }
    }

    /**
     * 获取String
     */
    public final String getStringRes(int stringId) {
        // Detached, the result is an empty string rather than null, so callers can use it in
        // setText or concatenation without a null check.
        if (isAdded()) {
            return getString(stringId);
        } else {
            AppLogger.warn("BaseFragment", "the faceRecordFragment is not attached to Activity");
            return "";
        }
    }

    /**
     * Assigned at the start of onCreateView and read back through the SybeRoFragment reference, so
     * it is only valid from that call onward.
     */
    public LayoutInflater inflater;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be stored before the cast below, because fragment.inflater is this same field read
        // through the subclass reference.
        this.inflater = inflater;

        // attachToRoot is false because Android attaches the returned view to the container
        // itself.
        View baseView = inflater.inflate(LayoutIds.wbcf_base_fragment_layout, container, false);

        containerLayout = (LinearLayout) baseView.findViewById(ViewIds.wbcf_contain);

        // Only SybeRoFragment is supported; any other subclass fails this cast with a
        // ClassCastException.
        SybeRoFragment fragment = (SybeRoFragment) this;
        AppLogger.info("t", "setFragmentView");
        // Inflated with no parent, so the root gets no layout params from the XML; the next line
        // supplies -1, MATCH_PARENT, for both width and height.
        View mainLayout = fragment.inflater.inflate(LayoutIds.wbcf_fragment_face_live, null);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams
                (-1, -1));
        fragment.containerLayout.addView(mainLayout);
        // On failure only the layouts exist: no view fields, detector or camera settings below are
        // set, so later code touching them depends on ytInitSuccess being true.
        if (!fragment.ytInitSuccess) {
            AppLogger.warn("t", "init yt failed! finish!");
            return baseView;
        }
        AppLogger.info("t", "init yt success,go to next!");
        AppLogger.info("t", "initView");
        fragment.borderView = (com.tencent.cloud.huiyansdkface.facelight.ui.widget.HeadBorderView) fragment.containerLayout.findViewById(ViewIds.wbcf_live_preview_bottom);
        // bgType must be non-null here because equals is called on it. "custom" sets both
        // background and border from custom colors, "black" sets the black background and the
        // default border, and any other value keeps the view's own background and sets only the
        // default border.
        if (fragment.verifyParams.bgType.equals("custom")) {
            int bgColor = fragment.getColorRes(ColorIds.wbcf_custom_verify_bg);
            Paint bgPaint = fragment.borderView.c;
            // A Paint with a shader draws the shader and ignores its color, so the shader is
            // cleared for the solid color to show.
            bgPaint.setShader(null);
            bgPaint.setColor(bgColor);
            fragment.borderView.d.setColor(fragment.getColorRes(ColorIds.wbcf_custom_initial_border));
        } else {
            if (fragment.verifyParams.bgType.equals("black")) {
                int bgColor = fragment.getColorRes(ColorIds.wbcf_guide_black_bg);
                Paint bgPaint = fragment.borderView.c;
                bgPaint.setShader(null);
                bgPaint.setColor(bgColor);
            }
            fragment.borderView.d.setColor(fragment.getColorRes(ColorIds.wbcf_initial_border));
        }
        fragment.borderView.setWbCloudFacePathListener(fragment);
        fragment.previewFrame = (com.tencent.cloud.huiyansdkface.facelight.ui.widget.PreviewFrameLayout) fragment.containerLayout.findViewById(ViewIds.wbcf_live_preview_layout);
        // 4 / 3d is double division, about 1.333; with both operands int it would be 1.
        fragment.previewFrame.setAspectRatio(4 / 3d);
        fragment.commandView = fragment.containerLayout.findViewById(ViewIds.wbcf_command_height);
        fragment.lightView = fragment.containerLayout.findViewById(ViewIds.wbcf_light_height);
        fragment.toastView = fragment.containerLayout.findViewById(ViewIds.wbcf_toast_height);
        TextView lightPyrText = (TextView) fragment.containerLayout.findViewById(ViewIds.wbcf_light_pyr_tv);
        TextView lightPercentText = (TextView) fragment.containerLayout.findViewById(ViewIds.wbcf_light_percent_tv);
        fragment.longTipLayout = (RelativeLayout) fragment.containerLayout.findViewById(ViewIds.wbcf_customer_long_tip_bg);
        fragment.longTipText = (TextView) fragment.containerLayout.findViewById(ViewIds.wbcf_customer_long_tip);
        // Both tip views start hidden and are shown only when longTipEnabled is exactly "1" and
        // the message is non-empty; the null check comes first so a missing flag just leaves them
        // hidden.
        fragment.longTipLayout.setVisibility(View.GONE);
        fragment.longTipText.setVisibility(View.GONE);
        if (fragment.verifyParams.longTipEnabled != null && fragment.verifyParams.longTipEnabled.equals("1")) {
            AppLogger.info("t", "enable show long Tip!");
            String longTipMsgString = fragment.verifyParams.longTipMessage;
            if (!TextUtils.isEmpty(longTipMsgString)) {
                AppLogger.info("t", "show long Tip!");
                fragment.longTipShown = true;
                fragment.longTipLayout.setVisibility(View.VISIBLE);
                fragment.longTipText.setVisibility(View.VISIBLE);
                fragment.longTipText.setText(longTipMsgString);
            }
        }

        // tipMode swaps which of the two TextViews is primary (22sp) and which is secondary
        // (18sp). For any other tipMode neither field is assigned here, so the setTextSize calls
        // below depend on them already holding views.
        if (fragment.verifyParams.tipMode == 1) {
            fragment.tipSecondary = (TextView) fragment.containerLayout.findViewById(ViewIds.wbcf_live_tip_tv);
            fragment.tipPrimary = (TextView) fragment.containerLayout.findViewById(ViewIds.wbcf_customer_tip);
        } else if (fragment.verifyParams.tipMode == 0) {
            fragment.tipPrimary = (TextView) fragment.containerLayout.findViewById(ViewIds.wbcf_live_tip_tv);
            fragment.tipSecondary = (TextView) fragment.containerLayout.findViewById(ViewIds.wbcf_customer_tip);
        }

        fragment.willTipText = (TextView) fragment.containerLayout.findViewById(ViewIds.wbcf_will_tip);
        fragment.tipPrimary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        fragment.tipSecondary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        fragment.backButton = (ImageView) fragment.containerLayout.findViewById(ViewIds.wbcf_live_back);
        fragment.backButton.setOnClickListener(new PreviewClickListener(fragment, 0));
        fragment.networkRetryText = (TextView) fragment.containerLayout.findViewById(ViewIds.wbcf_network_retry_tip);
        // The retry text comes from the SDK config and starts hidden, like the will-network,
        // will-answer and answer-fail views below.
        fragment.networkRetryText.setText(fragment.sdkHolder.sdkConfig.texts.kyc_network_retry);
        fragment.networkRetryText.setVisibility(View.GONE);

        fragment.willNetworkText = (TextView) fragment.containerLayout.findViewById(ViewIds.wbcf_will_network_tip);
        fragment.willNetworkText.setVisibility(View.GONE);
        fragment.willAnswerLayout = (RelativeLayout) fragment.containerLayout.findViewById(ViewIds.wbcf_will_answer_tip_bg);
        fragment.willAnswerLayout.setVisibility(View.GONE);
        fragment.willAnswerFailText = (TextView) fragment.containerLayout.findViewById(ViewIds.wbcf_will_answer_fail_tv);
        fragment.willAnswerFailText.setText(fragment.sdkHolder.sdkConfig.willAnswerFailMsg);
        fragment.willAnswerFailText.setVisibility(View.GONE);

        RelativeLayout rl = (RelativeLayout) fragment.containerLayout.findViewById(ViewIds.wbcf_will_nod_tip_rl);
        TextView tv = (TextView) fragment.containerLayout.findViewById(ViewIds.wbcf_will_nod_tip_tv);
        ImageView ivImg = (ImageView) fragment.containerLayout.findViewById(ViewIds.wbcf_will_nod_iv);

        fragment.setupPreviewOverlay();

        // mutate() gives this drawable its own state, so tinting it does not recolor other users
        // of the same resource. "white" and "custom" get a tint; "black" and any other value keep
        // the icon's own color.
        Drawable defardLeft = fragment.getActivity().getDrawable(DrawableIds.wbcf_back).mutate();
        if ("white".equals(fragment.verifyParams.bgType)) {
            defardLeft.setTint(fragment.getColorRes(ColorIds.wbcf_guide_black_bg));
        } else if ("custom".equals(fragment.verifyParams.bgType)) {
            defardLeft.setTint(fragment.getColorRes(ColorIds.wbcf_custom_verify_back_tint));
        }
        fragment.backButton.setImageDrawable(defardLeft);
        // detectMode must be non-null. An exact "2" gets the optional camera switch; any other
        // value containing "3", such as "3" or "23", gets the preview mask instead.
        if (fragment.detectMode.equals("2")) {
            fragment.cameraSwitchButton = (ImageView) fragment.containerLayout.findViewById(ViewIds.wbcf_change_cam_facing);
            if (fragment.verifyParams.cameraSwitchEnabled) {
                // On a black background the icon from the layout is used as is; other backgrounds
                // get a mutated copy tinted with the black-background color.
                if (!fragment.verifyParams.bgType.equals("black")) {
                    Drawable drawable = fragment.getActivity().getDrawable(DrawableIds.wbcf_change_camera_facing)
                            .mutate();
                    drawable.setTint(fragment.getColorRes(ColorIds.wbcf_guide_black_bg));
                    fragment.cameraSwitchButton.setImageDrawable(drawable);
                }
                fragment.cameraSwitchButton.setVisibility(View.VISIBLE);
                fragment.cameraSwitchButton.setOnClickListener(new PreviewClickListener(fragment, 1));
            } else {
                fragment.cameraSwitchButton.setVisibility(View.GONE);
            }
        } else {
            if (fragment.detectMode.contains("3")) {
                fragment.previewMask = (PreviewMask) fragment.containerLayout.findViewById(ViewIds.wbcf_live_preview_mask);
            }
        }

        // Must follow the previewFrame lookup, since the preview object is taken from that frame.
        fragment.cameraPreview = fragment.previewFrame.a;
        TaggedString tagState = fragment.tagState;
        // The shared tag state is reset to 0 with a null value before a new detector is built.
        tagState.tag = 0;
        tagState.value = null;
        AppLogger.info("t", "init FaceDetect!");
        FaceDetectCallback faceDetectCallback = new FaceDetectCallback(fragment);
        Context context = fragment.context;
        YTFaceTracker tracker = fragment.tracker;
        // The detector is wired by direct field assignment; its callback holds the fragment, so
        // results go back to this page.
        FaceDetector faceDetector = new FaceDetector();
        faceDetector.tracker = null;
        FaceConfigManager configManager = FaceConfigManager.getInstance();
        faceDetector.configManager = configManager;
        faceDetector.context = context;
        faceDetector.tracker = tracker;
        faceDetector.detectCallback = faceDetectCallback;
        // liveSequence is assigned inside the log expression, so removing this log line would also
        // drop the assignment.
        AppLogger.info("FaceDetect", "liveSequence=" + (faceDetector.liveSequence = FaceConfigManager.getInstance().verifyConfig.liveSequence));
        int blinkSafetyLevel = configManager.verifyConfig.blinkSafetyLevel;
        AppLogger.info("FaceDetect", "blink safelevel=" + blinkSafetyLevel);
        // Native pose-detect parameters are passed as strings, then the blink safety level from
        // the verify config is applied.
        YTPoseDetectJNIInterface.updateParam("frame_num", "20");
        YTPoseDetectJNIInterface.updateParam("last_frame_num", "3");
        YTPoseDetectJNIInterface.updateParam("min_gray_val", "0");
        YTPoseDetectJNIInterface.updateParam("max_gray_val", "255");
        YTPoseDetectJNIInterface.setSafetyLevel(blinkSafetyLevel);
        faceDetector.detectTask = new DetectTask(faceDetector, 3);
        // 从 SDK 配置中读取检测阈值
        FaceDetectParams detectParams = configManager.sdkConfig;
        // Thresholds are copied field by field from the SDK config, so a new field in
        // FaceDetectParams has no effect until it is copied here too.
        faceDetector.outOfTime = detectParams.outOfTime;
        faceDetector.lightFaceAreaMin = detectParams.lightFaceAreaMin;
        faceDetector.lightFaceAreaMax = detectParams.lightFaceAreaMax;
        faceDetector.lightFaceYawMin = detectParams.lightFaceYawMin;
        faceDetector.lightFaceYawMax = detectParams.lightFaceYawMax;
        faceDetector.lightFacePitchMin = detectParams.lightFacePitchMin;
        faceDetector.lightFacePitchMax = detectParams.lightFacePitchMax;
        faceDetector.lightFaceRollMin = detectParams.lightFaceRollMin;
        faceDetector.lightFaceRollMax = detectParams.lightFaceRollMax;
        faceDetector.lightPointsPercent = detectParams.lightPointsPercent;
        faceDetector.lightPointsVis = detectParams.lightPointsVis;
        faceDetector.lightPointsThreshold = detectParams.lightPointsThreshold;
        faceDetector.prepareTime = detectParams.prepareTime;
        faceDetector.prepareTimeout = detectParams.prepareTimeout;
        faceDetector.willFaceOutCount = detectParams.willFaceOutCount;
        faceDetector.willPoseCount = detectParams.willPoseCount;
        // The log covers most copied values; lightPointsThreshold and prepareTimeout are not
        // included.
        AppLogger.info("FaceDetect",
                "outOfTime=" + faceDetector.outOfTime + "; lightFaceAreaMin=" + faceDetector.lightFaceAreaMin
                + "; lightFaceAreaMax=" + faceDetector.lightFaceAreaMax + "; lightFaceYawMin=" + faceDetector.lightFaceYawMin
                + "; lightFaceYawMax=" + faceDetector.lightFaceYawMax + "; lightFacePitchMin=" + faceDetector.lightFacePitchMin
                + "; lightFacePitchMax=" + faceDetector.lightFacePitchMax + "; lightFaceRollMin=" + faceDetector.lightFaceRollMin
                + "; lightFaceRollMax=" + faceDetector.lightFaceRollMax + "; lightPointsPercent=" + faceDetector.lightPointsPercent
                + "; lightPointsVis=" + faceDetector.lightPointsVis + "; willFaceOutCount=" + faceDetector.willFaceOutCount
                + "; willPoseCount=" + faceDetector.willPoseCount + "; prepareTime=" + faceDetector.prepareTime);
        // The detector receives the session token and a back-reference to the fragment, so each
        // object can reach the other.
        fragment.faceDetector = faceDetector;
        fragment.faceDetector.faceSession = fragment.sessionToken;
        fragment.faceDetector.liveFragment = fragment;
        AppLogger.info("t", "初始化相机配置");
        // Turing preview passes params holding a fresh callback to the preview, the system preview
        // passes null; each branch reports its own event name so the two modes can be told apart.
        if (fragment.sdkHolder.sdkConfig.isTuringPreview()) {
            AppLogger.debug("t", "init turing preview");
            fragment.turingCallback = new TuringPreviewCallback();
            fragment.turingParams = new TuringPreviewParams();
            fragment.turingParams.callback = fragment.turingCallback;
            fragment.cameraPreview.b(fragment.turingParams);
            ReportHelper.trackEvent(fragment,
                    EventReporter.getInstance(),
                    "facepage_turing_preview",
                    null,
                    null);
        } else {
            AppLogger.debug("t", "init system preview");
            fragment.cameraPreview.b(null);
            ReportHelper.trackEvent(fragment,
                    EventReporter.getInstance(),
                    "facepage_system_preview",
                    null,
                    null);
        }
        // Front facing is set on the fragment and on the included layouts. The handler is bound to
        // the main looper, so work posted to it runs on the UI thread.
        fragment.setCameraFacing(a_2.FRONT);
        IncludedLayouts includedLayouts = new IncludedLayouts(27, (byte) 0);
        includedLayouts.handler = new Handler(Looper.getMainLooper());
        includedLayouts.cameraFacing = a_2.FRONT;
        includedLayouts.cameraConfig = fragment.cameraConfig;
        fragment.includedLayouts = includedLayouts;

        return baseView;
    }

}
