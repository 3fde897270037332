package ads;

/** Stand-in for an ads SDK internal (the SDK can't be had): something that refreshes itself. */
public interface Refreshable {

    void refresh();
}
