/*
 * Reads preview settings and supported capabilities from the Camera held in cameraWrapper.b and
 * turns them into PreviewInfo and CameraFeatures objects. getPreviewInfo builds its result from
 * the current preview size, format and orientations, then caches it in cachedPreviewInfo so later
 * calls reuse it. getCameraFeatures gathers supported sizes, flash and focus modes, zoom support
 * and fps ranges, stores the result on cameraWrapper.f and returns it. sensorOrientation must be
 * set before the first getPreviewInfo call, because it is copied into the cached result.
 */
package app.camera;

import android.hardware.Camera;

import app.converter.CoordinateConverter;
import app.error.CameraError;
import app.feature.CameraFeatures;
import com.vellara.driver.util.ToastMessage;
import app.preview.PreviewInfo;
import app.service.ServiceLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CameraFeatureReader {
    public volatile boolean previewing;
    public int sensorOrientation;
    public androidx.core.view.e_2 cameraWrapper;
    public ToastMessage callbackHolder;
    public PreviewInfo cachedPreviewInfo;

    /**
     * Once cachedPreviewInfo is set it is returned as is, so camera parameter changes after the
     * first call are not reflected; cameraWrapper is dereferenced without a null check, so it must
     * be set beforehand.
     */
    public final PreviewInfo getPreviewInfo() {
        if (cachedPreviewInfo != null) {
            return cachedPreviewInfo;
        } else {
            // 获取相机基本信息
            PreviewInfo previewInfo = new PreviewInfo();
            Camera.Parameters parameters = ((Camera) cameraWrapper.b).getParameters();
            Camera.Size size = parameters.getPreviewSize();
            int imageFormat = parameters.getPreviewFormat();
            previewInfo.previewSize =
                    new com.tencent.cloud.huiyansdkface.wecamera.g.h.d_2(
                            size.width, size.height);
            previewInfo.facing =
                    (com.tencent.cloud.huiyansdkface.wecamera.g.h.a_2) this.cameraWrapper.e;
            previewInfo.cameraOrientation = this.cameraWrapper.c;
            // previewInfo.sensorOrientation has to be filled in before the rotation below reads
            // it; for example, with cameraOrientation 270 and sensorOrientation 90, the facing.b()
            // branch gives (360 - 360 % 360) % 360 = 0, and the other branch gives (270 - 90 +
            // 360) % 360 = 180.
            previewInfo.sensorOrientation = this.sensorOrientation;
            // 按朝向计算预览帧的旋转角度
            previewInfo.displayOrientation =
                    (previewInfo.facing.b()
                            ? 360 - (previewInfo.cameraOrientation + previewInfo.sensorOrientation) % 360
                            : previewInfo.cameraOrientation - previewInfo.sensorOrientation + 360)
                            % 360;
            previewInfo.previewFormat = imageFormat;
            // Caching here means the computation above runs only once, unless cachedPreviewInfo is
            // cleared.
            this.cachedPreviewInfo = previewInfo;
            return previewInfo;
        }
    }

    /**
     * Returns null when cameraWrapper is unset; otherwise every getter runs inside the try, so any
     * failure, including a null Camera, ends in a report and null rather than a thrown exception.
     */
    public final CameraFeatures getCameraFeatures() {
        if (cameraWrapper == null) {
            return null;
        } else {
            try {
                CameraFeatures features = new CameraFeatures();
                features.zoomSupported = false;
                Camera.Parameters parameters = ((Camera) cameraWrapper.b).getParameters();
                List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
                List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
                List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
                List<String> flashModes = parameters.getSupportedFlashModes();
                List<String> focusModes = parameters.getSupportedFocusModes();
                features.zoomSupported = parameters.isZoomSupported();
                features.flashModes = flashModes;
                features.focusModes = focusModes;
                features.previewSizes = ServiceLocator.toSizeList(previewSizes);
                features.pictureSizes = ServiceLocator.toSizeList(pictureSizes);
                features.videoSizes = ServiceLocator.toSizeList(videoSizes);
                parameters.getPreferredPreviewSizeForVideo();
                List supportFps = parameters.getSupportedPreviewFpsRange();
                Object result;
                // A null fps list becomes an empty list, entries that are null or hold fewer than
                // two ints are skipped, and only the first two values of each entry are kept.
                if (supportFps == null) {
                    result = Collections.emptyList();
                } else {
                    ArrayList fpsRanges = new ArrayList();
                    Iterator fps = supportFps.iterator();
                    while (fps.hasNext()) {
                        int[] pair = (int[]) fps.next();
                        if (pair != null && pair.length >= 2) {
                            fpsRanges.add(new com.tencent.cloud.huiyansdkface.wecamera.g.h.b_2(pair[0], pair[1]));
                        }
                    }
                    result = fpsRanges;
                }
                features.fpsRanges = (List) result;
                // Storing the result on the wrapper lets other holders of cameraWrapper read the
                // latest features.
                cameraWrapper.f = features;
                com.bumptech.glide.e_2.a("V1FeatureCollector", "get camera features success");
                return features;
            } catch (Throwable error) {
                // Failures are reported with code 21 before returning null, so callers see only
                // null.
                CoordinateConverter.report(CameraError.create(21, "get camera feature failed.", error));
                return null;
            }
        }
    }
}
