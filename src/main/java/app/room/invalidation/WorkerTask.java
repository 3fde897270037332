/*
 * Runs one of four jobs on target, chosen by kind when run() is called. Kinds 1 and 2 pass target
 * to a static method of its class, and any other kind except 0 calls a() on it.
 */
package app.room.invalidation;

import com.yandex.mobile.ads.impl.ln0;
import com.yandex.mobile.ads.impl.z2_2;

import kotlin.jvm.internal.Intrinsics;

public final class WorkerTask implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * target is the object the chosen job runs on.
     */
    public WorkerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                u_2 source = (u_2) this.target;
                Intrinsics.checkNotNullParameter(source, "this$0");
                source.getClass();
                throw null;
            }

            case 1:
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) this.target);
            break;

            case 2:
                ln0.d((ln0) this.target);
                break;

            // Kind 3 or kind -1 both land here, so target must be a z2_2.
            default:
                ((z2_2) this.target).a();
            break;
        }
    }
}
