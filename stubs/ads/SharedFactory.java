package ads;

/** Stand-in for the ads SDK's shared factory object (R8-named); ads are not rebuilt. */
public final class SharedFactory {
}
