/*
 * Runs one of two jobs that each take three objects, chosen by kind. first, second and third are
 * cast to the types the chosen branch expects. The constructor takes kind last.
 */
package app.room.invalidation;

import com.yandex.mobile.ads.impl.cg1;
import com.yandex.mobile.ads.impl.dc0;
import com.yandex.mobile.ads.impl.xf1;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object second;
    public final Object third;
    public final Object first;

    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Kind 0 reads first as the database, second as the query and third as the interceptor
        // program. The null checks run before any other work, so a null value throws first.
        switch (this.kind) {
            case 0: {
                InterceptingDatabase database = (InterceptingDatabase) this.first;
                SupportSQLiteQuery query = (SupportSQLiteQuery) this.second;
                QueryInterceptorProgram program = (QueryInterceptorProgram) this.third;
                Intrinsics.checkNotNullParameter(database, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(program, "$queryInterceptorProgram");
                database.getClass();
                query.getSql();
                throw null;
            }
            // Every other kind passes the three objects, in first, second, third order, to dc0.b.
            default: {
                dc0.b((dc0) this.first, (cg1) this.second, (xf1) this.third);
                return;
            }
        }
    }
}
