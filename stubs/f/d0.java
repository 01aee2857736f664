package f;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

/** Shim: OkHttp's request body of a byte array (RequestBody.create(MediaType, byte[])). */
public final class d0 extends f0 {
    public final x contentType;
    public final byte[] content;

    public d0(x contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public MediaType contentType() {
        return contentType == null ? null : contentType.type;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }
}
