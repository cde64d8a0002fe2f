/*
 * Contract for anything that reports its outcome as a Status.
 */
package app.result;

import com.google.android.gms.common.api.Status;

public interface Result {

    Status getStatus();
}
