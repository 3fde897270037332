/*
 * OptionsBase subclass whose constructor takes a flag and two ints and ignores them.
 */
package app.ads;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class BoolIntIntOptionsA extends OptionsBase {
    public BoolIntIntOptionsA(boolean flag, int first, int second) {
    }
}
