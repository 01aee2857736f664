package g;

import java.io.OutputStream;

/** Shim: the OutputStream that writes into an Okio Buffer (Buffer.outputStream()). */
public final class e_2 extends OutputStream {
    public final f_2 target;

    public e_2(f_2 target) {
        this.target = target;
    }

    @Override
    public void write(int b) {
        target.buffer.writeByte(b);
    }

    @Override
    public void write(byte[] data, int offset, int count) {
        target.buffer.write(data, offset, count);
    }
}
