package ads;

/** Stand-in for the ads SDK's ad-loaded callback (R8-named); ads are not rebuilt, so it holds nothing. */
public final class AdLoadCallback {
}
