package c.b.d.e0;

import com.google.gson.stream.JsonWriter;

import java.io.Writer;

/** Shim: Gson's JsonWriter; e indent, f separator, i serializeNulls, applied by c.b.d.z when it writes. */
public class c_2 extends JsonWriter {
    public String e;
    public String f = ":";
    public boolean i = true;

    public c_2(Writer out) {
        super(out);
    }
}
