package core;

/** Stand-in for ExoPlayer's FLAC seek table: sample numbers and byte offsets of the seek points. */
public final class SeekTable {

    public final long[] pointSampleNumbers;
    public final long[] pointOffsets;

    public SeekTable(long[] pointSampleNumbers, long[] pointOffsets) {
        this.pointSampleNumbers = pointSampleNumbers;
        this.pointOffsets = pointOffsets;
    }
}
