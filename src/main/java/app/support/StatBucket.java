package app.support;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.util.Arrays;

public final class StatBucket {
    public final double maxBound;
    public final double minBound;
    public final String name;
    public final int count;
    public final double percent;

    public StatBucket(String name, double minBound, double maxBound, double percent, int count) {
        this.name = name;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.percent = percent;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StatBucket)) {
            return false;
        }
        StatBucket statBucket = (StatBucket) obj;
        // Bounds and count use ==, but percent uses Double.compare. So a NaN percent equals
        // another NaN percent, 0.0 and -0.0 percents differ, and a NaN bound never matches.
        return Objects.equal(this.name, statBucket.name) && this.maxBound == statBucket.maxBound && this.minBound == statBucket.minBound && this.count == statBucket.count && Double.compare(this.percent, statBucket.percent) == 0;
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares. The doubles are boxed, so
        // Double.hashCode applies.
        return Arrays.hashCode(new Object[]{this.name, Double.valueOf(this.maxBound), Double.valueOf(this.minBound), Double.valueOf(this.percent), Integer.valueOf(this.count)});
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(this);
        builder.add("name", this.name);
        builder.add("minBound", this.minBound);
        builder.add("maxBound", this.maxBound);
        builder.add("percent", this.percent);
        builder.add("count", this.count);
        return builder.toString();
    }
}
