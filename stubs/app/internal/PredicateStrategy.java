package app.internal;

import app.ads.SequenceIterable;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;

import java.util.Iterator;

/**
 * Stand-in for the ads SDK's copy of Guava's Splitter.on(CharMatcher) strategy (R8-named): cuts the
 * sequence at every char the predicate matches, handing the work on to Guava's Splitter. The kind
 * is the library's merged-class tag.
 */
public final class PredicateStrategy implements SequenceStrategy {
    public final int kind;
    public final CharMatcher predicate;

    public PredicateStrategy(int kind, CharMatcher predicate) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator(SequenceIterable splitter, CharSequence sequence) {
        // The splitter argument is ignored, so its trimming, empty-string omission and limit don't
        // apply, unlike Guava's strategies, which honour them.
        return Splitter.on(predicate).split(sequence).iterator();
    }
}
