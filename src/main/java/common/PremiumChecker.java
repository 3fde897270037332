package common;

/** The stored premium expiry is only read, by MainActivity at the start. */
public final class PremiumChecker {
}
