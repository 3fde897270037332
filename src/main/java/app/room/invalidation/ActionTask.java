/*
 * Runs one of two jobs on a single target object, chosen by kind when run() is called; target must
 * have the type that kind's branch casts it to.
 */
package app.room.invalidation;

import kotlin.jvm.internal.Intrinsics;

public final class ActionTask implements Runnable {

    public final Object target;
    public final int kind;

    public ActionTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the default branch, so kind 1 and kind 7 behave the same.
        switch (this.kind) {
            case 0: {
                InterceptingDatabase database = (InterceptingDatabase) this.target;
                Intrinsics.checkNotNullParameter(database, "this$0");
                database.getClass();
                throw null;
            }

            default: {
                com.yandex.mobile.ads.banner.d_2.c((com.yandex.mobile.ads.banner.d_2) this.target);
                return;
            }
        }
    }
}
