package adconfig;

/** The settings of the app's ad units. */
public final class AdUnits {
}
