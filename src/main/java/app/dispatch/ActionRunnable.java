/*
 * Bundles several unrelated deferred actions into one Runnable. The constructor stores a target,
 * an argument and a kind, and run() casts target and arg to the types that kind expects and
 * performs one action. The actions are forwarding to a capture callback or an options updater,
 * shutting down a camera initializer, rethrowing a strict-mode violation, and registering a
 * provider with a lazy collection. A kind paired with the wrong objects fails with
 * ClassCastException.
 */
package app.dispatch;

import android.util.Log;

import androidx.fragment.app.strictmode.Violation;

import app.camera.internal.PendingOptionsUpdater;

import async.ObservableFuture;

import camera.CameraXInitializer;
import camera.InitializerActions;

import components.LazyCollection;

import concurrent.FutureAdapter;

import futures.FutureUtils;

import inject.ValueProvider;

import runtime.Checks;

import strictmode.StrictModeHandler;

import ui.CameraCaptureCallback;
import ui.CaptureOutcome;

public final class ActionRunnable implements Runnable {

    // Selects which wrapped action run() performs.
    public final int kind;

    /**
     * Cast in run() to whatever the chosen kind expects; for kind 3, target is the location text
     * and arg is the violation.
     */
    public final Object target;
    public final Object arg;


    public ActionRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target=obj;
        this.arg=obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CameraCaptureCallback)target).onCompleted((CaptureOutcome)arg);
                return;
            case 1:
                ((PendingOptionsUpdater)target).replaceCompleter((FutureAdapter.Completer) this.arg);
                return;
            case 2:
                CameraXInitializer cameraXInitializer = (CameraXInitializer)target;
                FutureAdapter.Completer<Void> completer = (FutureAdapter.Completer) this.arg;
                Object lock = cameraXInitializer.lock;
                ObservableFuture<Void> future;
                // Under the initializer's lock, the state check and the state change happen as one
                // step. Handler messages posted with the "retry_token" token are dropped first, so
                // none of them run after this point.
                synchronized (lock) {
                    cameraXInitializer.handler.removeCallbacksAndMessages("retry_token");
                    switch (cameraXInitializer.state) {
                        case UNINITIALIZED:
                            // Nothing was started, so shutdown completes at once with a null
                            // result.
                            cameraXInitializer.state = CameraXInitializer.State.SHUTDOWN;
                            future = FutureUtils.immediate(null);
                            break;
                        case INITIALIZING:
                            throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                        case INITIALIZED:
                            cameraXInitializer.state = CameraXInitializer.State.SHUTDOWN;
                            // A new shutdown future is created only in this branch. A later call,
                            // finding state SHUTDOWN, reaches the default branch and gets whatever
                            // shutdownFuture then holds.
                            cameraXInitializer.shutdownFuture = FutureAdapter.getFuture(new InitializerActions(cameraXInitializer, 1));
                            future = cameraXInitializer.shutdownFuture;
                            break;
                        default:
                            future = cameraXInitializer.shutdownFuture;
                            break;
                    }
                }
                // Propagation runs after the synchronized block, so this code no longer holds the
                // initializer's lock when it settles the completer.
                FutureUtils.propagate(future, completer);
                return;
            case 3:
                String str = (String)target;
                Violation v = (Violation)arg;
                StrictModeHandler strictModeHandler = StrictModeHandler.INSTANCE;
                Checks.checkParameter(v, "$violation");
                // Logs with the given location text, then rethrows the violation itself, so run()
                // ends with that exception.
                Log.e("FragmentStrictMode", Checks.concat("Policy violation with PENALTY_DEATH in ", str), v);
                throw v;
            default:
                LazyCollection collection = (LazyCollection)target;
                ValueProvider provider = (ValueProvider)arg;
                synchronized (collection) {
                    // Locking on the collection makes the null check and the add one step. With
                    // values still null, the provider waits in pending; otherwise its value is
                    // fetched at once.
                    if (collection.values == null) {
                        collection.pending.add(provider);
                    } else {
                        collection.values.add(provider.get());
                    }
                }
        }
    }
}
