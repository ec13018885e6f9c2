/*
 * Receives each camera preview frame and submits it as a DispatchTask to CameraPreview's shared
 * executor, so the work is queued there rather than done inside onPreviewFrame. The owner's
 * frameCallback must be set first.
 */
package app.camera;

import app.task.DispatchTask;

import android.hardware.Camera;

public final class PreviewFrameDispatcher implements Camera.PreviewCallback {
    public PreviewFrameDispatcher(CameraPreview owner) {
        this.owner = owner;
    }

    public final CameraPreview owner;

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        CameraPreview owner = this.owner;
        // 回调未设置时抛出异常
        owner.frameCallback.getClass();
        owner.frameCallback.getClass();
        CameraPreview.executor.submit(new DispatchTask(this, 2, data, data));
    }
}
