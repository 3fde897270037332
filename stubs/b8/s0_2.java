package b8;

/** Stand-in for DivKit's div base (DivKit can't be had): what every div model shares, its id. */
public abstract class s0_2 {
    public String id;

    public String getId() {
        return id;
    }
}
