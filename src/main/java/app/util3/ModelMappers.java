/*
 * Converts scans between the domain Scan and the database DBScan in both directions. Dates become
 * epoch milliseconds and back, an absent revision protocol is stored as -1, the capture's upload
 * state is stored as a number, and mode settings are kept as names. Reading back needs the caller
 * to pass in captures, patient and equipment, which are used as given rather than rebuilt here.
 */
package app.util3;

import animation.FieldHelper;

import app.capture.Scan;
import app.capture.ScanCapture;
import app.capture.ScanModeConfig;
import app.capture.UploadStep;
import app.db.DBScan;
import app.db.DBScanCapture;
import app.db.DBScanConfig;
import app.db.ProductTypeRegistry;
import app.equipment.Equipment;
import app.model.Patient;
import resources.cache.UnreachableBranchException;

import java.util.ArrayList;
import java.util.Date;

public abstract class ModelMappers {
    // Domain model -> database entity conversion
    public static final DBScan toDatabaseModel(final Scan scan) {
        // The due date must be non-null, while the expiration date stays nullable as a boxed Long.
        final long dueDate = scan.getDueDate().getTime();
        final Date expirationDate = scan.getExpirationDate();
        final Long expirationTime = (expirationDate != null) ? Long.valueOf(expirationDate.getTime()) : null;
        final Integer revisionProtocolId = scan.getRevisionProtocolId();
        final int revisionProtocol = (revisionProtocolId != null) ? revisionProtocolId.intValue() : -1;
        final ScanCapture capture = scan.getCapture();
        // The upload state is stored as its enum ordinal, so reordering those enum constants would
        // change what already stored numbers mean.
        final DBScanCapture dbScanCapture = (capture != null) ? new DBScanCapture(capture.getStartDate().getTime(), capture.getUploadState().ordinal(), capture.getTotalBytes(), capture.getUploadedBytes()) : null;
        // Only the patient's persistence id is stored, and the patient must be non-null.
        final int patientPersistenceId = scan.getPatient().persistenceId;
        final ScanModeConfig scanModeConfig = scan.getScanModeConfig();
        final DBScanConfig dbScanConfig = (scanModeConfig != null) ? new DBScanConfig(scanModeConfig.equipment.name(), FieldHelper.assistanceName(scanModeConfig.assistance)) : null;
        final String type = FieldHelper.typeToString(scan.getType());
        final Integer persistenceId = scan.getPersistenceId();
        final String doctorComment = scan.getDoctorComment();
        final String photosetId = scan.getPhotosetId();
        final long timeoutMillis = scan.getTimeoutMillis();
        final int monitoringProtocolId = scan.getMonitoringProtocolId();
        final Integer currentAlignerNumber = scan.getCurrentAlignerNumber();
        final boolean advancedVideoMode = scan.getAdvancedVideoMode();
        final String patientComment = scan.getPatientComment();
        return new DBScan(persistenceId, patientPersistenceId, doctorComment, dueDate, photosetId, timeoutMillis, monitoringProtocolId, revisionProtocol, expirationTime, currentAlignerNumber, dbScanCapture, dbScanConfig, advancedVideoMode, patientComment, type, scan.getCreatedByPatient(), scan.getScanProcessVersion(), scan.getHasAdapter());
    }

    // Database entity -> domain model conversion
    public static final Scan toDomainModel(final DBScan dbScan, final ArrayList captures, final Patient patient, final Equipment equipment) {
        final Date dueDate = new Date(dbScan.dueDate);
        final Long expirationTime = dbScan.expirationDate;
        Date expirationDate;
        if (expirationTime != null) {
            expirationDate = new Date(expirationTime);
        }
        else {
            expirationDate = null;
        }
        // Reverses the -1 sentinel written by toDatabaseModel; any other value is boxed unchanged.
        final Integer revisionProtocolId = dbScan.revisionProtocolId == -1 ? null : dbScan.revisionProtocolId;
        final DBScanCapture dbScanCapture = dbScan.capture;
        ScanCapture scanCapture;
        // The stored upload-state number is used to look up an entry in
        // ProductTypeRegistry.productTypes, which is then cast to UploadStep.
        if (dbScanCapture != null) {
            // Note the argument order: ScanCapture takes uploadedBytes before totalBytes, while
            // DBScanCapture takes total before uploaded.
            scanCapture = new ScanCapture(new Date(dbScanCapture.startDate), dbScanCapture.uploadedBytes, dbScanCapture.totalBytes, (UploadStep) ProductTypeRegistry.productTypes.get(dbScanCapture.uploadState));
        }
        else {
            scanCapture = null;
        }
        final DBScanConfig config = dbScan.config;
        // A missing config gives a null ScanModeConfig, and the equipment argument is used only
        // when a config exists.
        final ScanModeConfig scanModeConfig = (config != null) ? config.resolve(equipment) : null;
        final int type = FieldHelper.typeFromString(dbScan.type);
        // The fifth argument is always false here, and the captures and patient are the caller's
        // objects, passed on as they are.
        return new Scan(dbScan.persistenceId, dbScan.message, dueDate, dbScan.photosetId, false, expirationDate, dbScan.timeOutMillis, dbScan.monitoringProtocolId, revisionProtocolId, captures, scanCapture, patient, dbScan.currentAlignerNumber, scanModeConfig, dbScan.advanceMode, dbScan.patientComment, type, dbScan.createdByPatient, dbScan.scanProcessVersion, dbScan.hasAdapter);
    }
}
