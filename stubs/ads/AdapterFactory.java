package ads;

import android.content.Context;

/** Stand-in for the ads SDK's adapter factory (R8-named): makes the loader bundle for a format. */
public interface AdapterFactory {

    LoaderBundle create(AdFormat format, Context context, AdRequestParams params, TaggedCallback callback);
}
