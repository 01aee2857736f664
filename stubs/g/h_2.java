package g;

import okio.BufferedSource;

/** Shim: Okio's BufferedSource (okio.BufferedSource). */
public final class h_2 {
    public final BufferedSource source;

    public h_2(BufferedSource source) {
        this.source = source;
    }
}
