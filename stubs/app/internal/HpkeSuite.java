package app.internal;

/** Stand-in for Tink's HPKE parameters (package-private in Tink): the KEM, KDF and AEAD ids. */
public final class HpkeSuite {

    private final int kemId;
    private final int kdfId;
    private final int aeadId;

    public HpkeSuite(int kemId, int kdfId, int aeadId) {
        this.kemId = kemId;
        this.kdfId = kdfId;
        this.aeadId = aeadId;
    }

    public int getKemId() {
        return kemId;
    }

    public int getKdfId() {
        return kdfId;
    }

    public int getAeadId() {
        return aeadId;
    }
}
