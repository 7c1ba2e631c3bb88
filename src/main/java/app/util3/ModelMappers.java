package app.util3;

import animation.FieldHelper;

import app.cache.CacheKey;
import app.capture.Scan;
import app.capture.ScanCapture;
import app.capture.ScanModeConfig;
import app.capture.UploadStep;
import app.db.DbScan;
import app.db.DbScanCapture;
import app.db.DbScanConfig;
import app.db.ProductTypeRegistry;
import app.dispatch6.KeySource;
import app.equipment.Equipment;
import app.keys.FragmentKeySource;
import app.keys.PathKeySource;
import app.model.Patient;
import resources.cache.UnreachableBranchException;

import java.util.ArrayList;
import java.util.Date;

public abstract class ModelMappers {
    /**
     * Path sources join base and path with no separator added. Fragment sources join with '#', so
     * "a" and "b" give "a#b". Any other source type throws.
     */
    public static CacheKey toKeyString(final KeySource source) {
        if (source instanceof PathKeySource) {
            return new CacheKey(((PathKeySource)source).base.concat(((PathKeySource)source).path));
        }
        if (source instanceof FragmentKeySource) {
            return new CacheKey(((FragmentKeySource)source).base + "#" + ((FragmentKeySource)source).fragment);
        }
        throw new UnreachableBranchException(false);
    }

    // Domain model -> database entity conversion
    public static final DbScan toDatabaseModel(final Scan scan) {
        final long dueDate = scan.dueDate.getTime();
        final Date expirationDate = scan.expirationDate;
        final Long expirationTime = (expirationDate != null) ? Long.valueOf(expirationDate.getTime()) : null;
        final Integer revisionProtocolId = scan.revisionProtocolId;
        final int revisionProtocol = (revisionProtocolId != null) ? revisionProtocolId.intValue() : -1;
        final ScanCapture capture = scan.capture;
        final DbScanCapture dbScanCapture = (capture != null) ? new DbScanCapture(capture.startDate.getTime(), capture.uploadState.ordinal(), capture.totalBytes, capture.uploadedBytes) : null;
        final int patientPersistenceId = scan.patient.persistenceId;
        final ScanModeConfig scanModeConfig = scan.scanModeConfig;
        // Equipment is stored by its enum name(), so renaming a constant changes what is written.
        final DbScanConfig dbScanConfig = (scanModeConfig != null) ? new DbScanConfig(scanModeConfig.equipment.name(), FieldHelper.assistanceToString(scanModeConfig.assistance)) : null;
        final String type = FieldHelper.typeToString(scan.type);
        final Integer persistenceId = scan.persistenceId;
        final String doctorComment = scan.doctorComment;
        final String photosetId = scan.photosetId;
        final long timeoutMillis = scan.timeoutMillis;
        final int monitoringProtocolId = scan.monitoringProtocolId;
        final Integer currentAlignerNumber = scan.currentAlignerNumber;
        final boolean advancedVideoMode = scan.advancedVideoMode;
        final String patientComment = scan.patientComment;
        return new DbScan(persistenceId, patientPersistenceId, doctorComment, dueDate, photosetId, timeoutMillis, monitoringProtocolId, revisionProtocol, expirationTime, currentAlignerNumber, dbScanCapture, dbScanConfig, advancedVideoMode, patientComment, type, scan.createdByPatient, scan.scanProcessVersion, scan.hasAdapter);
    }

    // Database entity -> domain model conversion
    public static final Scan toDomainModel(final DbScan dbScan, final ArrayList captures, final Patient patient, final Equipment equipment) {
        final Date dueDate = new Date(dbScan.dueDate);
        final Long expirationTime = dbScan.expirationDate;
        Date expirationDate;
        if (expirationTime != null) {
            expirationDate = new Date(expirationTime);
        }
        else {
            expirationDate = null;
        }
        final Integer revisionProtocolId = dbScan.revisionProtocolId;
        final DbScanCapture dbScanCapture = dbScan.capture;
        ScanCapture scanCapture;
        if (dbScanCapture != null) {
            // Note the argument order: ScanCapture takes uploadedBytes before totalBytes, while
            // DbScanCapture takes total before uploaded.
            scanCapture = new ScanCapture(new Date(dbScanCapture.startDate), dbScanCapture.uploadedBytes, dbScanCapture.totalBytes, (UploadStep) ProductTypeRegistry.productTypes.get(dbScanCapture.uploadState));
        }
        else {
            scanCapture = null;
        }
        final DbScanConfig config = dbScan.config;
        // A stored config is resolved against the equipment passed in. No config gives null.
        final ScanModeConfig scanModeConfig = (config != null) ? config.resolve(equipment) : null;
        final int type = FieldHelper.typeFromString(dbScan.type);
        return new Scan(dbScan.persistenceId, dbScan.message, dueDate, dbScan.photosetId, false, expirationDate, dbScan.timeOutMillis, dbScan.monitoringProtocolId, revisionProtocolId, captures, scanCapture, patient, dbScan.currentAlignerNumber, scanModeConfig, dbScan.advanceMode, dbScan.patientComment, type, dbScan.createdByPatient, dbScan.scanProcessVersion, dbScan.hasAdapter);
    }
}
