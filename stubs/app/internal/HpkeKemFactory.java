package app.internal;

/** Stand-in for Tink's NIST-curve HPKE KEM factory (package-private in Tink). */
public final class HpkeKemFactory {

    private static final String[] MACS = {"HmacSha256", "HmacSha384", "HmacSha512"};

    /** Curve 1, 2 or 3 (P-256, P-384, P-521), each with its matching HKDF; others throw. */
    public static HpkeKem create(int curve) {
        if (curve < 1 || curve > MACS.length) {
            throw new IllegalArgumentException("Unrecognized NIST HPKE KEM curve");
        }
        return new EcKem(curve, new HkdfKdf(3, MACS[curve - 1]));
    }
}
