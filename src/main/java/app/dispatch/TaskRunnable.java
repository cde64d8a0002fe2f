/*
 * Another kind-switched Runnable: the constructor stores target, arg and kind, and run() casts the
 * two objects to the types that kind expects and performs one action. The actions include
 * delivering a capture failure, dropping a closed session opener from its tracker, and replacing
 * an options completer. Others are frame and surface notifications, returning a bitmap to a pool,
 * handling an intent, and removing a particle view. Kind 2 is the one ForwardingCallbacks posts to
 * an executor.
 */
package app.dispatch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import androidx.camera.core.impl.DeferrableSurface;

import app.bitmappool.BitmapRecycler;
import app.camera.internal.PendingOptionsUpdater;

import camera.CameraLogger;
import camera.FrameSource;
import camera.SurfaceRequestHandle;

import com.dralavia.sdk.ui.scan.ScannerParticleEffectsView;

import concurrent.FutureAdapter;

import intents.IntentHandler;

import java.util.Objects;

import runtime.Checks;

import ui.CameraCaptureCallback;
import ui.CaptureResultWrapper;
import ui.ImageSource;

public final class TaskRunnable  implements Runnable {

    // Selects which wrapped action run() performs.
    public final int kind;
    /**
     * Cast in run() according to kind; for kind 4, arg is the stack trace text that goes into the
     * log message.
     */
    public final Object target;
    public final Object arg;


    public TaskRunnable(Object subFuture, Object subFuture1, int i) {
        this.kind = i;
        this.target=subFuture;
        this.arg=subFuture1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CameraCaptureCallback)target).onFailed((CaptureResultWrapper)arg);
                return;
            case 1:
                BasicSessionOpener opener = (BasicSessionOpener)target;
                SessionHandle session = (SessionHandle) arg;
                SessionTracker tracker = opener.tracker;
                // Both removals happen as one step for any code locking tracker.lock. onClosed
                // runs only after the lock is released, so the callback never executes while this
                // code holds it.
                synchronized (tracker.lock) {
                    tracker.active.remove(opener);
                    tracker.closing.remove(opener);
                }
                opener.stateCallback.onClosed(session);
                return;
            case 2:
                ((PendingOptionsUpdater)target).replaceCompleter((FutureAdapter.Completer)arg);
                return;
            case 3:
                FrameSource frameSource = (FrameSource) target;
                ImageSource.Listener listener = (ImageSource.Listener) arg;
                // Fails before the listener is called if the frame source is null.
                Objects.requireNonNull(frameSource);
                listener.onAvailable(frameSource);
                return;
            case 4:
                DeferrableSurface deferrableSurface = (DeferrableSurface)target;
                String str = (String)arg;
                boolean flag = DeferrableSurface.f;
                Objects.requireNonNull(deferrableSurface);
                try {
                    // Blocks until deferrableSurface.e completes. On normal completion,
                    // DeferrableSurface.h is decremented and passed to f. On any exception, the
                    // failure is logged with the captured stack trace and rethrown as an
                    // IllegalArgumentException showing the surface's state.
                    deferrableSurface.e.get();
                    deferrableSurface.f("Surface terminated", DeferrableSurface.h.decrementAndGet(), DeferrableSurface.g.get());
                    return;
                } catch (Exception e) {
                    CameraLogger.error("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + str, null);
                    synchronized (deferrableSurface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, Boolean.valueOf(deferrableSurface.c), Integer.valueOf(deferrableSurface.b)), e);
                    }
                }
            case 5:
                androidx.camera.view.s_2 viewImpl = (androidx.camera.view.s_2) target;
                SurfaceRequestHandle request = (SurfaceRequestHandle) arg;
                SurfaceRequestHandle current = viewImpl.g;
                // Fields g and f are cleared only when g holds this exact request object; a
                // different request stored in g is left in place.
                if (current != null && current == request) {
                    viewImpl.g = null;
                    viewImpl.f = null;
                }
                androidx.camera.view.j_2.a_2 surfaceListener = viewImpl.k;
                // The listener in k is invoked at most once, because it is cleared right after a()
                // is called.
                if (surfaceListener != null) {
                    ((androidx.camera.view.i_2) surfaceListener).a();
                    viewImpl.k = null;
                }
                return;
            case 6:
                BitmapRecycler recycler = (BitmapRecycler) target;
                Bitmap bitmap = (Bitmap) arg;
                Handler handler = BitmapRecycler.HANDLER;
                Checks.checkParameter(recycler, "this$0");
                Checks.checkParameter(bitmap, "$bitmap");
                // Returns the bitmap to the recycler's pool after both parameters pass their
                // checks.
                recycler.pool.put(bitmap);
                return;
            case 7:
                ((IntentHandler)target).handle((Intent) arg);
                return;
            default:
                ScannerParticleEffectsView scannerParticleEffectsView = (ScannerParticleEffectsView)this.target;
                ImageView imageView = (ImageView)this.arg;
                int defaultFlags = ScannerParticleEffectsView.DEFAULT_FLAGS;
                Checks.checkParameter(scannerParticleEffectsView, "this$0");
                Checks.checkParameter(imageView, "$particle");
                scannerParticleEffectsView.removeView(imageView);
        }
    }
}
