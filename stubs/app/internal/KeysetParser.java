package app.internal;

import java.security.GeneralSecurityException;

/**
 * Stand-in for Tink's binary keyset reader: walks the keyset's protobuf fields (1: primary key
 * id, 2: keys) and refuses bytes that aren't a well-formed keyset with at least one key.
 */
public final class KeysetParser {

    public static KeysetReader parse(byte[] bytes) throws GeneralSecurityException {
        int[] pos = {0};
        int primaryKeyId = 0;
        int keys = 0;
        while (pos[0] < bytes.length) {
            long tag = varint(bytes, pos);
            // Only varint (wire type 0) and length-delimited (wire type 2) fields are read.
            // Fixed-width wire types 1 and 5 are refused as invalid, whereas a protobuf parser
            // would skip them as unknown fields.
            if ((tag & 7) == 0) {
                long value = varint(bytes, pos);
                if (tag >>> 3 == 1) {
                    primaryKeyId = (int) value;
                }
            } else if ((tag & 7) == 2) {
                long length = varint(bytes, pos);
                if (length > bytes.length - pos[0]) {
                    throw new GeneralSecurityException("Truncated keyset");
                }
                pos[0] += (int) length;
                if (tag >>> 3 == 2) {
                    keys++;
                }
            } else {
                throw new GeneralSecurityException("Invalid keyset");
            }
        }
        if (keys == 0) {
            throw new GeneralSecurityException("Empty keyset");
        }
        return new KeysetReader(primaryKeyId);
    }

    private static long varint(byte[] bytes, int[] pos) throws GeneralSecurityException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= bytes.length) {
                throw new GeneralSecurityException("Truncated keyset");
            }
            byte b = bytes[pos[0]++];
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
        throw new GeneralSecurityException("Invalid keyset");
    }
}
