/*
 * Immutable value describing one named bucket by its bounds, percent and count, with equality over
 * all five fields.
 */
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
        // Null and any other type fail instanceof and give false.
        if (!(obj instanceof StatBucket)) {
            return false;
        }
        // name is compared with Objects.equal, so two null names count as equal.
        StatBucket statBucket = (StatBucket) obj;
        // The doubles use Double.compare, as hashCode hashes their bits: NaN equals NaN, and
        // 0.0 and -0.0 differ.
        return Objects.equal(this.name, statBucket.name) && Double.compare(this.maxBound, statBucket.maxBound) == 0 && Double.compare(this.minBound, statBucket.minBound) == 0 && this.count == statBucket.count && Double.compare(this.percent, statBucket.percent) == 0;
    }

    @Override
    public final int hashCode() {
        // Double.valueOf hashes the same bit pattern Double.compare checks, so buckets that are
        // equal here also hash alike.
        return Arrays.hashCode(new Object[]{this.name, Double.valueOf(this.maxBound), Double.valueOf(this.minBound), Double.valueOf(this.percent), Integer.valueOf(this.count)});
    }

    @Override
    public final String toString() {
        // Example: a bucket named a from 0.0 to 1.0 at 50.0 percent with 3 items prints
        // StatBucket{name=a, minBound=0.0, maxBound=1.0, percent=50.0, count=3}.
        MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(this);
        builder.add("name", this.name);
        builder.add("minBound", this.minBound);
        builder.add("maxBound", this.maxBound);
        builder.add("percent", this.percent);
        builder.add("count", this.count);
        return builder.toString();
    }
}
