/*
 * Deprecated interface; expiry, level and enabled are deprecated too, while priority, validity and
 * tags are not.
 */
package app.ads;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface Metadata {
    @Deprecated
    Date getExpiry();

    @Deprecated
    int getLevel();

    int getPriority();

    @Deprecated
    boolean isEnabled();

    boolean isValid();

    Set<String> getTags();
}
