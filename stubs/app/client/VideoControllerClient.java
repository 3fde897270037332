package app.client;

/** Stand-in for the ads SDK's video controller client (an R8-named library interface). */
public interface VideoControllerClient {
}
