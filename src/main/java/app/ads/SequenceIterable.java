package app.ads;

import app.internal.CharPredicate;
import app.internal.DefaultMatcher;
import app.internal.Payload;
import app.internal.PredicateStrategy;
import app.internal.SequenceStrategy;
import app.internal.ValueConsumer;

import java.util.Iterator;

/**
 * Iterates over a char sequence using the strategy held in parser. accept casts its argument to
 * Payload, so any other type throws ClassCastException.
 */
public final class SequenceIterable implements ValueConsumer {
    public final Object parser;
    public final Object source;

    @Override
    public final void accept(Object obj) {
        // Only checks the argument's type
        Payload payload = (Payload) obj;
    }

    public SequenceIterable(SequenceStrategy strategy) {
        this.source = DefaultMatcher.INSTANCE;
        this.parser = strategy;
    }

    public static SequenceIterable wrap(CharPredicate predicate) {
        return new SequenceIterable(new PredicateStrategy(4, predicate));
    }

    /**
     * Works only when parser holds a SequenceStrategy. The two-argument constructor accepts any
     * object.
     */
    public final Iterator iterate(CharSequence charSequence) {
        return ((SequenceStrategy) this.parser).iterator(this, charSequence);
    }

    public SequenceIterable(Object obj, Object obj2) {
        this.source = obj;
        this.parser = obj2;
    }
}
