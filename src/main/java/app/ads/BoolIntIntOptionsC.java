/*
 * OptionsBase subclass; its constructor's flag and two int arguments go unused in the body.
 */
package app.ads;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class BoolIntIntOptionsC extends OptionsBase {
    public BoolIntIntOptionsC(boolean flag, int first, int second) {
    }
}
