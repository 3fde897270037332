package ads;

/** Stand-in for the ads SDK's app-open ad loader type (R8-named); ads are not rebuilt. */
public interface AppOpenLoader {
}
