package app.internal;

/** Stand-in for the ads SDK's one-argument consumer interface (R8-named). */
public interface ValueConsumer {

    void accept(Object value);
}
