package f;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/** Shim: OkHttp's ResponseBody (okhttp3.ResponseBody); b is its reader once made, {@link a_2} that reader. */
public class i0 {
    public final ResponseBody body;
    public Reader b;

    public i0(ResponseBody body) {
        this.body = body;
    }

    /** The body's source. */
    public g.h_2 w() {
        return new g.h_2(body.source());
    }

    /** The content type, or null. */
    public x m() {
        MediaType type = body.contentType();
        return type == null ? null : new x(type);
    }

    public void close() {
        body.close();
    }

    /** Shim: the body's character reader over its source. */
    public static class a_2 extends InputStreamReader {
        public a_2(g.h_2 source, Charset charset) {
            super(source.source.inputStream(), charset);
        }
    }
}
