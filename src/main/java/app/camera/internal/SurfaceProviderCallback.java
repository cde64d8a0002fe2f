/*
 * One class serves two uses, depending on what target and payload hold. As a future resolver, it
 * hands a Surface to a texture view's surface request and completes the future through
 * completer::set. As a completion listener, it fails a task source with the given exception, or
 * else calls s with the payload on the source's a field.
 */
package app.camera.internal;

import android.view.Surface;

import androidx.camera.view.s_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.tasks.TaskCompletionSource;

import l6.h;

import sa.w_2;

import w.k0_2;

import ui.u_2;

public final class SurfaceProviderCallback implements u_2.b_2, CallbackToFutureAdapter.Resolver, h {
    public final Object target;
    public final Object payload;

    public SurfaceProviderCallback(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        s_2 textureView = (s_2) this.target;
        Surface surface = (Surface) this.payload;
        textureView.getClass();
        k0_2.a("TextureViewImpl", "Surface set on Preview.", null);
        // completer::set is the result callback, so the future completes with whatever result the
        // request reports. The returned string only labels the future.
        textureView.g.a(surface, d.e_2.h(), completer::set);
        return "provideSurface[request=" + textureView.g + " surface=" + surface + "]";
    }

    @Override
    public void d(Exception exception) {
        TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
        w_2 report = (w_2) this.payload;
        // A null exception counts as success and delivers the payload instead.
        if (exception != null) {
            completionSource.a(exception);
        } else {
            completionSource.a.s(report);
        }
    }
}
