package crypto.mac;

/** Block doubling as used for CMAC subkeys. */
public final class CmacSubkeys {
    private CmacSubkeys() {}

    /** Shifts the 16-byte block one bit left; if its top bit was set, XORs 0x87 into the last byte. */
    public static byte[] doubleBlock(byte[] in) {
        if (in.length != 16) throw new IllegalArgumentException("value must be a block.");
        var out = new byte[16];
        for (var i = 0; i < 16; i++) {
            out[i] = (byte) (in[i] << 1 & 0xFE);
            // Carries the next byte's top bit into this byte's low bit.
            if (i < 15) out[i] = (byte) (out[i] | in[i + 1] >> 7 & 1);
        }
        // in[0] sign-extends, so >> 7 yields all ones or zero, and masking gives 0x87 only when
        // the top bit was set.
        out[15] = (byte) (out[15] ^ (in[0] >> 7 & 0x87));
        return out;
    }
}
