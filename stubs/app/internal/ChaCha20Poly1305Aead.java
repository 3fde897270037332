package app.internal;

/** Stand-in for Tink's ChaCha20-Poly1305 HPKE AEAD (package-private in Tink). */
public final class ChaCha20Poly1305Aead implements HpkeAead {
}
