package y5;

/**
 * Stand-in for DivKit's div patch (DivKit can't be had). CacheDirProvider only checks it before a
 * throw null, so no member is asked for.
 */
public class g_2 {
}
