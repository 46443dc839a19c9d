package androidx.room;

/**
 * Stand-in for androidx.room.EmptyResultSetException of room-rxjava2 (not served in the version
 * the generated DAOs call): thrown by a Single query that finds no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
