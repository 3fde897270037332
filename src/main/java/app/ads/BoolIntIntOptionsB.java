/*
 * Same shape as BoolIntIntOptionsA: its constructor leaves the flag and both ints unused.
 */
package app.ads;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class BoolIntIntOptionsB extends OptionsBase {
    public BoolIntIntOptionsB(boolean flag, int first, int second) {
    }
}
