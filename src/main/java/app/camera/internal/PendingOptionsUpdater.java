/*
 * Keeps pending camera capture options, plus the completer of the future waiting on them.
 * getConfig runs under lock: it tags the options with the current completer's hash code, then
 * builds a config. replaceCompleter swaps in a new completer and fails the previous one with
 * OperationCanceledException, so only the newest waiter can still succeed. When pending is set, it
 * also asks the camera control's executor to run an update.
 */
package app.camera.internal;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

import app.dispatch.f_2;
import app.dispatch.k_2;

import ui.n0_2;
import ui.u_2;

public final class PendingOptionsUpdater {

    public final k_2 cameraControl;
    public p.a_2.a_3 builder;
    public CallbackToFutureAdapter.Completer<Void> completer;
    public final k_2.c_2 sessionCallback;
    public final Object lock = new Object();
    public final Executor executor;
    /**
     * updating and pending are plain fields. replaceCompleter reads and writes them without taking
     * lock itself.
     */
    public boolean updating = false;
    public boolean pending = false;

    public PendingOptionsUpdater(k_2 cameraControl, Executor executor) {
        p.a_2.a_3 optionsBuilder = new p.a_2.a_3();
        this.builder = optionsBuilder;
        this.sessionCallback = new OptionsUpdateListener(this);
        this.cameraControl = cameraControl;
        this.executor = executor;
    }

    public p.a_2 getConfig() {
        synchronized (this.lock) {
            CallbackToFutureAdapter.Completer<Void> pendingCompleter = this.completer;
            if (pendingCompleter != null) {
                n0_2 options = this.builder.a;
                u_2.a_2 tagOption = p.a_2.y;
                // The tag value is the completer's hashCode, stored under option key y using
                // n0_2.u. With no completer, no tag is written.
                Integer tagId = pendingCompleter.hashCode();
                options.C(tagOption, n0_2.u, tagId);
            }
            p.a_2 config = this.builder.c();
            return config;
        }
    }

    public final void replaceCompleter(CallbackToFutureAdapter.Completer<Void> newCompleter) {
        // updating is raised before the swap and cleared only on the path where pending is set and
        // the update task has been queued.
        this.updating = true;
        CallbackToFutureAdapter.Completer<Void> previousCompleter = this.completer;
        this.completer = newCompleter;
        if (this.pending) {
            k_2 control = this.cameraControl;
            control.b.execute(new f_2(control, 1));
            this.updating = false;
        }
        // The previous completer, if any, is failed after the swap, so it never fails the newly
        // installed completer.
        if (previousCompleter != null) {
            previousCompleter.setException(new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options."));
        }
    }
}
