package app.internal;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Tink's registry: catalogues by name, registered configs and key types. */
public final class Registry {

    static final Map<String, Catalogue> catalogues = new ConcurrentHashMap<>();
    static final List<Object> configs = new ArrayList<>();
    static final Map<Object, Boolean> keyTypes = new ConcurrentHashMap<>();

    public static Catalogue getCatalogue(String name) throws GeneralSecurityException {
        Catalogue catalogue = catalogues.get(name);
        if (catalogue == null) {
            throw new GeneralSecurityException("no catalogue found for " + name);
        }
        return catalogue;
    }

    public static synchronized void registerConfig(Object config) {
        configs.add(config);
    }

    /**
     * Tink refuses to re-register a type under a different manager; this stub silently replaces
     * the entry.
     */
    public static void registerKeyType(Object keyManager, boolean newKeyAllowed) {
        keyTypes.put(keyManager, newKeyAllowed);
    }
}
