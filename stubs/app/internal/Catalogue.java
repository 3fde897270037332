package app.internal;

/** Stand-in for Tink's catalogue: the wrapper and key manager it offers. */
public interface Catalogue {

    Object getConfig();

    Object getPrimitive();
}
