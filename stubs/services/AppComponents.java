package services;

import app.support.SharedSettings;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Stand-in for the ads SDK's component registry (R8-named): the one shared settings holder. */
public final class AppComponents {
    public static final AppComponents current = new AppComponents();
    public final Supplier<SharedSettings> settings = Suppliers.memoize(SharedSettings::new);
}
