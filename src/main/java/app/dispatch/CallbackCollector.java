/*
 * Appends to a camera2 callback list the platform callback equivalent of one
 * CameraCaptureCallback, either unwrapping a wrapper or adapting the callback.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

import java.util.List;
import java.util.Objects;

import ui.CameraCaptureCallback;
import ui.CaptureCallbackCompat;

public final class CallbackCollector {
    public static void collectCallbacks(CameraCaptureCallback cameraCaptureCallback, List<CameraCaptureSession.CaptureCallback> list) {
        if (cameraCaptureCallback instanceof CaptureCallbackCompat) {
            Objects.requireNonNull((CaptureCallbackCompat) cameraCaptureCallback);
            throw null;
        } else if (cameraCaptureCallback instanceof CaptureCallbackWrapper) {
            // A wrapper already holds a platform callback, so that object is added directly
            // instead of being wrapped a second time.
            list.add(((CaptureCallbackWrapper) cameraCaptureCallback).captureCallback);
        } else {
            list.add(new CameraCaptureCallbackAdapter(cameraCaptureCallback));
        }
    }
}
