package app.internal;

/** Stand-in for the ads SDK's copy of Guava's CharMatcher (R8-named): tells whether a char matches. */
public interface CharPredicate {

    boolean matches(char c);
}
