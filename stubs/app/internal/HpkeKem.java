package app.internal;

/** Stand-in for Tink's HPKE KEM interface (package-private in Tink). */
public interface HpkeKem {
}
