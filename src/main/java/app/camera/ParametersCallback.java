/*
 * Single-method callback that is handed a Camera.Parameters object through apply.
 */
package app.camera;

import android.hardware.Camera;

public interface ParametersCallback {
    void apply(Camera.Parameters parameters);
}
