/*
 * Runs one of several fragment jobs picked by kind: sizing the preview layout, starting the
 * reflect liveness check, destroying the tracker, encoding the captured frames, and, for any other
 * kind, switching to a new front camera. The jobs read state that CameraOpenTask filled in, above
 * all the preview size and PoseDetectSession.rotateTag, so they assume the camera has already
 * opened. The encoding job feeds and drains the fragment's VideoEncoder on the calling thread,
 * frame by frame, and ends by posting an EncodeCheckTask.
 */
package app.sybero;

import android.media.MediaCodec;
import android.util.Log;

import com.tencent.bugly.idasc.crashreport.BuglyLog;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.PreviewFrameLayout;
import com.tencent.youtu.sdkkitframework.liveness.common.YTImageData;
import com.tencent.youtu.sdkkitframework.liveness.framework.YtSDKKitFrameworkTool;
import com.tencent.youtu.ytagreflectlivecheck.YTAGReflectLiveCheckInterface;
import com.tencent.youtu.ytposedetect.jni.YTPoseDetectJNIInterface;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import app.callbacks.LogFormatter;
import app.camerakit.CameraConfig;
import app.camerakit.CameraStateAdapter;
import app.encoder.VideoEncoder;
import faceverify.FaceVerifyControl;
import app.layouts.IncludedLayouts;
import app.log.AppLogger;
import app.posedetect.PoseDetectSession;
import app.report.EventReporter;
import app.tasks.FaceConfigManager;
import app.text.LogMessageBuilder;
import app.threads.TaskExecutor;

public final class PreviewTask implements Runnable {
    public final int kind;
    public final SybeRoFragment presenter;

    public PreviewTask(SybeRoFragment fragment, int i) {
        this.kind = i;
        this.presenter = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SybeRoFragment fragment0 = this.presenter;
                PreviewFrameLayout layout = fragment0.previewLayout;
                int width = fragment0.previewWidth;
                int height = fragment0.previewHeight;
                layout.d = width;
                layout.e = height;
                // The cast avoids integer division, so 640x480 gives 1.333; a height of 0 yields
                // Infinity, or NaN for 0x0, rather than an exception.
                double ratio = (double) width / height;
                AppLogger.info("PreviewFrameLayout", "setPreviewSize ratio=" + ratio);
                layout.setAspectRatio(ratio);
                return;
            }
            case 1: {
                int i = SybeRoFragment.initMarker;
                SybeRoFragment fragment = this.presenter;
                fragment.getClass();
                AppLogger.info("t", "startReflect：" + Thread.currentThread().getName());
                // Any reflect check still running is cancelled before the start count is examined.
                YTAGReflectLiveCheckInterface.cancel();
                String str = fragment.settings.colorData;
                AppLogger.info("t", "colorData=" + str);
                int i2 = fragment.faceManager.reflectStartCount;
                AppLogger.warn("t", "start count=" + i2);
                // A non-zero count means start was already called without a reset; this is
                // reported with the count and record, and both are then reset so counting starts
                // again.
                if (i2 > 0) {
                    AppLogger.warn("t", "多次start:" + i2);
                    EventReporter.getInstance().getClass();
                    EventReporter.trackEvent(fragment.getActivity(), "facepage_reflect_duplicate_start", LogFormatter.wrapInt(i2, "count=", ",record=").append(fragment.faceManager.reflectRecord).toString(), null);
                    YTAGReflectLiveCheckInterface.cancel();
                    FaceConfigManager manager = fragment.faceManager;
                    manager.reflectStartCount = 0;
                    manager.reflectRecord = "";
                }
                FaceConfigManager manager2 = fragment.faceManager;
                // Each start bumps the count and rebuilds the record from its old value and "1",
                // so a later duplicate start can report what came before.
                manager2.reflectStartCount += 1;
                manager2.reflectRecord = LogMessageBuilder.build(new StringBuilder(), manager2.reflectRecord, "1");

                // Uses the camera and rotate tag set when the camera opened; results go to a new
                // ReflectCheckListener.
                YTAGReflectLiveCheckInterface.start(fragment.camera, PoseDetectSession.rotateTag, str, new ReflectCheckListener(fragment));
                return;
            }
            case 2: {
                SybeRoFragment fragment2 = this.presenter;
                // The tracker is destroyed once and nulled, so later runs of this kind find
                // nothing to do.
                if (fragment2.ytTracker != null) {
                    int i3 = SybeRoFragment.initMarker;
                    AppLogger.info("t", "yttracker destroy");
                    BuglyLog.i("t", "yttracker destroy");
                    fragment2.ytTracker.destroy();
                    fragment2.ytTracker = null;
                    return;
                }
                return;
            }
            case 3: {
                int i4 = SybeRoFragment.initMarker;
                AppLogger.info("t", "start encode");
                SybeRoFragment fragment3 = this.presenter;
                fragment3.getClass();
                int i5 = PoseDetectSession.rotateTag;
                AppLogger.debug("t", "encodeVideo:" + i5);
                int i6 = fragment3.previewWidth;
                int i7 = fragment3.previewHeight;
                // As in the encoder setup, tags 5 to 8 swap width and height so the frames match
                // the rotated size.
                if (i5 == 5 || i5 == 6 || i5 == 7 || i5 == 8) {
                    int swap = i7;
                    i7 = i6;
                    i6 = swap;
                }
                AppLogger.info("t", "收到视频上传通知，每帧width：" + i6 + " 每帧height: " + i7);
                int i8 = fragment3.videoEncoder.colorFormat;
                // Color formats 21, 39 and 2130706688 make the pose detector use "21"; any other
                // format uses "19".
                YTPoseDetectJNIInterface.updateParam("video_color_format_type",
                        i8 != 21 && i8 != 39 && i8 != 2130706688 ? "19" : "21");
                // The count restarts at 0 and rises once per frame whether or not that frame was
                // encoded.
                fragment3.encodedFrameCount = 0;
                int i9 = 0;
                while (true) {
                    byte[][] bArr = fragment3.videoFrames;
                    if (i9 >= bArr.length) {
                        break;
                    }
                    YTImageData yTImageData = new YTImageData(bArr[i9], i6, i7);
                    VideoEncoder encoder = fragment3.videoEncoder;
                    // A frame is queued only when the encoder is enabled and has a codec; counting
                    // down a waiting latch lets the drain step below poll it.
                    if (encoder.enabled) {
                        if (encoder.codec != null) {
                            encoder.frameQueue.add(yTImageData);
                            synchronized (encoder.lock) {
                                if (encoder.frameLatch != null) {
                                    if (encoder.frameLatch.getCount() > 0) {
                                        encoder.frameLatch.countDown();
                                    }
                                }
                            }
                        } else {
                            Log.d("VideoEncoder", "Failed to queue frame. Encoding not started");
                        }
                    }
                    VideoEncoder encoder2 = fragment3.videoEncoder;
                    if (encoder2.enabled) {
                        if (encoder2.running) {
                            // Draining goes on while running unless the encoder is stopping with
                            // an empty queue; a poll that finds nothing installs a fresh latch and
                            // blocks until the next enqueue counts it down.
                            if (!encoder2.stopping || encoder2.frameQueue.size() != 0) {
                                YTImageData yTImageData2 = (YTImageData) encoder2.frameQueue.poll();
                                if (yTImageData2 == null) {
                                    CountDownLatch latch;
                                    synchronized (encoder2.lock) {
                                        latch = encoder2.frameLatch = new CountDownLatch(1);
                                    }
                                    try {
                                        latch.await();
                                    } catch (InterruptedException e2) {
                                        e2.printStackTrace();
                                    }
                                    yTImageData2 = (YTImageData) encoder2.frameQueue.poll();
                                }
                                if (yTImageData2 != null) {
                                    try {
                                        int i10 = yTImageData2.width;
                                        int i11 = yTImageData2.height;
                                        // The YUV buffer holds 1.5 bytes per pixel, so a 480x640
                                        // frame takes 480*640*3/2 = 460800 bytes.
                                        int i12 = i10 * i11 * 3 / 2;
                                        byte[] bArr2 = new byte[i12];
                                        YtSDKKitFrameworkTool.bgr2YUV(yTImageData2.imgData, i10, i11, bArr2);
                                        // Waits up to 200000 microseconds (200 ms) for an input
                                        // buffer; on timeout the frame is dropped and frameIndex
                                        // does not advance.
                                        int dequeueInputBuffer = encoder2.codec.dequeueInputBuffer(200000L);
                                        // Timestamps come from frameIndex, not wall time: frame 3
                                        // gives 3 * 1000000 / 30 + 132 = 100132 microseconds.
                                        long j2 = encoder2.frameIndex * 1000000L;
                                        // presentation time in microseconds at 30 fps
                                        long ptsUs = j2 / 30 + 132;
                                        if (dequeueInputBuffer >= 0) {
                                            ByteBuffer inputBuffer = encoder2.codec.getInputBuffer(dequeueInputBuffer);
                                            inputBuffer.clear();
                                            inputBuffer.put(bArr2);
                                            encoder2.codec.queueInputBuffer(dequeueInputBuffer, 0, i12, ptsUs, 0);
                                            encoder2.frameIndex++;
                                        }
                                        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                                        // At most one output buffer is drained per input frame,
                                        // with the same 200 ms wait; -1 means none is ready yet
                                        // and -2 a format change, and both are only logged.
                                        int dequeueOutputBuffer = encoder2.codec.dequeueOutputBuffer(bufferInfo, 200000L);
                                        if (dequeueOutputBuffer == -1) {
                                            AppLogger.error("VideoEncoder", "No output from encoder available");
                                        } else if (dequeueOutputBuffer == -2) {
                                            AppLogger.info("VideoEncoder", "start output");
                                        } else if (dequeueOutputBuffer >= 0) {
                                            try {
                                            if (bufferInfo.size != 0) {
                                                byte[] bArr3 = new byte[bufferInfo.size];
                                                encoder2.codec.getOutputBuffer(dequeueOutputBuffer).get(bArr3);
                                                // keep the SPS NAL unit and put it in front of each IDR frame
                                                if (bArr3[0] == 0 && bArr3[1] == 0 && bArr3[2] == 0 && bArr3[3] == 1 && bArr3[4] == 103) {
                                                    encoder2.configData = bArr3;
                                                } else if (bArr3[0] == 0 && bArr3[1] == 0 && bArr3[2] == 0 && bArr3[3] == 1 && bArr3[4] == 101) {
                                                    byte[] bArr4 = encoder2.configData;
                                                    // The stored config bytes are copied first and the
                                                    // frame after them, so the written unit is the
                                                    // config length plus the frame size.
                                                    byte[] bArr5 = new byte[(bArr4.length + bufferInfo.size)];
                                                    System.arraycopy(bArr4, 0, bArr5, 0, bArr4.length);
                                                    System.arraycopy(bArr3, 0, bArr5, encoder2.configData.length, bufferInfo.size);
                                                    bArr3 = bArr5;
                                                }
                                                // All other non-empty output units, and frames after
                                                // prefixing, are written to the output stream in
                                                // encoder order.
                                                encoder2.outputStream.write(bArr3);
                                            }
                                            } finally {
                                                // Released in finally, so the codec gets the buffer
                                                // back even if the copy or the write throws.
                                                encoder2.codec.releaseOutputBuffer(dequeueOutputBuffer, false);
                                            }
                                        } else {
                                            AppLogger.error("VideoEncoder", "unexpected result from encoder.dequeueOutputBuffer: " + dequeueOutputBuffer);
                                        }
                                    } catch (Exception e3) {
                                        // A failure on one frame is logged with its full stack
                                        // trace, and the loop moves on to the next frame.
                                        StringWriter stringWriter = new StringWriter();
                                        PrintWriter printWriter = new PrintWriter(stringWriter);
                                        e3.printStackTrace(printWriter);
                                        String string = stringWriter.toString();
                                        try {
                                            stringWriter.close();
                                            printWriter.close();
                                        } catch (Exception e4) {
                                            e4.printStackTrace();
                                        }

                                        AppLogger.error("VideoEncoder", string);
                                        e3.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    fragment3.encodedFrameCount++;
                    i9++;
                }

                AppLogger.info("t", "encode finish");

                AppLogger.info("t", "onEncodeFinish");

                SybeRoFragment finishedFragment = this.presenter;
                finishedFragment.getClass();
                AppLogger.info("t", "checkEncodeFinished");

                // Completion is confirmed by a posted EncodeCheckTask, which is queued only after
                // every frame has gone through the loop.
                EncodeCheckTask checkTask = new EncodeCheckTask(finishedFragment, false, 0);
                TaskExecutor.post(checkTask);

                return;
            }
            default: {
                // A front camera is created first, then the new config gets a state adapter, and
                // the old camera, if there is one, is closed with a reopen task attached so its
                // close event opens the new one.
                com.tencent.cloud.huiyansdkface.wecamera.g.h.a_2 facing = com.tencent.cloud.huiyansdkface.wecamera.g.h.a_2.FRONT;
                int i10 = SybeRoFragment.initMarker;
                SybeRoFragment fragment5 = this.presenter;
                fragment5.createCamera(facing);
                IncludedLayouts layouts = fragment5.cameraSwitcher;
                CameraConfig config = fragment5.weCamera;
                FaceVerifyControl faceVerifyControl = new FaceVerifyControl(this, 15);
                if (config != null) {
                    CameraConfig cameraConfig = (CameraConfig) layouts.currentCamera;
                    CameraStateAdapter adapter = new CameraStateAdapter(layouts, config, faceVerifyControl);
                    ArrayList arrayList = config.callbacks.items;
                    // The adapter is added only if an equal one is not already registered.
                    if (!arrayList.contains(adapter)) {
                        arrayList.add(adapter);
                    }
                    // With no current camera nothing is closed, so no reopen task fires here.
                    if (cameraConfig != null) {
                        CameraOpenTask openTask = new CameraOpenTask(layouts, config);
                        ArrayList arrayList2 = cameraConfig.callbacks.items;
                        if (!arrayList2.contains(openTask)) {
                            arrayList2.add(openTask);
                        }
                        // Close is called only after the reopen task is registered, so its close
                        // callback cannot be missed.
                        cameraConfig.close();
                        return;
                    }
                    return;
                }
                layouts.getClass();
                return;
            }
        }
    }
}
