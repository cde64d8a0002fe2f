/*
 * Builds a session factory whose behaviour comes from one SessionOpener chosen by the Builder.
 * With no quirks it uses BasicSessionOpener; otherwise it uses QuirkAwareSessionOpener with the
 * quirk set. The factory itself only forwards stop() to that opener.
 */
package app.dispatch;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import async.ObservableFuture;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import session.SessionSetup;

public final class CaptureSessionFactory {
    public final SessionOpener delegate;

    public CaptureSessionFactory(SessionOpener sessionOpener) {
        this.delegate = sessionOpener;
    }


    public static class Builder {
        public final Set<String> quirks = new HashSet();
        public final Executor executor;
        public final Handler handler;
        public final ScheduledExecutorService scheduledExecutor;
        public final SessionTracker sessionTracker;

        /**
         * Only i == 2 adds quirks, putting both "deferrableSurface_close" and "wait_for_request"
         * in the set. For example, i == 1 leaves the set empty, and build() then picks
         * BasicSessionOpener.
         */
        public Builder(Executor executor2, ScheduledExecutorService scheduledExecutorService, Handler handler2, SessionTracker tracker, int i) {
            this.executor = executor2;
            this.scheduledExecutor = scheduledExecutorService;
            this.handler = handler2;
            this.sessionTracker = tracker;
            if (i == 2) {
                this.quirks.add("deferrableSurface_close");
            }
            if (i == 2) {
                this.quirks.add("wait_for_request");
            }
        }

        public CaptureSessionFactory build() {
            if (this.quirks.isEmpty()) {
                return new CaptureSessionFactory(new BasicSessionOpener(this.sessionTracker, this.executor, this.scheduledExecutor, this.handler));
            }
            return new CaptureSessionFactory(new QuirkAwareSessionOpener(this.quirks, this.sessionTracker, this.executor, this.scheduledExecutor, this.handler));
        }
    }

    public boolean stop() {
        return this.delegate.stop();
    }


    /**
     * Each opener supplies a future of platform Surfaces for a list of deferrable surfaces, a
     * future for opening a session on a device with a SessionSetup, and a boolean from stop().
     */
    public interface SessionOpener {
        ObservableFuture<List<Surface>> prepareSurfaces(List<DeferrableSurface> list, long j);

        ObservableFuture<Void> openSession(CameraDevice cameraDevice, SessionSetup setup);

        boolean stop();
    }
}
