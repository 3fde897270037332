package ads;

/** Stand-in for the ads SDK's session-closed callback (R8-named). */
public interface SessionCallback {

    void onSessionClosed(Object session);
}
