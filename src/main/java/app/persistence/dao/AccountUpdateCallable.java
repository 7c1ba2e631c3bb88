/*
 * Runs one update through a shared Room statement held by accountDao, inside a database
 * transaction and, when a Sentry span is active, a child span. The four values given at
 * construction are bound as parameters 1 to 4 in field order, with the date in slot 3. The
 * statement is acquired and bound first, then the transaction runs, and cleanup unwinds in reverse
 * order.
 */
package app.persistence.dao;

import app.converter.DateConverter;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Date;
import java.util.concurrent.Callable;

public final class AccountUpdateCallable implements Callable<kotlin.Unit> {
    public final AccountDao accountDao;
    public final String firstArgument;
    public final String secondArgument;
    public final Date dateArgument;
    public final String fourthArgument;

    public AccountUpdateCallable(AccountDao accountDao, String str, String str2, Date date, String str3) {
        this.accountDao = accountDao;
        this.firstArgument = str;
        this.secondArgument = str2;
        this.dateArgument = date;
        this.fourthArgument = str3;
    }

    @Override // java.util.concurrent.Callable
    public final kotlin.Unit call() {
        // With no active parent span, span stays null and every span step below is skipped.
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AccountDao") : null;
        androidx.room.SharedSQLiteStatement statement = this.accountDao.__upDaepAuthCookieAndAuthNameEnvAndAcce;
        androidx.room.RoomDatabase database = this.accountDao.__db;
        androidx.sqlite.db.SupportSQLiteStatement boundStatement = statement.acquire();
        boundStatement.bindString(1, this.firstArgument);
        boundStatement.bindString(2, this.secondArgument);
        this.accountDao.dateConverter.getClass();
        // The date goes through DateConverter; a null timestamp binds SQL NULL in slot 3 instead
        // of a number.
        Long timestamp = DateConverter.dateToTimestamp(this.dateArgument);
        if (timestamp == null) {
            boundStatement.bindNull(3);
        } else {
            boundStatement.bindLong(3, timestamp.longValue());
        }
        boundStatement.bindString(4, this.fourthArgument);
        // The outer finally returns the statement to the shared pool even if beginTransaction
        // throws. The inner finally ends the transaction, which commits only if
        // setTransactionSuccessful ran.
        try {
            database.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                return kotlin.Unit.INSTANCE;
            } finally {
                database.endTransaction();
                if (span != null) {
                    span.finish();
                }
            }
        } finally {
            statement.release(boundStatement);
        }
    }
}
