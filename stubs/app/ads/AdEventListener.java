package app.ads;

/** Stand-in for the ads SDK's ad event listener type (an R8-named library interface). */
public interface AdEventListener {
}
