package app.internal;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's keyset handle: a parsed keyset and the primitive it gives. */
public final class KeysetReader {

    private final int primaryKeyId;

    KeysetReader(int primaryKeyId) {
        this.primaryKeyId = primaryKeyId;
    }

    public <P> P getPrimitive(Class<P> type) throws GeneralSecurityException {
        // Only KeysetHandle.class yields a primitive here; any other type is refused.
        if (type != KeysetHandle.class) {
            throw new GeneralSecurityException("No primitive for " + type.getName());
        }
        return type.cast(new KeysetHandle(primaryKeyId));
    }
}
