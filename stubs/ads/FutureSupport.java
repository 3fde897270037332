package ads;

/** Stand-in for the ads SDK's futures helper class (R8-named), whose flags AdsCore reads first. */
public final class FutureSupport {
    public static final int FLAGS = 0;
}
