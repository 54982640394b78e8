/*
 * Returns the internal buffer itself, not a copy, and only when the bytes written exactly fill its
 * current length; otherwise it throws IOException.
 */
package crypto.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ExactByteArrayOutputStream extends ByteArrayOutputStream {
    public ExactByteArrayOutputStream(int size) {
        super(size);
    }

    public final byte[] toExactByteArray() throws IOException {
        if (count != buf.length) {
            throw new IOException("Size supplied is too small");
        }

        return buf;
    }
}
