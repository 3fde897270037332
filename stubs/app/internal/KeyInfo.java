package app.internal;

/** Stand-in for Tink's key type entry of a registry config. */
public final class KeyInfo {

    private final String typeUrl;
    private final String primitiveName;
    private final String catalogueName;
    private final boolean newKeyAllowed;

    public KeyInfo(String typeUrl, String primitiveName, String catalogueName, boolean newKeyAllowed) {
        this.typeUrl = typeUrl;
        this.primitiveName = primitiveName;
        this.catalogueName = catalogueName;
        this.newKeyAllowed = newKeyAllowed;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public String getPrimitiveName() {
        return primitiveName;
    }

    public String getCatalogueName() {
        return catalogueName;
    }

    /** Whether new keys of this type may be made. */
    public boolean getParams() {
        return newKeyAllowed;
    }
}
