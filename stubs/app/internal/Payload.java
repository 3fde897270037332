package app.internal;

/** Stand-in for the ads SDK's payload type that SequenceIterable.accept takes (R8-named). */
public interface Payload {
}
