package ads;

/** Stand-in for the ads SDK's ad format enum (R8-named): the one format AdsCore names. */
public enum AdFormat {
    AppOpen
}
