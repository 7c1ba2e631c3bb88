/*
 * Runs one two-argument SQL update through a shared statement held by an AccountDao, inside a Room
 * transaction, and returns kotlin.Unit. When Sentry has an active span, the work is timed in a
 * child span that is marked OK only on success. The switch has only a default branch, so every
 * kind value takes the same path.
 */
package app.persistence.dao;


import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;


import java.util.concurrent.Callable;

/**
 * A Callable whose work is chosen by kind. owner, first and second are cast to different types in
 * each branch (the SDK lookup merged into it is in LibraryCallable).
 */
public final class DatabaseCallable implements Callable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * Takes the kind last, after the owner and the two strings that go to placeholders 1 and 2.
     */
    public DatabaseCallable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default:
                ISpan span = Sentry.getSpan();
                ISpan childSpan = span != null ? span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AccountDao") : null;
                AccountDao accountDatabase = (AccountDao) this.owner;
                androidx.room.SharedSQLiteStatement sharedStatement = accountDatabase.__upDaepAuthRoleAndAuthCookieAndAccessLe;
                androidx.room.RoomDatabase roomDatabase = accountDatabase.__db;
                // The acquired statement is handed back in the outer finally, so it returns to the
                // shared statement even when the transaction throws.
                androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindString(1, (String) this.first);
                statement.bindString(2, (String) this.second);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // If executeUpdateDelete throws, this is skipped, so endTransaction rolls
                        // the change back and the span finishes without an OK status.
                        roomDatabase.setTransactionSuccessful();
                        if (childSpan != null) {
                            childSpan.setStatus(SpanStatus.OK);
                        }
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                        if (childSpan != null) {
                            childSpan.finish();
                        }
                    }
                } finally {
                    sharedStatement.release(statement);
                }
        }
    }
}
