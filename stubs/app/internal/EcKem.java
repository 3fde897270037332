package app.internal;

/** Stand-in for Tink's elliptic-curve HPKE KEMs (package-private in Tink): curve and KDF. */
public final class EcKem implements HpkeKem {

    /** 1 to 3 for NIST P-256, P-384 and P-521; 5 for X25519. */
    public final int curve;

    public final HkdfKdf kdf;

    public EcKem(int curve, HkdfKdf kdf) {
        this.curve = curve;
        this.kdf = kdf;
    }
}
