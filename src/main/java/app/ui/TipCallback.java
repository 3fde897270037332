/*
 * Stores a target and a Serializable argument, and on invoke passes both with the delivered value
 * to um.Y, cast to n8_2.a_2, xp0 and n8_2; a value of another type throws ClassCastException.
 */
package app.ui;

import com.yandex.mobile.ads.impl.m70;
import com.yandex.mobile.ads.impl.n8_2;
import com.yandex.mobile.ads.impl.um;
import com.yandex.mobile.ads.impl.xp0;

import java.io.Serializable;

public final class TipCallback implements m70.a_2 {
    public final Object target;
	public final Serializable arguments;

	public TipCallback(final Object target, final Serializable arguments) {
        this.target = target;
		this.arguments = arguments;
	}

    @Override
    public final void invoke(final Object value) {
        um.Y((n8_2.a_2) this.target, (xp0) this.arguments, (n8_2) value);
	}
}
