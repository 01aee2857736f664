package f;

import java.nio.charset.Charset;

import okhttp3.MediaType;

/** Shim: OkHttp's MediaType (okhttp3.MediaType); c_4 is the name of its charset, or null. */
public final class x {
    public final MediaType type;
    public final String c_4;

    x(MediaType type) {
        this.type = type;
        Charset charset = type.charset();
        c_4 = charset == null ? null : charset.name();
    }

    /** Parses a media type; throws IllegalArgumentException when it can't. */
    public static x a(String string) {
        return new x(MediaType.get(string));
    }
}
