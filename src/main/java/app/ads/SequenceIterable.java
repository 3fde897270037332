package app.ads;

import app.internal.Payload;
import app.internal.PredicateStrategy;
import app.internal.SequenceStrategy;
import app.internal.ValueConsumer;

import com.google.common.base.CharMatcher;

import java.util.Iterator;

/**
 * Iterates over a char sequence using its strategy. accept casts its argument to
 * Payload, so any other type throws ClassCastException.
 */
public final class SequenceIterable implements ValueConsumer {
    public final Object strategy;
    public final Object trimmer;

    @Override
    public final void accept(Object obj) {
        // Only checks the argument's type
        Payload payload = (Payload) obj;
    }

    public SequenceIterable(SequenceStrategy strategy) {
        this.trimmer = CharMatcher.none();
        this.strategy = strategy;
    }

    public static SequenceIterable wrap(CharMatcher predicate) {
        return new SequenceIterable(new PredicateStrategy(4, predicate));
    }

    /**
     * Works only when strategy holds a SequenceStrategy. The two-argument constructor accepts any
     * object.
     */
    public final Iterator iterate(CharSequence charSequence) {
        return ((SequenceStrategy) this.strategy).iterator(this, charSequence);
    }

    public SequenceIterable(Object trimmer, Object strategy) {
        this.trimmer = trimmer;
        this.strategy = strategy;
    }
}
