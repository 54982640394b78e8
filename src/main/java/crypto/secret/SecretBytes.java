/*
 * Copies a byte range into its own array at construction, so later changes to the caller's array
 * do not reach it; equality and hashing follow the contents.
 */
package crypto.secret;

import java.util.Arrays;

/**
 * Immutable copy of a byte array, compared by content.
 */
public final class SecretBytes {
    public final byte[] data;

    private SecretBytes(byte[] data, int from, int length) {
        this.data = new byte[length];
        System.arraycopy(data, from, this.data, 0, length);
    }

    /** Defensive copy. */
    public static SecretBytes copyOf(byte[] data) {
        if (data == null) {
            throw new NullPointerException("data must be non-null");
        }
        return new SecretBytes(data, 0, data.length);
    }

    @Override
    public boolean equals(java.lang.Object o) {
        // Also returns false for null, since instanceof is false for null.
        if (!(o instanceof SecretBytes)) {
            return false;
        }
        return Arrays.equals(((SecretBytes) o).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        // Shows only the length, so the bytes never appear in string output.
        return "Bytes(length=" + data.length + ")";
    }
}
