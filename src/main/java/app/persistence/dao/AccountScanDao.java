/*
 * Reads account, patient, scan and step rows from a Room database and assembles them into nested
 * records. findPatient runs the patient query inside one transaction. It collects the account keys
 * and patient ids from the rows, then calls loadAccounts and loadScans to fill maps keyed by those
 * ids; loadScans in turn calls loadSteps for the scan ids it finds. The first patient row is then
 * combined with its account and scan lists into a SessionRecord. Each loader queries with an IN
 * clause over the map's keys and hands key sets above 999 to Room's chunked fetch. The static
 * helpers turn stored strings into enum values and throw IllegalArgumentException on any unknown
 * text.
 */
package app.persistence.dao;

import app.db.DBBilling;
import app.db.DBBeforeAfter;
import app.db.DBCapture;
import app.db.DBMatching;
import app.db.DBAccount;
import app.db.DBMessagesInfo;
import app.db.DBMonitoring;
import app.db.DBPatient;
import app.db.DBScan;
import app.db.DBScanCapture;
import app.db.DBScanConfig;
import app.db.DbScanWithSteps;
import app.db.DBStep;
import app.db.DBDSO;
import app.db.DoctorInfo;
import app.db.DBAuth;
import app.db.Practice;
import app.db.Product;
import app.db.SessionRecord;

import android.database.Cursor;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import app.format.StatementBindingHelper;

import app.capture.Anchor;
import app.capture.ProtocolVersion;

import app.model.HealthService;

import app.ui.MediaPlatformAdapter;

import app.converter.PracticeIdsConverter;

import androidx.collection.LongSparseArray;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import app.converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the database and converter instances that the loaders and the static helpers share. Every
 * query method reads through the single database field, so all of them run against the same Room
 * database.
 */
public final class AccountScanDao {
    /**
     * Set once in the constructor. findPatient also uses it for the main-thread assertion and for
     * the transaction that wraps the nested loads.
     */
    public final RoomDatabase database;
    public final PracticeIdsConverter listConverter = PracticeIdsConverter.INSTANCE;
    public final DateConverter dateConverter = DateConverter.INSTANCE;
    /**
     * Exposed through stringListConverterOf. findPatient decodes matching photos with the static
     * MediaPlatformAdapter.fromJson rather than through this instance.
     */
    public final MediaPlatformAdapter stringListConverter = new MediaPlatformAdapter(6);
    public final EntityInsertAdapter accountQuery;
    public final InsertionAdapters scanQuery;
    public final EntityUpdateAdapter stepQuery;
    public final DeleteUpdateStatement patientQuery;

    /**
     * Builds each adapter against the same appDatabase that is stored in database. The insert and
     * update adapters also receive this DAO.
     */
    public AccountScanDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.accountQuery = new EntityInsertAdapter(this, appDatabase, 5);
        this.scanQuery = new InsertionAdapters(appDatabase, 8);
        this.stepQuery = new EntityUpdateAdapter(this, appDatabase, 1);
        new EntityAdapters(appDatabase, 17);
        this.patientQuery = new DeleteUpdateStatement(appDatabase, 14);
    }

    /**
     * Static accessor so callers that hold only a DAO reference can reach its MediaPlatformAdapter
     * instance.
     */
    public static MediaPlatformAdapter stringListConverterOf(AccountScanDao dao) {
        return dao.stringListConverter;
    }

    /**
     * Matches the stored text exactly and is case-sensitive: "Last" gives Anchor.Last, "First"
     * gives Anchor.First, and anything else throws IllegalArgumentException. A null value fails at
     * value.equals with a NullPointerException. The dao argument is not read. findPatient repeats
     * the same mapping inline for aligners_in_order.
     */
    public static Anchor parseAnchor(AccountScanDao dao, String value) {
        Anchor anchor;
        if (!value.equals("Last")) {
            if (!value.equals("First")) {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
            }
            anchor = Anchor.First;
        } else {
            anchor = Anchor.Last;
        }
        return anchor;
    }

    /**
     * Maps by ordinal rather than by name: ordinal 0 gives "Version1" and ordinal 1 gives
     * "Version2", which makes it the inverse of parseScanVersion. Reordering the ProtocolVersion
     * constants would silently change what gets written, and any ordinal beyond 1 throws.
     */
    public static String versionToString(AccountScanDao dao, ProtocolVersion version) {
        int ordinal = version.ordinal();
        String value;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + version);
            }
            value = "Version2";
        } else {
            value = "Version1";
        }
        return value;
    }

    /**
     * Maps "Auto" to 1, "Always" to 2 and "Never" to 3, and throws on any other text. This is the
     * same mapping that findPatient applies inline to teeth_preview_visibility, so the two must
     * change together. A null value throws from the string switch.
     */
    public static int parseVisibility(AccountScanDao dao, String value) {
        // The starting value 2 is the result for "Always", because that case only breaks. For
        // example, "Always" returns 2 and "Never" returns 3.
        int visibility = 2;
        switch (value) {
            case "Auto":
                visibility = 1;
                break;
            case "Never":
                visibility = 3;
                break;
            case "Always":
                break;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
        return visibility;
    }

    /**
     * Instance-style wrapper around the static parseProvider. The dao argument is not read.
     */
    public static HealthService parseProviderOf(AccountScanDao dao, String value) {
        return parseProvider(value);
    }

    /**
     * Static entry point that forwards to the instance loader and fills the given map in place.
     */
    public static void runLoadAccounts(AccountScanDao dao, LongSparseArray accounts) {
        dao.loadAccounts(accounts);
    }

    /**
     * Static entry point that forwards to loadScans. The map's lists are appended to in place.
     */
    public static void runLoadScans(AccountScanDao dao, LongSparseArray scans) {
        dao.loadScans(scans);
    }

    /**
     * Accepts exactly "Version1" or "Version2" and throws on anything else. It is used for the
     * scan, patient and practice scan_process_version columns, so a row with an unknown version
     * aborts the whole load.
     */
    public static ProtocolVersion parseScanVersion(String value) {
        if (!value.equals("Version1")) {
            if (!value.equals("Version2")) {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
            }
            return ProtocolVersion.Version2;
        }
        return ProtocolVersion.Version1;
    }

    /**
     * Accepts exactly "HSE" or "NHS" and throws on anything else. The loaders call it for the
     * monitoring_upfront_product column only when that column is non-null.
     */
    public static HealthService parseProvider(String value) {
        if (!value.equals("HSE")) {
            if (!value.equals("NHS")) {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
            }
            return HealthService.NHS;
        }
        return HealthService.HSE;
    }

    /**
     * Fills a map keyed by account user_id. Each requested key whose row exists gets a DBAccount
     * as its value. An empty map runs no query.
     */
    public final void loadAccounts(LongSparseArray accounts) {
        // Returning early also avoids building an empty "IN ()" clause, which SQLite would reject.
        if (accounts.isEmpty()) {
            return;
        }
        // Large key sets are loaded chunk by chunk
        if (accounts.size() > 999) {
            // Room splits the map into chunks below the SQLite host-parameter limit and calls the
            // callback once per chunk. The false flag marks that each key holds a single DBAccount
            // rather than a list.
            RelationUtil.recursiveFetchLongSparseArray(accounts, false, new PresenterCallback(this, 1));
            return;
        }
        // The columns are read below by position, 0 for user_id through 38 for
        // monitoring_product_name. Adding, removing or reordering a name here shifts every index
        // that follows.
        StringBuilder builder = new StringBuilder(
                "SELECT `user_id`,`profile_id`,`full_name`,`email`,`has_scanbox`,`avatar`,`role_id`,`gw_id`,`practice_ids`,`login_date`,`mfa_enabled`,`mfa_eligible`,`auth_role`,`auth_cookie`,`auth_url`,`auth_name_env`,`auth_auth_url`,`auth_id_token`,`auth_refresh_token`,`auth_logout_endpoint`,`auth_client_id`,`auth_scope`,`auth_token_expiration_date`,`monitoring_start`,`monitoring_end`,`monitoring_resuming_after_pause_date`,`monitoring_image_mode_steps`,`monitoring_hybrid_mode_steps`,`monitoring_make_md`,`monitoring_make_mx`,`monitoring_appliance_md`,`monitoring_appliance_mx`,`monitoring_status`,`monitoring_pause`,`monitoring_is_go_live`,`monitoring_show_due_date`,`monitoring_due_date`,`monitoring_upfront_product`,`monitoring_product_name` FROM `account` WHERE `user_id` IN (");
        int keyCount = accounts.size();
        // Appends one comma-separated "?" per key. For example, 3 keys give "IN (?,?,?)" once the
        // closing parenthesis is added.
        StringUtil.appendPlaceholders(builder, keyCount);
        androidx.room.RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount);
        // SQLite bind positions are 1-based, so the first key goes to position 1.
        int argIndex = 1;
        for (int i = 0; i < accounts.size(); i++) {
            statement.bindLong(argIndex, accounts.keyAt(i));
            argIndex++;
        }
        Cursor cursor = database.query(statement, null);
        try {
            int keyColumn = CursorUtil.getColumnIndex(cursor, "user_id");
            // Returns without filling anything if user_id is absent from the result. Every
            // requested key then keeps the value it already had.
            if (keyColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyColumn);
                // Only keys that the caller put in the map are filled. A requested key with no
                // matching row keeps its existing value, for example the null placeholder that
                // findPatient inserts.
                if (accounts.containsKey(key)) {
                    int userId = cursor.getInt(0);
                    String profileId = cursor.getString(1);
                    String fullName = cursor.getString(2);
                    String email = cursor.getString(3);
                    boolean hasScanbox = cursor.getInt(4) != 0;
                    String avatar = cursor.isNull(5) ? null : cursor.getString(5);
                    int roleId = cursor.getInt(6);
                    String gwId = cursor.isNull(7) ? null : cursor.getString(7);
                    String practiceIdsValue = cursor.getString(8);
                    // practice_ids is stored as a single string and expanded into a List by the
                    // converter.
                    List practiceIds = PracticeIdsConverter.fromString(practiceIdsValue);
                    Long loginTimestamp = cursor.isNull(9) ? null : Long.valueOf(cursor.getLong(9));
                    Date loginDate = DateConverter.fromTimestamp(loginTimestamp);
                    // login_date is required. A null column, or a converter result of null, throws
                    // IllegalStateException and ends the whole load, so no further accounts are
                    // filled.
                    if (loginDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean mfaEnabled = cursor.getInt(10) != 0;
                    boolean mfaEligible = cursor.getInt(11) != 0;
                    String authRole = cursor.getString(12);
                    String authCookie = cursor.isNull(13) ? null : cursor.getString(13);
                    String authUrl = cursor.getString(14);
                    String authNameEnv = cursor.getString(15);
                    String authAuthUrl = cursor.isNull(16) ? null : cursor.getString(16);
                    String authIdToken = cursor.isNull(17) ? null : cursor.getString(17);
                    String authRefreshToken = cursor.isNull(18) ? null : cursor.getString(18);
                    String authLogoutEndpoint = cursor.isNull(19) ? null : cursor.getString(19);
                    String authClientId = cursor.isNull(20) ? null : cursor.getString(20);
                    String authScope = cursor.isNull(21) ? null : cursor.getString(21);
                    // Unlike login_date, a null token expiration is passed on as a null Date.
                    Date authTokenExpirationDate = DateConverter.fromTimestamp(
                            cursor.isNull(22) ? null : Long.valueOf(cursor.getLong(22)));
                    // DBAuth is always built. Its non-null columns are read without null checks,
                    // so it is never null on a DBAccount loaded here.
                    DBAuth auth = new DBAuth(authRole, authCookie, authUrl, authNameEnv, authAuthUrl, authIdToken,
                            authRefreshToken, authLogoutEndpoint, authClientId, authScope, authTokenExpirationDate);
                    DBMonitoring monitoring;
                    // Monitoring is null only when all sixteen monitoring columns are null. A
                    // single non-null column yields a DBMonitoring whose other fields stay null.
                    if (cursor.isNull(23) && cursor.isNull(24) && cursor.isNull(25) && cursor.isNull(26)
                            && cursor.isNull(27) && cursor.isNull(28) && cursor.isNull(29) && cursor.isNull(30)
                            && cursor.isNull(31) && cursor.isNull(32) && cursor.isNull(33) && cursor.isNull(34)
                            && cursor.isNull(35) && cursor.isNull(36) && cursor.isNull(37) && cursor.isNull(38)) {
                        monitoring = null;
                    } else {
                        Long start = cursor.isNull(23) ? null : Long.valueOf(cursor.getLong(23));
                        Long end = cursor.isNull(24) ? null : Long.valueOf(cursor.getLong(24));
                        Long resumingAfterPauseDate = cursor.isNull(25) ? null : Long.valueOf(cursor.getLong(25));
                        String imageModeSteps = cursor.isNull(26) ? null : cursor.getString(26);
                        String hybridModeSteps = cursor.isNull(27) ? null : cursor.getString(27);
                        String makeMd = cursor.isNull(28) ? null : cursor.getString(28);
                        String makeMx = cursor.isNull(29) ? null : cursor.getString(29);
                        String applianceMd = cursor.isNull(30) ? null : cursor.getString(30);
                        String applianceMx = cursor.isNull(31) ? null : cursor.getString(31);
                        String status = cursor.isNull(32) ? null : cursor.getString(32);
                        Long pause = cursor.isNull(33) ? null : Long.valueOf(cursor.getLong(33));
                        // Once any monitoring column is set, these two flags are read as non-zero
                        // integers without a null check.
                        boolean isGoLive = cursor.getInt(34) != 0;
                        boolean showDueDate = cursor.getInt(35) != 0;
                        Long dueDate = cursor.isNull(36) ? null : Long.valueOf(cursor.getLong(36));
                        // The upfront product text goes through parseProvider, so any value other
                        // than "HSE" or "NHS" throws.
                        HealthService upfrontProduct = cursor.isNull(37) ? null : parseProvider(cursor.getString(37));
                        Product product;
                        // Product is created only from a non-null product_name. It is the only
                        // monitoring field that is wrapped in its own object.
                        if (!cursor.isNull(38)) {
                            String productName = cursor.getString(38);
                            product = new Product(productName);
                        } else {
                            product = null;
                        }
                        monitoring = new DBMonitoring(start, end, resumingAfterPauseDate, imageModeSteps,
                                hybridModeSteps, makeMd, makeMx, applianceMd, applianceMx, status, pause, isGoLive,
                                product, showDueDate, dueDate, upfrontProduct);
                    }
                    // Overwrites the caller's placeholder under the same key with the fully built
                    // account.
                    accounts.put(key, new DBAccount(userId, profileId, fullName, email, hasScanbox, auth, monitoring,
                            avatar, roleId, gwId, practiceIds, loginDate, mfaEnabled, mfaEligible));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills a map keyed by patient_persistence_id whose values are lists. Each scan row for a
     * requested patient is appended as a DbScanWithSteps that carries its steps. The cursor is
     * walked twice: the first pass collects scan ids so the steps can be loaded in one batch, and
     * the second pass builds the scans.
     */
    public final void loadScans(LongSparseArray scans) {
        if (scans.isEmpty()) {
            return;
        }
        // Large key sets are loaded chunk by chunk
        if (scans.size() > 999) {
            // The true flag tells Room that each key holds a list, which matches the ArrayList
            // values appended to below.
            RelationUtil.recursiveFetchLongSparseArray(scans, true, new PresenterCallback(this, 0));
            return;
        }
        // Columns are read by position, 0 for persistence_id through 21 for config_assistance, so
        // this list and the index reads must stay aligned.
        StringBuilder builder = new StringBuilder(
                "SELECT `persistence_id`,`patient_persistence_id`,`message`,`due_date`,`photoset_id`,`time_out_millis`,`monitoring_protocol_id`,`revision_protocol_id`,`expiration_date`,`current_aligner_number`,`advanced_mode`,`patient_comment`,`type`,`created_by_patient`,`scan_process_version`,`has_adapter`,`capture_start_date`,`capture_upload_state`,`capture_total_bytes`,`capture_uploaded_bytes`,`config_equipment`,`config_assistance` FROM `scan` WHERE `patient_persistence_id` IN (");
        int keyCount = scans.size();
        StringUtil.appendPlaceholders(builder, keyCount);
        androidx.room.RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount);
        int argIndex = 1;
        for (int i = 0; i < scans.size(); i++) {
            statement.bindLong(argIndex, scans.keyAt(i));
            argIndex++;
        }
        // Unlike loadAccounts and loadSteps, this query goes through DBUtil.query with maySync
        // set.
        Cursor cursor = DBUtil.query(database, statement, true);
        try {
            // If patient_persistence_id is missing from the result, the method returns and leaves
            // every list unchanged.
            int keyColumn = CursorUtil.getColumnIndex(cursor, "patient_persistence_id");
            if (keyColumn == -1) {
                return;
            }
            // Maps each scan persistence_id to an empty list that loadSteps then fills.
            LongSparseArray stepsByScan = new LongSparseArray();
            while (cursor.moveToNext()) {
                Long scanId;
                // A scan row with a null persistence_id gets no entry and later receives a fresh
                // empty step list.
                if (cursor.isNull(0)) {
                    scanId = null;
                } else {
                    scanId = cursor.getLong(0);
                }
                // The containsKey check keeps the first list when an id appears again, so the id
                // is not replaced with an empty list.
                if (scanId != null && !stepsByScan.containsKey(scanId.longValue())) {
                    stepsByScan.put(scanId.longValue(), new ArrayList<>());
                }
            }
            // Rewinds to before the first row so the second loop below sees every row again.
            cursor.moveToPosition(-1);
            // Steps are loaded before any scan object is built, so the lists attached below
            // already hold their DBStep rows.
            loadSteps(stepsByScan);
            while (cursor.moveToNext()) {
                // A null list means this patient key was not requested, and the row is skipped.
                ArrayList list = (ArrayList) scans.get(cursor.getLong(keyColumn));
                if (list != null) {
                    Integer persistenceId = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                    int patientPersistenceId = cursor.getInt(1);
                    String message = cursor.isNull(2) ? null : cursor.getString(2);
                    long dueDate = cursor.getLong(3);
                    String photosetId = cursor.isNull(4) ? null : cursor.getString(4);
                    long timeOutMillis = cursor.getLong(5);
                    int monitoringProtocolId = cursor.getInt(6);
                    int revisionProtocolId = cursor.getInt(7);
                    Long expirationDate = cursor.isNull(8) ? null : Long.valueOf(cursor.getLong(8));
                    Integer currentAlignerNumber = cursor.isNull(9) ? null : Integer.valueOf(cursor.getInt(9));
                    boolean advancedMode = cursor.getInt(10) != 0;
                    String patientComment = cursor.isNull(11) ? null : cursor.getString(11);
                    String type = cursor.getString(12);
                    boolean createdByPatient = cursor.getInt(13) != 0;
                    // scan_process_version is required. A null or unknown value throws and stops
                    // the load.
                    ProtocolVersion scanProcessVersion = parseScanVersion(cursor.getString(14));
                    boolean hasAdapter = cursor.getInt(15) != 0;
                    DBScanCapture capture;
                    // Capture is null only when all four capture columns are null. Otherwise the
                    // start date, upload state and uploaded bytes are read without null checks,
                    // and only total bytes may stay null.
                    if (cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19)) {
                        capture = null;
                    } else {
                        long startDate = cursor.getLong(16);
                        int uploadState = cursor.getInt(17);
                        Long totalBytes = cursor.isNull(18) ? null : Long.valueOf(cursor.getLong(18));
                        long uploadedBytes = cursor.getLong(19);
                        capture = new DBScanCapture(startDate, uploadState, totalBytes, uploadedBytes);
                    }
                    DBScanConfig config;
                    // Config is null only when both columns are null. Otherwise both are read as
                    // strings.
                    if (cursor.isNull(20) && cursor.isNull(21)) {
                        config = null;
                    } else {
                        String equipment = cursor.getString(20);
                        String assistance = cursor.getString(21);
                        config = new DBScanConfig(equipment, assistance);
                    }
                    DBScan dbScan = new DBScan(persistenceId, patientPersistenceId, message, dueDate, photosetId,
                            timeOutMillis, monitoringProtocolId, revisionProtocolId, expirationDate,
                            currentAlignerNumber, capture, config, advancedMode, patientComment, type,
                            createdByPatient, scanProcessVersion, hasAdapter);
                    Long scanId;
                    if (cursor.isNull(0)) {
                        scanId = null;
                    } else {
                        scanId = cursor.getLong(0);
                    }
                    // A scan with an id shares the list that loadSteps filled. A scan without an
                    // id gets a new empty list.
                    ArrayList steps = scanId != null ? (ArrayList) stepsByScan.get(scanId.longValue()) : new ArrayList<>();
                    DbScanWithSteps dbScanWithSteps = new DbScanWithSteps();
                    dbScanWithSteps.dbScan = dbScan;
                    dbScanWithSteps.dbSteps = steps;
                    // Appends to the caller's list, so repeated calls with the same map accumulate
                    // scans rather than replacing them.
                    list.add(dbScanWithSteps);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Appends DBStep rows to the list stored under their scan_persistence_id. Rows whose key is
     * not in the map are ignored, and an empty map runs no query.
     */
    public final void loadSteps(LongSparseArray steps) {
        // Returning early skips the query and avoids an empty IN clause.
        if (steps.isEmpty()) {
            return;
        }
        // Large key sets are loaded chunk by chunk
        if (steps.size() > 999) {
            // The true flag matches the list values that steps are appended to.
            RelationUtil.recursiveFetchLongSparseArray(steps, true, new PresenterCallback(this, 2));
            return;
        }
        // Columns are read by position, 0 for persistence_id through 11 for
        // capture_metadata_file_path, so this list and the index reads must stay aligned.
        StringBuilder builder = new StringBuilder(
                "SELECT `persistence_id`,`scan_persistence_id`,`name`,`step_index`,`mode`,`capture_file_path`,`capture_take_date`,`capture_file_size`,`capture_exifs`,`capture_exifs_array`,`capture_upload_state`,`capture_metadata_file_path` FROM `step` WHERE `scan_persistence_id` IN (");
        int keyCount = steps.size();
        StringUtil.appendPlaceholders(builder, keyCount);
        androidx.room.RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount);
        int argIndex = 1;
        for (int i = 0; i < steps.size(); i++) {
            statement.bindLong(argIndex, steps.keyAt(i));
            argIndex++;
        }
        Cursor cursor = database.query(statement, null);
        try {
            int keyColumn = CursorUtil.getColumnIndex(cursor, "scan_persistence_id");
            // If the key column is missing from the result, no lists are filled and the scans keep
            // empty step lists.
            if (keyColumn == -1) {
                return;
            }
            // There is no ORDER BY, so steps arrive in whatever order SQLite returns them.
            // step_index is only carried on each DBStep and is not used for sorting here.
            while (cursor.moveToNext()) {
                // Looks up the list for this row's scan. Rows for scans that were not requested
                // give null and are skipped.
                ArrayList list = (ArrayList) steps.get(cursor.getLong(keyColumn));
                if (list != null) {
                    Integer persistenceId = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                    int scanPersistenceId = cursor.getInt(1);
                    String name = cursor.getString(2);
                    int stepIndex = cursor.getInt(3);
                    String mode = cursor.getString(4);
                    DBCapture capture;
                    // DBCapture is absent only when all seven capture columns are null. Otherwise
                    // file path, take date, file size and upload state are read without null
                    // checks.
                    if (cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7) && cursor.isNull(8) && cursor.isNull(9)
                            && cursor.isNull(10) && cursor.isNull(11)) {
                        capture = null;
                    } else {
                        String filePath = cursor.getString(5);
                        long takeDate = cursor.getLong(6);
                        long fileSize = cursor.getLong(7);
                        String exifs = cursor.isNull(8) ? null : cursor.getString(8);
                        String exifsArray = cursor.isNull(9) ? null : cursor.getString(9);
                        int uploadState = cursor.getInt(10);
                        String metadataFilePath = cursor.isNull(11) ? null : cursor.getString(11);
                        capture = new DBCapture(filePath, takeDate, fileSize, exifs, exifsArray, uploadState,
                                metadataFilePath);
                    }
                    // Each row is appended to the shared list object that loadScans later attaches
                    // to its DbScanWithSteps.
                    list.add(new DBStep(persistenceId, scanPersistenceId, name, stepIndex, mode, capture));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Loads the patient row for this user and account, together with its DBAccount, its scans and
     * each scan's steps. Returns null when no patient row matches. Must not be called on the main
     * thread.
     */
    public final SessionRecord findPatient(int userId, int accountId) {
        // A Sentry child span is opened only if a span is already active. Otherwise span stays
        // null, and each later use checks for null.
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.ScanAndStepsDao");
        } else {
            span = null;
        }
        // The patient columns are selected with patient.*, so below they are found by name rather
        // than by fixed position.
        androidx.room.RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT patient.* FROM patient where patient.user_id = ? AND patient.account_persistence_id = ?", 2);
        statement.bindLong(1, userId);
        statement.bindLong(2, accountId);
        RoomDatabase roomDatabase = database;
        // Throws if called on the main thread, before any transaction has been opened.
        roomDatabase.assertNotMainThread();
        // One transaction covers the patient query and the account, scan and step queries that
        // loadAccounts and loadScans run, so they all read the same database state.
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, statement, true);
            try {
                // Unlike the loaders, which return quietly when a key column is missing, these
                // lookups throw IllegalArgumentException if any named column is absent.
                int persistenceIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "persistence_id");
                int userIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                int idCol = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int profileIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
                int firstNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
                int lastNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                int fullNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "full_name");
                int emailCol = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                int accountPersistenceIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                int avatarCol = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                int isMatchingAuthorizedCol = CursorUtil.getColumnIndexOrThrow(cursor, "is_matching_authorized");
                int hasRatedAppCol = CursorUtil.getColumnIndexOrThrow(cursor, "has_rated_app");
                int dontShowTutoCol = CursorUtil.getColumnIndexOrThrow(cursor, "dont_show_tuto");
                int hasLoadedJournalOnceCol = CursorUtil.getColumnIndexOrThrow(cursor, "has_loaded_journal_once");
                int pushNotificationHourCol = CursorUtil.getColumnIndexOrThrow(cursor, "push_notification_hour");
                int journalLastUpdateDateCol = CursorUtil.getColumnIndexOrThrow(cursor, "journal_last_update_date");
                int currentAlignerNumberCol = CursorUtil.getColumnIndexOrThrow(cursor, "current_aligner_number");
                int totalAlignerNumberCol = CursorUtil.getColumnIndexOrThrow(cursor, "total_aligner_number");
                int hasScanboxCol = CursorUtil.getColumnIndexOrThrow(cursor, "has_scanbox");
                int forcePhotoModeCol = CursorUtil.getColumnIndexOrThrow(cursor, "force_photo_mode");
                int appointmentLastUpdateDateCol = CursorUtil.getColumnIndexOrThrow(cursor, "appointment_last_update_date");
                int planningLastUpdateDateCol = CursorUtil.getColumnIndexOrThrow(cursor, "planning_last_update_date");
                int messageLastOpenedDateCol = CursorUtil.getColumnIndexOrThrow(cursor, "message_last_opened_date");
                int photosetLastUpdateDateCol = CursorUtil.getColumnIndexOrThrow(cursor, "photoset_last_update_date");
                int advancedScanModeCol = CursorUtil.getColumnIndexOrThrow(cursor, "advanced_scan_mode");
                int scanProcessVersionCol = CursorUtil.getColumnIndexOrThrow(cursor, "scan_process_version");
                int gwIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "gw_id");
                int onboardingShownCol = CursorUtil.getColumnIndexOrThrow(cursor, "onboarding_shown");
                int forceNextGoCol = CursorUtil.getColumnIndexOrThrow(cursor, "force_next_go");
                int numGuardiansCol = CursorUtil.getColumnIndexOrThrow(cursor, "num_guardians");
                int dateOfBirthCol = CursorUtil.getColumnIndexOrThrow(cursor, "date_of_birth");
                int phoneNumberCol = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
                int lastScanStartedDateCol = CursorUtil.getColumnIndexOrThrow(cursor, "last_scan_started_date");
                int isCandidPracticeCol = CursorUtil.getColumnIndexOrThrow(cursor, "is_candid_practice");
                int notifyEventCol = CursorUtil.getColumnIndexOrThrow(cursor, "notify_event");
                int alignersInOrderCol = CursorUtil.getColumnIndexOrThrow(cursor, "aligners_in_order");
                int teethPreviewVisibilityCol = CursorUtil.getColumnIndexOrThrow(cursor, "teeth_preview_visibility");
                int hasAdapterCol = CursorUtil.getColumnIndexOrThrow(cursor, "has_adapter");
                int monitoringStartCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_start");
                int monitoringEndCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_end");
                int monitoringResumingCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_resuming_after_pause_date");
                int monitoringImageModeStepsCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_image_mode_steps");
                int monitoringHybridModeStepsCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_hybrid_mode_steps");
                int monitoringMakeMdCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_md");
                int monitoringMakeMxCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_mx");
                int monitoringApplianceMdCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_md");
                int monitoringApplianceMxCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_mx");
                int monitoringStatusCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_status");
                int monitoringPauseCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_pause");
                int monitoringIsGoLiveCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_is_go_live");
                int monitoringShowDueDateCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_show_due_date");
                int monitoringDueDateCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_due_date");
                int monitoringUpfrontProductCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_upfront_product");
                int monitoringProductNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_product_name");
                int messageInfoLastUpdateCol = CursorUtil.getColumnIndexOrThrow(cursor, "message_info_last_update");
                int messageInfoUnreadCol = CursorUtil.getColumnIndexOrThrow(cursor, "message_info_unread");
                int matchingLastUpdateDateCol = CursorUtil.getColumnIndexOrThrow(cursor, "matching_last_update_date");
                int matchingPhotosCol = CursorUtil.getColumnIndexOrThrow(cursor, "matching_photos");
                int beforeAfterDateBeforeCol = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_date_before");
                int beforeAfterDateAfterCol = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_date_after");
                int beforeAfterVideoUrlCol = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_video_url");
                int beforeAfterAfterUrlCol = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_after_url");
                int beforeAfterBeforeUrlCol = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_before_url");
                int doctorUserIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_user_id");
                int doctorFirstNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_first_name");
                int doctorLastNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_last_name");
                int doctorFullNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_full_name");
                int doctorDsoIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_dso_id");
                int doctorDirectMessagingCol = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_has_allowed_direct_messaging");
                int configEquipmentCol = CursorUtil.getColumnIndexOrThrow(cursor, "config_equipment");
                int configAssistanceCol = CursorUtil.getColumnIndexOrThrow(cursor, "config_assistance");
                int practiceIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "practice_id");
                int practiceNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "practice_name");
                int practiceAddressCol = CursorUtil.getColumnIndexOrThrow(cursor, "practice_address");
                int practiceZipCodeCol = CursorUtil.getColumnIndexOrThrow(cursor, "practice_zip_code");
                int practiceCityCol = CursorUtil.getColumnIndexOrThrow(cursor, "practice_city");
                int practiceCountryCol = CursorUtil.getColumnIndexOrThrow(cursor, "practice_country");
                int practicePhoneCol = CursorUtil.getColumnIndexOrThrow(cursor, "practice_phone");
                int practiceEnableAppointmentsCol = CursorUtil.getColumnIndexOrThrow(cursor, "practice_enable_appointments");
                int practiceEnablePaymentsCol = CursorUtil.getColumnIndexOrThrow(cursor, "practice_enable_payments");
                int practiceScanProcessVersionCol = CursorUtil.getColumnIndexOrThrow(cursor, "practice_scan_process_version");
                int practiceDsoNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "practice_dso_name");
                int billingRemainingCol = CursorUtil.getColumnIndexOrThrow(cursor, "billing_remaining");
                int billingRemainingCurrencyCol = CursorUtil.getColumnIndexOrThrow(cursor, "billing_remaining_currency");
                int billingCurrentCol = CursorUtil.getColumnIndexOrThrow(cursor, "billing_current");
                int billingCurrentCurrencyCol = CursorUtil.getColumnIndexOrThrow(cursor, "billing_current_currency");
                // These maps collect keys from every patient row. Accounts start with null
                // placeholders and scans start with empty lists, and the loaders fill them in
                // place.
                LongSparseArray accounts = new LongSparseArray();
                LongSparseArray scans = new LongSparseArray();
                while (cursor.moveToNext()) {
                    // Each row's account id is registered, although only the first row is turned
                    // into a record below.
                    accounts.put(cursor.getLong(accountPersistenceIdCol), null);
                    Long patientId;
                    if (cursor.isNull(persistenceIdCol)) {
                        patientId = null;
                    } else {
                        patientId = cursor.getLong(persistenceIdCol);
                    }
                    // Null patient ids are skipped, and an id that is already present keeps its
                    // existing list.
                    if (patientId != null && !scans.containsKey(patientId.longValue())) {
                        scans.put(patientId.longValue(), new ArrayList<>());
                    }
                }
                // Rewinds so the key-collection pass does not disturb the read of the first row
                // below.
                cursor.moveToPosition(-1);
                // loadAccounts fills the account placeholders, and loadScans fills the scan lists,
                // loading steps along the way, before the record is built.
                loadAccounts(accounts);
                loadScans(scans);
                SessionRecord sessionRecord;
                // Only the first patient row is used. With no rows, the result is null, yet the
                // transaction is still marked successful and the span is still set to OK.
                if (!cursor.moveToFirst()) {
                    sessionRecord = null;
                } else {
                    Integer persistenceId = cursor.isNull(persistenceIdCol) ? null : Integer.valueOf(cursor.getInt(persistenceIdCol));
                    int patientUserId = cursor.getInt(userIdCol);
                    int id = cursor.getInt(idCol);
                    String profileId = cursor.getString(profileIdCol);
                    String firstName = cursor.getString(firstNameCol);
                    String lastName = cursor.getString(lastNameCol);
                    String fullName = cursor.getString(fullNameCol);
                    String email = cursor.getString(emailCol);
                    int accountPersistenceId = cursor.getInt(accountPersistenceIdCol);
                    String avatar = cursor.isNull(avatarCol) ? null : cursor.getString(avatarCol);
                    boolean isMatchingAuthorized = cursor.getInt(isMatchingAuthorizedCol) != 0;
                    boolean hasRatedApp = cursor.getInt(hasRatedAppCol) != 0;
                    boolean dontShowTuto = cursor.getInt(dontShowTutoCol) != 0;
                    boolean hasLoadedJournalOnce = cursor.getInt(hasLoadedJournalOnceCol) != 0;
                    Integer pushNotificationHour = cursor.isNull(pushNotificationHourCol) ? null : Integer.valueOf(cursor.getInt(pushNotificationHourCol));
                    Long journalLastUpdateDate = cursor.isNull(journalLastUpdateDateCol) ? null : Long.valueOf(cursor.getLong(journalLastUpdateDateCol));
                    Integer currentAlignerNumber = cursor.isNull(currentAlignerNumberCol) ? null : Integer.valueOf(cursor.getInt(currentAlignerNumberCol));
                    Integer totalAlignerNumber = cursor.isNull(totalAlignerNumberCol) ? null : Integer.valueOf(cursor.getInt(totalAlignerNumberCol));
                    boolean hasScanbox = cursor.getInt(hasScanboxCol) != 0;
                    boolean forcePhotoMode = cursor.getInt(forcePhotoModeCol) != 0;
                    Long appointmentLastUpdateDate = cursor.isNull(appointmentLastUpdateDateCol) ? null : Long.valueOf(cursor.getLong(appointmentLastUpdateDateCol));
                    Long planningLastUpdateDate = cursor.isNull(planningLastUpdateDateCol) ? null : Long.valueOf(cursor.getLong(planningLastUpdateDateCol));
                    Long messageLastOpenedDate = cursor.isNull(messageLastOpenedDateCol) ? null : Long.valueOf(cursor.getLong(messageLastOpenedDateCol));
                    Long photosetLastUpdateDate = cursor.isNull(photosetLastUpdateDateCol) ? null : Long.valueOf(cursor.getLong(photosetLastUpdateDateCol));
                    boolean advancedScanMode = cursor.getInt(advancedScanModeCol) != 0;
                    // The patient's scan_process_version is required, and an unknown value throws,
                    // as it does in the scan loader.
                    ProtocolVersion scanProcessVersion = parseScanVersion(cursor.getString(scanProcessVersionCol));
                    String gwId = cursor.isNull(gwIdCol) ? null : cursor.getString(gwIdCol);
                    boolean onboardingShown = cursor.getInt(onboardingShownCol) != 0;
                    boolean forceNextGo = cursor.getInt(forceNextGoCol) != 0;
                    int numGuardians = cursor.getInt(numGuardiansCol);
                    Long dateOfBirth = cursor.isNull(dateOfBirthCol) ? null : Long.valueOf(cursor.getLong(dateOfBirthCol));
                    String phoneNumber = cursor.isNull(phoneNumberCol) ? null : cursor.getString(phoneNumberCol);
                    Long lastScanStartedDate = cursor.isNull(lastScanStartedDateCol) ? null : Long.valueOf(cursor.getLong(lastScanStartedDateCol));
                    boolean isCandidPractice = cursor.getInt(isCandidPracticeCol) != 0;
                    boolean notifyEvent = cursor.getInt(notifyEventCol) != 0;
                    Anchor alignersInOrder;
                    // aligners_in_order may be null. When set, it is mapped as in parseAnchor:
                    // "Last" or "First", and anything else throws.
                    if (cursor.isNull(alignersInOrderCol)) {
                        alignersInOrder = null;
                    } else {
                        String anchorValue = cursor.getString(alignersInOrderCol);
                        if (!anchorValue.equals("Last")) {
                            if (!anchorValue.equals("First")) {
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                        .concat(anchorValue));
                            }
                            alignersInOrder = Anchor.First;
                        } else {
                            alignersInOrder = Anchor.Last;
                        }
                    }
                    // teeth_preview_visibility is required and is mapped as in parseVisibility.
                    // For example, "Never" gives 3.
                    String visibilityValue = cursor.getString(teethPreviewVisibilityCol);
                    int teethPreviewVisibility;
                    switch (visibilityValue) {
                        case "Auto":
                            teethPreviewVisibility = 1;
                            break;
                        case "Never":
                            teethPreviewVisibility = 3;
                            break;
                        case "Always":
                            teethPreviewVisibility = 2;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                    .concat(visibilityValue));
                    }
                    boolean hasAdapter = cursor.getInt(hasAdapterCol) != 0;
                    DBMonitoring monitoring;
                    // Monitoring follows the same rule as in loadAccounts: it is null only when
                    // all sixteen columns are null, and a single set column yields an object whose
                    // other fields may be null.
                    if (cursor.isNull(monitoringStartCol) && cursor.isNull(monitoringEndCol)
                            && cursor.isNull(monitoringResumingCol) && cursor.isNull(monitoringImageModeStepsCol)
                            && cursor.isNull(monitoringHybridModeStepsCol) && cursor.isNull(monitoringMakeMdCol)
                            && cursor.isNull(monitoringMakeMxCol) && cursor.isNull(monitoringApplianceMdCol)
                            && cursor.isNull(monitoringApplianceMxCol) && cursor.isNull(monitoringStatusCol)
                            && cursor.isNull(monitoringPauseCol) && cursor.isNull(monitoringIsGoLiveCol)
                            && cursor.isNull(monitoringShowDueDateCol) && cursor.isNull(monitoringDueDateCol)
                            && cursor.isNull(monitoringUpfrontProductCol) && cursor.isNull(monitoringProductNameCol)) {
                        monitoring = null;
                    } else {
                        Long start = cursor.isNull(monitoringStartCol) ? null : Long.valueOf(cursor.getLong(monitoringStartCol));
                        Long end = cursor.isNull(monitoringEndCol) ? null : Long.valueOf(cursor.getLong(monitoringEndCol));
                        Long resumingAfterPauseDate = cursor.isNull(monitoringResumingCol) ? null : Long.valueOf(cursor.getLong(monitoringResumingCol));
                        String imageModeSteps = cursor.isNull(monitoringImageModeStepsCol) ? null : cursor.getString(monitoringImageModeStepsCol);
                        String hybridModeSteps = cursor.isNull(monitoringHybridModeStepsCol) ? null : cursor.getString(monitoringHybridModeStepsCol);
                        String makeMd = cursor.isNull(monitoringMakeMdCol) ? null : cursor.getString(monitoringMakeMdCol);
                        String makeMx = cursor.isNull(monitoringMakeMxCol) ? null : cursor.getString(monitoringMakeMxCol);
                        String applianceMd = cursor.isNull(monitoringApplianceMdCol) ? null : cursor.getString(monitoringApplianceMdCol);
                        String applianceMx = cursor.isNull(monitoringApplianceMxCol) ? null : cursor.getString(monitoringApplianceMxCol);
                        String status = cursor.isNull(monitoringStatusCol) ? null : cursor.getString(monitoringStatusCol);
                        Long pause = cursor.isNull(monitoringPauseCol) ? null : Long.valueOf(cursor.getLong(monitoringPauseCol));
                        boolean isGoLive = cursor.getInt(monitoringIsGoLiveCol) != 0;
                        boolean showDueDate = cursor.getInt(monitoringShowDueDateCol) != 0;
                        Long dueDate;
                        if (cursor.isNull(monitoringDueDateCol)) {
                            dueDate = null;
                        } else {
                            dueDate = cursor.getLong(monitoringDueDateCol);
                        }
                        HealthService upfrontProduct = cursor.isNull(monitoringUpfrontProductCol) ? null : parseProvider(cursor.getString(monitoringUpfrontProductCol));
                        Product product;
                        if (!cursor.isNull(monitoringProductNameCol)) {
                            String productName = cursor.getString(monitoringProductNameCol);
                            product = new Product(productName);
                        } else {
                            product = null;
                        }
                        monitoring = new DBMonitoring(start, end, resumingAfterPauseDate, imageModeSteps,
                                hybridModeSteps, makeMd, makeMx, applianceMd, applianceMx, status, pause, isGoLive,
                                product, showDueDate, dueDate, upfrontProduct);
                    }
                    DBMessagesInfo messagesInfo;
                    // DBMessagesInfo is built when either column is set. Both the last-update time
                    // and the unread count may stay null.
                    if (cursor.isNull(messageInfoLastUpdateCol) && cursor.isNull(messageInfoUnreadCol)) {
                        messagesInfo = null;
                    } else {
                        Long lastUpdate = cursor.isNull(messageInfoLastUpdateCol) ? null : Long.valueOf(cursor.getLong(messageInfoLastUpdateCol));
                        Integer unread = cursor.isNull(messageInfoUnreadCol) ? null : Integer.valueOf(cursor.getInt(messageInfoUnreadCol));
                        messagesInfo = new DBMessagesInfo(lastUpdate, unread);
                    }
                    DBMatching matching;
                    // DBMatching is built when either column is set. The photos JSON text, which
                    // may be null, is handed to MediaPlatformAdapter.fromJson as is.
                    if (cursor.isNull(matchingLastUpdateDateCol) && cursor.isNull(matchingPhotosCol)) {
                        matching = null;
                    } else {
                        Long lastUpdateDate = cursor.isNull(matchingLastUpdateDateCol) ? null : Long.valueOf(cursor.getLong(matchingLastUpdateDateCol));
                        String photosValue = cursor.isNull(matchingPhotosCol) ? null : cursor.getString(matchingPhotosCol);
                        ArrayList photos = MediaPlatformAdapter.fromJson(photosValue);
                        matching = new DBMatching(lastUpdateDate, photos);
                    }
                    DBBeforeAfter beforeAfter;
                    // DBBeforeAfter is null only when all five columns are null. Otherwise each
                    // date and URL is read as nullable.
                    if (cursor.isNull(beforeAfterDateBeforeCol) && cursor.isNull(beforeAfterDateAfterCol)
                            && cursor.isNull(beforeAfterVideoUrlCol) && cursor.isNull(beforeAfterAfterUrlCol)
                            && cursor.isNull(beforeAfterBeforeUrlCol)) {
                        beforeAfter = null;
                    } else {
                        Long dateBefore = cursor.isNull(beforeAfterDateBeforeCol) ? null : Long.valueOf(cursor.getLong(beforeAfterDateBeforeCol));
                        Long dateAfter = cursor.isNull(beforeAfterDateAfterCol) ? null : Long.valueOf(cursor.getLong(beforeAfterDateAfterCol));
                        String videoUrl = cursor.isNull(beforeAfterVideoUrlCol) ? null : cursor.getString(beforeAfterVideoUrlCol);
                        String afterUrl = cursor.isNull(beforeAfterAfterUrlCol) ? null : cursor.getString(beforeAfterAfterUrlCol);
                        String beforeUrl = cursor.isNull(beforeAfterBeforeUrlCol) ? null : cursor.getString(beforeAfterBeforeUrlCol);
                        beforeAfter = new DBBeforeAfter(dateBefore, dateAfter, videoUrl, afterUrl, beforeUrl);
                    }
                    DoctorInfo doctor;
                    // DoctorInfo is built when any of the six doctor columns is set. The
                    // direct-messaging flag is read without a null check.
                    if (cursor.isNull(doctorUserIdCol) && cursor.isNull(doctorFirstNameCol)
                            && cursor.isNull(doctorLastNameCol) && cursor.isNull(doctorFullNameCol)
                            && cursor.isNull(doctorDsoIdCol) && cursor.isNull(doctorDirectMessagingCol)) {
                        doctor = null;
                    } else {
                        Integer doctorUserId = cursor.isNull(doctorUserIdCol) ? null : Integer.valueOf(cursor.getInt(doctorUserIdCol));
                        String doctorFirstName = cursor.isNull(doctorFirstNameCol) ? null : cursor.getString(doctorFirstNameCol);
                        String doctorLastName = cursor.isNull(doctorLastNameCol) ? null : cursor.getString(doctorLastNameCol);
                        String doctorFullName = cursor.isNull(doctorFullNameCol) ? null : cursor.getString(doctorFullNameCol);
                        Integer doctorDsoId = cursor.isNull(doctorDsoIdCol) ? null : Integer.valueOf(cursor.getInt(doctorDsoIdCol));
                        boolean hasAllowedDirectMessaging = cursor.getInt(doctorDirectMessagingCol) != 0;
                        doctor = new DoctorInfo(doctorUserId, doctorFirstName, doctorLastName, doctorFullName,
                                doctorDsoId, hasAllowedDirectMessaging);
                    }
                    DBScanConfig config;
                    // Config is built from both columns whenever either one is set, the same rule
                    // as in loadScans.
                    if (cursor.isNull(configEquipmentCol) && cursor.isNull(configAssistanceCol)) {
                        config = null;
                    } else {
                        String equipment = cursor.getString(configEquipmentCol);
                        String assistance = cursor.getString(configAssistanceCol);
                        config = new DBScanConfig(equipment, assistance);
                    }
                    Practice practice;
                    // Practice is null only when all eleven practice columns are null. Once any
                    // one is set, the two enable flags and the scan version are read without null
                    // checks.
                    if (cursor.isNull(practiceIdCol) && cursor.isNull(practiceNameCol)
                            && cursor.isNull(practiceAddressCol) && cursor.isNull(practiceZipCodeCol)
                            && cursor.isNull(practiceCityCol) && cursor.isNull(practiceCountryCol)
                            && cursor.isNull(practicePhoneCol) && cursor.isNull(practiceEnableAppointmentsCol)
                            && cursor.isNull(practiceEnablePaymentsCol) && cursor.isNull(practiceScanProcessVersionCol)
                            && cursor.isNull(practiceDsoNameCol)) {
                        practice = null;
                    } else {
                        Integer practiceId = cursor.isNull(practiceIdCol) ? null : Integer.valueOf(cursor.getInt(practiceIdCol));
                        String practiceName = cursor.isNull(practiceNameCol) ? null : cursor.getString(practiceNameCol);
                        String practiceAddress = cursor.isNull(practiceAddressCol) ? null : cursor.getString(practiceAddressCol);
                        String practiceZipCode = cursor.isNull(practiceZipCodeCol) ? null : cursor.getString(practiceZipCodeCol);
                        String practiceCity = cursor.isNull(practiceCityCol) ? null : cursor.getString(practiceCityCol);
                        String practiceCountry = cursor.isNull(practiceCountryCol) ? null : cursor.getString(practiceCountryCol);
                        String practicePhone = cursor.isNull(practicePhoneCol) ? null : cursor.getString(practicePhoneCol);
                        boolean enableAppointments = cursor.getInt(practiceEnableAppointmentsCol) != 0;
                        boolean enablePayments = cursor.getInt(practiceEnablePaymentsCol) != 0;
                        // The practice scan version goes through parseScanVersion, so an unknown
                        // value throws here too.
                        ProtocolVersion practiceScanProcessVersion = parseScanVersion(cursor.getString(practiceScanProcessVersionCol));
                        DBDSO dso;
                        // A DBDSO wrapper is created only from a non-null dso name. Otherwise the
                        // practice gets a null DSO.
                        if (!cursor.isNull(practiceDsoNameCol)) {
                            String dsoName = cursor.isNull(practiceDsoNameCol) ? null : cursor.getString(practiceDsoNameCol);
                            dso = new DBDSO(dsoName);
                        } else {
                            dso = null;
                        }
                        practice = new Practice(practiceId, practiceName, practiceAddress, practiceZipCode,
                                practiceCity, practiceCountry, practicePhone, dso, enableAppointments, enablePayments,
                                practiceScanProcessVersion);
                    }
                    DBBilling billing;
                    // DBBilling is built when any of its four columns is set. The amounts are read
                    // as Double and the currencies as String, and each may be null.
                    if (cursor.isNull(billingRemainingCol) && cursor.isNull(billingRemainingCurrencyCol)
                            && cursor.isNull(billingCurrentCol) && cursor.isNull(billingCurrentCurrencyCol)) {
                        billing = null;
                    } else {
                        Double remaining = cursor.isNull(billingRemainingCol) ? null : Double.valueOf(cursor.getDouble(billingRemainingCol));
                        String remainingCurrency = cursor.isNull(billingRemainingCurrencyCol) ? null : cursor.getString(billingRemainingCurrencyCol);
                        Double current = cursor.isNull(billingCurrentCol) ? null : Double.valueOf(cursor.getDouble(billingCurrentCol));
                        String currentCurrency = cursor.isNull(billingCurrentCurrencyCol) ? null : cursor.getString(billingCurrentCurrencyCol);
                        billing = new DBBilling(remaining, remainingCurrency, current, currentCurrency);
                    }
                    DBPatient patient = new DBPatient(persistenceId, patientUserId, id, profileId, firstName, lastName,
                            fullName, email, accountPersistenceId, avatar, isMatchingAuthorized, hasRatedApp,
                            dontShowTuto, hasLoadedJournalOnce, pushNotificationHour, journalLastUpdateDate,
                            currentAlignerNumber, totalAlignerNumber, hasScanbox, monitoring, messagesInfo, matching,
                            beforeAfter, doctor, config, forcePhotoMode, practice, appointmentLastUpdateDate,
                            planningLastUpdateDate, messageLastOpenedDate, photosetLastUpdateDate, advancedScanMode,
                            scanProcessVersion, billing, gwId, onboardingShown, forceNextGo, numGuardians, dateOfBirth,
                            phoneNumber, lastScanStartedDate, isCandidPractice, notifyEvent, alignersInOrder,
                            teethPreviewVisibility, hasAdapter);
                    // This may be null if loadAccounts found no account row for this key and left
                    // the placeholder in place.
                    DBAccount account = (DBAccount) accounts.get(cursor.getLong(accountPersistenceIdCol));
                    Long patientId;
                    if (cursor.isNull(persistenceIdCol)) {
                        patientId = null;
                    } else {
                        patientId = cursor.getLong(persistenceIdCol);
                    }
                    // A patient with a persistence id gets the list that loadScans filled. One
                    // without an id gets a new empty list.
                    ArrayList patientScans = patientId != null ? (ArrayList) scans.get(patientId.longValue()) : new ArrayList<>();
                    sessionRecord = new SessionRecord();
                    sessionRecord.patient = patient;
                    sessionRecord.account = account;
                    sessionRecord.entries = patientScans;
                }
                // Marked successful only on this path. If anything above throws, endTransaction
                // rolls back and the span is finished without a status.
                roomDatabase.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                return sessionRecord;
            } finally {
                // The cursor is closed and the query is released back to Room's pool before the
                // transaction ends.
                cursor.close();
                statement.release();
            }
        } finally {
            // Always ends the transaction, committing only when it was marked successful, and then
            // finishes the span if one was started.
            roomDatabase.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }
}
