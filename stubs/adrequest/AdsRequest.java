package adrequest;

/** Stand-in for AdMob's ad request (the ad SDK is not rebuilt here): it carries no targeting. */
public final class AdsRequest {

    /** Stand-in for the request's builder. */
    public static final class Builder {
    }

    public AdsRequest(Builder builder) {
    }
}
