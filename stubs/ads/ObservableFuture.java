package ads;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for the ads SDK's copy of Guava's ListenableFuture (R8-named); it is Guava's. */
public interface ObservableFuture extends ListenableFuture<Object> {
}
