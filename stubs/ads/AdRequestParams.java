package ads;

/** Stand-in for the ads SDK's ad request parameters (R8-named); ads are not rebuilt. */
public class AdRequestParams {
}
