/*
 * Wraps a session config and builds one from the options of another. fromConfig walks the entries
 * under the camera2.captureRequest.option. prefix into a mutable option set, and build wraps the
 * result of r0_2.z on that set in a new config.
 */
package app.camera.internal;

import w.v_2;

import ui.m0_2;
import ui.n0_2;
import ui.r0_2;
import ui.u_2;
import ui.v0;

public class CaptureRequestConfig implements v0 {

    public final u_2 sessionConfig;

    public CaptureRequestConfig(u_2 sessionConfig) {
        this.sessionConfig = sessionConfig;
    }

    @Override
    public u_2 q() {
        return sessionConfig;
    }

    public static final class OptionsBuilder implements v_2<CaptureRequestConfig> {
        public final n0_2 options = n0_2.A();

        @Override
        public m0_2 a() {
            return this.options;
        }

        public static OptionsBuilder fromConfig(u_2 sessionConfig) {
            final OptionsBuilder builder = new OptionsBuilder();
            // Each option under the prefix goes to a callback that holds both this builder and the
            // source config.
            sessionConfig.h(
                    "camera2.captureRequest.option.",
                    new SurfaceProviderCallback(builder, sessionConfig));

            return builder;
        }

        public CaptureRequestConfig build() {
            return new CaptureRequestConfig(r0_2.z(this.options));
        }
    }
}
