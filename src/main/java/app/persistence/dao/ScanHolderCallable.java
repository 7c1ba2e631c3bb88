package app.persistence.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.DBScan;
import app.db.DBStep;
import app.db.DbScanWithSteps;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes a scan together with its steps and returns them as stored, with the row ids that the
 * database gave them. Kind 0 inserts the scan; any other kind updates the stored scan and replaces
 * its steps. The scan and its steps are written in one transaction, whose end tells Room's observers
 * of the write (CoroutinesRoom.execute only picks the transaction dispatcher).
 */
public final class ScanHolderCallable implements Callable<Object> {
    public final AccountScanDao dao;
    public final int kind;
    public final DbScanWithSteps holder;

    public ScanHolderCallable(AccountScanDao dao, int kind, DbScanWithSteps holder) {
        this.dao = dao;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object call() {
        dao.database.beginTransaction();
        try {
            Object result = write();
            dao.database.setTransactionSuccessful();
            return result;
        } finally {
            dao.database.endTransaction();
        }
    }

    private Object write() {
        DBScan scan = holder.dbScan;
        int scanId;
        if (kind == 0) {
            scanId = (int) dao.accountQuery.insertAndReturnId(scan);
            scan = new DBScan(scanId, scan.patientPersistenceId, scan.message, scan.dueDate, scan.photosetId,
                    scan.timeOutMillis, scan.monitoringProtocolId, scan.revisionProtocolId, scan.expirationDate,
                    scan.currentAlignerNumber, scan.capture, scan.config, scan.advanceMode, scan.patientComment,
                    scan.type, scan.createdByPatient, scan.scanProcessVersion, scan.hasAdapter);
        } else {
            dao.stepQuery.handle(scan);
            scanId = scan.persistenceId;
            // The steps are written again below, so the stored ones go first.
            SupportSQLiteStatement delete = dao.patientQuery.acquire();
            delete.bindLong(1, scanId);
            try {
                delete.executeUpdateDelete();
            } finally {
                dao.patientQuery.release(delete);
            }
        }
        // Every step points at the scan; a step that already has an id keeps it.
        List<DBStep> steps = new ArrayList<>(holder.dbSteps.size());
        for (DBStep step : holder.dbSteps) {
            step.setScanPersistenceId(scanId);
            steps.add(step);
        }
        List<Long> ids = dao.scanQuery.insertAndReturnIdsList(steps);
        List<DBStep> stored = new ArrayList<>(steps.size());
        for (int i = 0; i < steps.size(); i++) {
            DBStep step = steps.get(i);
            stored.add(new DBStep(ids.get(i).intValue(), scanId, step.getName(), step.getIndex(), step.getMode(),
                    step.getDbCapture()));
        }
        DbScanWithSteps result = new DbScanWithSteps();
        result.dbScan = scan;
        result.dbSteps = stored;
        return result;
    }
}
