/*
 * Implements h_2 only as a construction check: the constructor ignores its parameters and throws
 * unless the configured algorithm status allows HMAC.
 */
package crypto.mac;

import com.google.crypto.tink.mac.h_2;
import com.google.crypto.tink.mac.j_2;

import java.security.GeneralSecurityException;

/**
 * Refuses construction when HMAC is not allowed in the current FIPS mode.
 */
public final class HmacFipsGuard implements h_2 {
    public static final com.google.crypto.tink.config.internal.b_2.b_3 algorithm =
            com.google.crypto.tink.config.internal.b_2.b_3.ALGORITHM_REQUIRES_BORINGCRYPTO;

    public HmacFipsGuard(j_2 parameters) throws GeneralSecurityException {
        // When this status check fails, no instance is ever created.
        if (!algorithm.f()) {
            throw new GeneralSecurityException(
                    "Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }
    }
}
