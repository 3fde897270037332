package app.internal;

/** Stand-in for the ads SDK's copy of Guava's CharMatcher.none() (R8-named): matches no char. */
public final class DefaultMatcher implements CharPredicate {
    public static final DefaultMatcher INSTANCE = new DefaultMatcher();

    @Override
    public boolean matches(char c) {
        return false;
    }
}
