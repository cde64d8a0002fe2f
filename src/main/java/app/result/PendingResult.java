/*
 * Abstract pending result typed by Result, with a callback for failure statuses.
 */
package app.result;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {

    public interface StatusCallback {

        void onFailure(Status status);
    }
}
