package app.internal;

/** Stand-in for the Play services ads signal listener: keeps where the last signal came from. */
public class Listener {

    /** 2 for a fetched answer, 3 for one served from the cache. */
    public static int sourceKind;
}
