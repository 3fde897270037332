package app.internal;

/** Stand-in for the Play services ads flags of its Tink use. */
public final class TinkSettings {

    /** The stored Base64 keyset. */
    public static final SettingKey KEYSET_PROPERTY = new SettingKey();
}
