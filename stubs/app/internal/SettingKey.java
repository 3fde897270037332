package app.internal;

/** Stand-in for a Play services ads flag key; keys compare by identity. */
public final class SettingKey {
}
