package ads;

/** Stand-in for the ads SDK's adapter loader (R8-named): holds its options, among them the limit. */
public class AdapterLoader {
    public final Options options;

    public AdapterLoader(int limit) {
        this.options = new Options(limit);
    }

    public static final class Options {
        public final int limit;

        Options(int limit) {
            this.limit = limit;
        }
    }
}
