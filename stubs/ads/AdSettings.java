package ads;

/** Stand-in for the ads SDK's ad settings (R8-named): whether ads run in test mode. */
public final class AdSettings {
    public final boolean testMode;

    public AdSettings(boolean testMode) {
        this.testMode = testMode;
    }
}
