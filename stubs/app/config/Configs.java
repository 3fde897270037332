package app.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Play services ads flag registry: the settings stored for this process. */
public final class Configs {

    public static final Configs current = new Configs();

    /** Stored setting values by key. */
    public final Map<Object, Object> store = new ConcurrentHashMap<>();
}
