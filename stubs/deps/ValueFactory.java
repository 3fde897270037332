package deps;

/** Stand-in for a library's value extractor interface (R8-named): gives the value behind a reference. */
public interface ValueFactory {

    Object extractValue(ValueRef ref);
}
