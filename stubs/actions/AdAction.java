package actions;

/** Stand-in for DivKit's div action (DivKit can't be had): the type of action it is. */
public class AdAction {
    public final String type;

    public AdAction(String type) {
        this.type = type;
    }
}
