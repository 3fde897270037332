package app.internal;

/** Stand-in for Tink's AES-GCM HPKE AEAD (package-private in Tink): its key length in bytes. */
public final class AesGcmAead implements HpkeAead {

    public final int keyLength;

    public AesGcmAead(int keyLength) {
        this.keyLength = keyLength;
    }
}
