package f;

import okhttp3.RequestBody;

/** Shim: OkHttp's RequestBody (okhttp3.RequestBody). */
public abstract class f0 extends RequestBody {
}
