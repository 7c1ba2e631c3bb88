package app.persistence.dao;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;

public final class RegulatoryDocumentDao {
    public final j4.s_2 database;
    public final InsertionAdapters insertionAdapter;
    public final SharedStatements sharedStatement;

    public RegulatoryDocumentDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertionAdapters(appDatabase, 7);
        this.sharedStatement = new SharedStatements(appDatabase, 13);
    }

    /**
     * Inserts the whole list inside one c()/q()/k() bracket. q() is reached only if the insertion
     * did not throw, while k() always runs.
     */
    public void insertAll(ArrayList arrayList) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.RegulatoryDocumentDao") : null;
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.E(arrayList);
            this.database.q();
            if (span != null) {
                // OK marks success only; a failed insert finishes the span without it.
                span.setStatus(SpanStatus.OK);
            }
        } finally {
            this.database.k();
            if (span != null) {
                span.finish();
            }
        }
    }
}
