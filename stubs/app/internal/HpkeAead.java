package app.internal;

/** Stand-in for Tink's HPKE AEAD interface (package-private in Tink). */
public interface HpkeAead {
}
