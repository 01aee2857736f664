package c.b.d.e0;

import com.google.gson.stream.JsonReader;

import java.io.Reader;

/** Shim: Gson's JsonReader; c_4 lenient, applied by c.b.d.z when it reads. */
public class a_2 extends JsonReader {
    public boolean c_4;

    public a_2(Reader in) {
        super(in);
    }
}
