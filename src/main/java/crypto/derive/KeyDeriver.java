/*
 * Declares a single derivation from a seconds count and source bytes to bytes.
 */
package crypto.derive;

public interface KeyDeriver {
    byte[] derive(int seconds, byte[] source);
}
