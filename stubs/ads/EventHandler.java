package ads;

/** Stand-in for the ads SDK's JavaScript event handler type (R8-named). */
public interface EventHandler {
}
