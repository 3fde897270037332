package core;

/** Stand-in for ExoPlayer's parsable byte array: big-endian reads from a position. */
public final class ByteReader {

    private final byte[] data;

    public int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    /**
     * Unlike ExoPlayer's skipBytes, no check keeps the new position within the data.
     */
    public void skip(int count) {
        position += count;
    }

    /** An unsigned 24-bit length, as FLAC metadata blocks state it. */
    public int readLength() {
        return (int) read(3);
    }

    public long readLong() {
        return read(8);
    }

    private long read(int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 8 | (data[position++] & 0xFF);
        }
        return value;
    }
}
