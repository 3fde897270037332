package app.internal;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Tink's latest registry config: its key type entries (none by default). */
public final class KeysetSchema {

    public static final KeysetSchema instance = new KeysetSchema();

    /**
     * The list stays empty unless code in this package adds entries.
     */
    final List<KeyInfo> entries = new ArrayList<>();

    public List<KeyInfo> keyInfos() {
        return entries;
    }
}
