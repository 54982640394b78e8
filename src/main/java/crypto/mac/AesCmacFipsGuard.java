package crypto.mac;

import com.google.crypto.tink.mac.a_2;
import com.google.crypto.tink.mac.h_2;

import java.security.GeneralSecurityException;

/**
 * Refuses construction when AES-CMAC is not allowed in the current FIPS mode.
 */
public final class AesCmacFipsGuard implements h_2 {
    public static final com.google.crypto.tink.config.internal.b_2.b_3 algorithm =
            com.google.crypto.tink.config.internal.b_2.b_3.ALGORITHM_NOT_FIPS;

    public AesCmacFipsGuard(a_2 parameters) throws GeneralSecurityException {
        // Parameters are not read. A false algorithm.f() makes construction throw, so an instance
        // exists only when the check passed.
        if (!algorithm.f()) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
    }
}
