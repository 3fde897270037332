package l6;

import java.util.List;

/** Stand-in for a library's list-source interface (an R8-named internal with no public equivalent). */
public final class c_2 {

    /** Gives a list. */
    public interface g_2 {

        List b();
    }
}
