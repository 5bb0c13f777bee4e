/*
 * A thin wrapper whose set passes each key and value straight to the wrapped
 * CaptureRequest.Builder. The raw key type means callers do not have to match the key's type
 * parameter.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

/** The request that the host is building, as the tuning code writes its keys into it. */
public final class RequestBuilder {
    private final CaptureRequest.Builder builder;

    public RequestBuilder(CaptureRequest.Builder builder) {
        this.builder = builder;
    }

    /** The value has the key's own class, which may be wider than the key's type parameter. */
    @SuppressWarnings("unchecked")
    public void set(CaptureRequest.Key key, Object value) {
        builder.set(key, value);
    }
}
