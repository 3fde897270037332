package deps;

/** Stand-in for a library's lazily resolved value reference (R8-named). */
public interface ValueRef {

    Object resolve();
}
