package app.internal;

/** Stand-in for Tink's base config, registered once every entry has passed. */
public final class TinkConfig {
}
