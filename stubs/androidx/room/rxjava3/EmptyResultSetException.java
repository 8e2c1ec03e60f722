// Stands in for androidx.room.rxjava3.EmptyResultSetException of androidx.room:room-rxjava3 2.7.0 (not served):
// what RxRoom.createSingle fails with when the query finds no row.
package androidx.room.rxjava3;

public final class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
