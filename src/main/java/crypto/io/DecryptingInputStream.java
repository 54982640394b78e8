/*
 * Decrypts a stream in place as it is read. Each read pulls bytes through a
 * TailBufferedInputStream, which holds back the last tailSize bytes, and runs them through
 * cipher.update into the caller's array. At end of data, or on close, finish checks that exactly
 * tailSize bytes were held, passes them to cipher.decryptFinal and destroys the cipher. finish
 * runs at most once, so reading to the end and then closing performs the final step a single time.
 */
package crypto.io;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts what a TailBufferedInputStream yields. The last tailSize bytes never reach the caller
 * and go to cipher.decryptFinal in finish.
 */
public class DecryptingInputStream extends InputStream {
    public final NativeGCMCipher cipher;
    public final TailBufferedInputStream tailStream;
    public byte[] skipBuffer;

    public boolean finished = false;

    public DecryptingInputStream(InputStream in, NativeGCMCipher cipher, int tailSize) {
        tailStream = new TailBufferedInputStream(in, tailSize);
        this.cipher = cipher;
    }

    public final void finish() throws IOException {
        if (finished) {
            return;
        }

        // Set before the checks, so a finish that fails is not retried by a later close.
        finished = true;

        try {
            // Fewer than tailSize held bytes means the input ended before a full tail arrived.
            if (tailStream.bufferedCount != tailStream.tailSize) {
                throw new IOException("Not enough tail data");
            }

            cipher.decryptFinal(tailStream.tailBuffer, tailStream.tailBuffer.length);
        } finally {
            // Runs even when the tail check or cipher.decryptFinal throws.
            cipher.destroy();
        }
    }

    @Override
    public final int available() throws IOException {
        return tailStream.available();
    }

    @Override
    public final void close() throws IOException {
        try {
          finish();
        } finally {
          // Closes the source even when finish throws.
          tailStream.close();
        }
    }

    @Override
    public final void mark(int readLimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final synchronized void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final long skip(long bytesToSkip) throws IOException {
        // Skipped bytes still go through read and so through cipher.update, keeping the cipher in
        // step; they land in a 256-byte buffer allocated on first use. For example, skip(600)
        // reads 256, 256 and 88 bytes. Returns -1 rather than 0 when nothing was skipped.
        if (skipBuffer == null) {
            skipBuffer = new byte[256];
        }

        long bytesSkipped = 0L;
        while (bytesToSkip > 0) {
            int skipAmount = (int) Math.min(bytesToSkip, skipBuffer.length);
            int bytesRead = read(skipBuffer, 0, skipAmount);
            if (bytesRead < 0) {
                break;
            }
            bytesSkipped += bytesRead;
            bytesToSkip -= bytesRead;
        }
        return (bytesSkipped == 0L ? -1L : bytesSkipped);
    }

    @Override
    public final int read(byte[] in) throws IOException {
        return read(in, 0, in.length);
    }

    @Override
    public final int read(byte[] in, int offset, int length) throws IOException {
        if (in.length < offset + length) {
            throw new ArrayIndexOutOfBoundsException(offset + length);
        }

        int readLength = tailStream.read(in, offset, length);

        if (readLength == -1) {
            finish();
            return -1;
         }

         // Decrypts in place: output goes to the same array and offset as the input, and the count
         // returned by update is what the caller sees.
         return cipher.update(in, offset, readLength, in, offset);
    }
}
