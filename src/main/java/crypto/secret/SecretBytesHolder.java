/*
 * Wraps a SecretBytes copy behind a factory that rejects a null access token before any copying.
 */
package crypto.secret;

import com.google.crypto.tink.SecretKeyAccess;

/**
 * Holds secret bytes; creating one requires a {@code SecretKeyAccess} token.
 */
public final class SecretBytesHolder {
    public final SecretBytes secret;

    private SecretBytesHolder(SecretBytes bytes) {
        this.secret = bytes;
    }

    public static SecretBytesHolder create(byte[] bytes, SecretKeyAccess access) {
        if (access == null) {
            throw new NullPointerException("SecretKeyAccess required");
        }
        // copyOf throws for null bytes and copies the rest, so the holder never shares the
        // caller's array.
        return new SecretBytesHolder(SecretBytes.copyOf(bytes));
    }
}
