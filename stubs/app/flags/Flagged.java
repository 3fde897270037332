package app.flags;

/** Stand-in for a DivKit object carrying switchable flags. */
public class Flagged {

    /** The flags; locked before they are changed. */
    public static class Flags {
        public boolean enabled;
        public boolean locked;

        public void lock() {
            locked = true;
        }
    }

    public final Flags flags = new Flags();
}
