package app.internal;

import app.ads.SequenceIterable;

import java.util.Iterator;

/** Stand-in for the ads SDK's copy of Guava's Splitter.Strategy (R8-named): how a sequence is cut. */
public interface SequenceStrategy {

    Iterator iterator(SequenceIterable splitter, CharSequence sequence);
}
