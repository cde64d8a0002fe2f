/*
 * Adapts a CameraCaptureCallback to the camera2 CaptureCallback type so it can receive
 * capture-session events. Each completion and failure is translated into the callback's own result
 * types.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import checks.Conditions;

import java.util.Objects;

import ui.CameraCaptureCallback;
import ui.CaptureResultWrapper;
import ui.TagBundle;

public final class CameraCaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback {
    public final CameraCaptureCallback cameraCaptureCallback;

    public CameraCaptureCallbackAdapter(CameraCaptureCallback cameraCaptureCallback) {
        Objects.requireNonNull(cameraCaptureCallback, "cameraCaptureCallback is null");
        this.cameraCaptureCallback = cameraCaptureCallback;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
        // The request tag carries the TagBundle. An untagged request gets TagBundle.EMPTY, and a
        // tag of any other type fails the argument check before the callback is reached.
        Object tag = captureRequest.getTag();
        TagBundle tagBundle = TagBundle.EMPTY;
        if (tag != null) {
            Conditions.checkArgument(tag instanceof TagBundle, "The tagBundle object from the CaptureResult is not a TagBundle object.");
            tagBundle = (TagBundle) tag;
        }
        this.cameraCaptureCallback.onCompleted(new SessionCaptureResult(tagBundle, totalCaptureResult));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureFailure captureFailure) {
        super.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
        // Only an ERROR status is passed on; the details in captureFailure are not forwarded.
        this.cameraCaptureCallback.onFailed(new CaptureResultWrapper(CaptureResultWrapper.Status.ERROR));
    }
}
