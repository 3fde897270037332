package app.internal;

/** Stand-in for the Tink primitive read from a keyset: the keyset's primary key id. */
public final class KeysetHandle {

    public final int primaryKeyId;

    public KeysetHandle(int primaryKeyId) {
        this.primaryKeyId = primaryKeyId;
    }
}
