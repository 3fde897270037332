package app.ads;

/** Stand-in for the ads SDK's base of its option holders (an R8-named library class). */
public class OptionsBase {
}
