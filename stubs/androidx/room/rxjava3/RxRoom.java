// Stands in for androidx.room.rxjava3.RxRoom of androidx.room:room-rxjava3 2.7.0, which the registry does not
// serve. Only createSingle, the member the DAO implementations call; the work is done by Room's own
// DBUtil.performBlocking, as in the library.
package androidx.room.rxjava3;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function1;

public final class RxRoom {
    private RxRoom() {
    }

    /** Runs block on a pooled connection when subscribed; a null result fails with EmptyResultSetException. */
    public static <T> Single<T> createSingle(RoomDatabase db, boolean isReadOnly, boolean inTransaction,
            Function1<? super SQLiteConnection, ? extends T> block) {
        return Maybe.<T>fromCallable(() -> DBUtil.performBlocking(db, isReadOnly, inTransaction, block))
                .switchIfEmpty(Single.error(new EmptyResultSetException("Query returned empty result set.")));
    }
}
