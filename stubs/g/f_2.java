package g;

import okio.Buffer;

/** Shim: Okio's Buffer (okio.Buffer). */
public final class f_2 {
    public final Buffer buffer = new Buffer();

    /** Reads all bytes. */
    public byte[] Q() {
        return buffer.readByteArray();
    }
}
