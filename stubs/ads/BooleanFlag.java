package ads;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for an ads SDK internal flag (the SDK can't be had): a setting, off until set. */
public final class BooleanFlag {
    public static final AtomicReference<Object> setting = new AtomicReference<>(Boolean.FALSE);

    private BooleanFlag() {
    }
}
