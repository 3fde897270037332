package ads;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Stand-in for the ads SDK's copy of Guava's list-combining future (R8-named): the list of the
 * inputs' values, in order. When all must succeed it fails with the first failure (Guava's
 * allAsList); otherwise a failed input gives null (Guava's successfulAsList).
 */
public final class CombinedFuture extends BaseFuture {

    public CombinedFuture(boolean allMustSucceed, List futures) {
        List<ListenableFuture<Object>> inputs = futures;
        follow(allMustSucceed ? Futures.allAsList(inputs) : Futures.successfulAsList(inputs));
    }
}
