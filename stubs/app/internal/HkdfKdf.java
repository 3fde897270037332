package app.internal;

/** Stand-in for Tink's HKDF HPKE KDF (package-private in Tink): the MAC it is built on. */
public final class HkdfKdf {

    public final String macAlgorithm;

    public HkdfKdf(int kind, String macAlgorithm) {
        this.macAlgorithm = macAlgorithm;
    }
}
