package ads;

/** Stand-in for the ads SDK's config value (R8-named): an int value. */
public final class ConfigValue {
    public final int value;

    public ConfigValue(int value) {
        this.value = value;
    }
}
