package crypto.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * TailBufferedInputStream is a helper class for removing a "tail" from an InputStream. Bytes are
 * read from the underlying stream but the trailing tail bytes are held in a buffer. Only when
 * additional bytes are read that exceed the tail length will the leading byte be emitted to the
 * read() caller.
 */
public class TailBufferedInputStream extends FilterInputStream {
    /**
     * Bytes held back from the end of the stream; fixed per instance.
     */
    public final int tailSize;
    public final byte[] tailBuffer;

    /**
     * Number of valid bytes at the start of tailBuffer, at most tailSize.
     */
    public int bufferedCount;
    public boolean endOfStream;

    public TailBufferedInputStream(InputStream in, int tailSize) {
        super(in);
        tailBuffer = new byte[tailSize];
        this.tailSize = tailSize;
    }

    /**
     * bytes[offset, offset+newCount) precedes tailBuffer[0, newTailCount) in stream order. The
     * method tops the tail up to tailSize from the end of bytes and returns how many leading bytes
     * may be emitted. Example: tailSize 16, newCount 10, newTailCount 4 keeps all 10 and returns
     * 0. With newTailCount 16 it keeps none and returns 10.
     */
    public final int refill(int newCount, int newTailCount, int offset, byte[] bytes) {
        // Calculate how many newly read bytes we need to keep in the tail. This will either be the
        // newly read bytes or all bytes up to the tail size along with some of the previously
        // buffered bytes in the case the newly read bytes is small.
        final int retainCount = Math.min(tailSize - newTailCount, newCount);

        // We will return all newly read bytes that are not tail
        final int consumeCount = newCount - retainCount;

        if (retainCount > 0) {
            if (newTailCount > 0) {
                // Shift the existing tail right so the prepended bytes keep stream order.
                System.arraycopy(tailBuffer, 0, tailBuffer, retainCount, newTailCount);
            }

            System.arraycopy(bytes, consumeCount + offset, tailBuffer, 0, retainCount);
        }

        bufferedCount = retainCount + newTailCount;

        return consumeCount;
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read() throws IOException {
        // Loops because the array read returns 0 while every byte so far is held as tail.
        byte[] buffer = new byte[1];
        int read = read(buffer, 0, 1);
        while (read == 0) {
            read = read(buffer, 0, 1);
        }
        if (read == -1) {
            return -1;
        }
        return buffer[0] & 0xff;
    }

    @Override
    public final int read(byte[] in, int offset, int len) throws IOException {
        // After end of stream the tail stays buffered and only -1 is returned.
        if (endOfStream) {
            return -1;
        }

        if (len == 0) {
            return 0;
        }

        int bytesRead = 0;
        // refill can return 0 when all new bytes were needed to complete the tail, so read again.
        while (bytesRead == 0) {
            if (len >= bufferedCount) {
                // Leaves room at the front for the buffered tail. The tail is copied out only
                // after this read succeeds, so at end of stream it stays intact.
                int readLen = this.in.read(in, offset + bufferedCount, len - bufferedCount);
                if (readLen == -1) {
                    endOfStream = true;
                    bytesRead = -1;
                    break;
                }
                if (bufferedCount > 0) {
                    System.arraycopy(tailBuffer, 0, in, offset, bufferedCount);
                }
                int newCount = bufferedCount + readLen;
                // The old tail was already copied into the caller's array, so tailBuffer can be
                // overwritten.
                int newTailCount = this.in.read(tailBuffer, 0, tailSize);

                if (newTailCount == -1) {
                    newTailCount = 0;
                    // This call's bytes are still returned; the next call yields -1.
                    endOfStream = true;
                }

                bytesRead = refill(newCount, newTailCount, offset, in);
                if (bytesRead == 0 && endOfStream) {
                    bytesRead = -1;
                }
            } else {
                // The caller wants fewer bytes than are buffered, so serve from the tail first.
                int preservedLen = bufferedCount - len;
                System.arraycopy(tailBuffer, 0, in, offset, len);
                System.arraycopy(tailBuffer, len, tailBuffer, 0, preservedLen);
                int readLen = this.in.read(tailBuffer, preservedLen, tailSize - preservedLen);
                if (readLen == -1) {
                    // Undo the shift and copy so tailBuffer again holds the complete tail, in
                    // order.
                    System.arraycopy(tailBuffer,0 , tailBuffer, len, preservedLen);
                    System.arraycopy(in, offset, tailBuffer, 0, len);
                    endOfStream = true;
                    bytesRead = -1;
                    break;
                }

                int newTailLen1 = preservedLen + readLen;
                bytesRead = refill(len, newTailLen1, offset, in);
            }
        }

        return bytesRead;
    }
}
