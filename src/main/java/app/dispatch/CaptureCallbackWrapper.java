/*
 * Holds a camera2 CaptureCallback inside a CameraCaptureCallback, refusing null, so
 * CallbackCollector can later unwrap it and add the original platform callback.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

import java.util.Objects;

import androidx.camera.core.impl.CameraCaptureCallback;

public final class CaptureCallbackWrapper extends CameraCaptureCallback {
    public final CameraCaptureSession.CaptureCallback captureCallback;

    public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback captureCallback2) {
        Objects.requireNonNull(captureCallback2, "captureCallback is null");
        this.captureCallback = captureCallback2;
    }
}
