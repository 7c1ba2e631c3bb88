/*
 * Runs Room queries that join patients with their accounts and maps each cursor row into the app's
 * persistence objects, returning them as the result of a Callable. The kind given to the
 * constructor picks one of four mappings in call(): all accounts with their patient lists, all
 * patient records, one patient record, or one account with its patients. Each mapping opens a
 * Sentry child span when a parent span is active, begins a transaction on the DAO's database, and
 * reads the cursor twice so the DAO can batch-load related rows between the passes. The
 * transaction is marked successful only after every row has been mapped, and the RoomSQLiteQuery
 * is held until finalize releases it.
 */
package app.persistence.dao;

import android.database.Cursor;

import app.capture.Anchor;
import app.capture.ProtocolVersion;
import app.ui.MediaPlatformAdapter;
import app.converter.DateConverter;
import app.db.DBAuth;
import app.db.DBBeforeAfter;
import app.db.DBBilling;
import app.db.DBMatching;
import app.db.DBAccount;
import app.db.DBMessagesInfo;
import app.db.DBMonitoring;
import app.db.DBPatient;
import app.db.DBScanConfig;
import app.db.DoctorInfo;
import app.db.DBDSO;
import app.db.ItemList;
import app.db.PatientRecord;
import app.db.Practice;
import app.db.Product;
import app.converter.PracticeIdsConverter;
import app.model.HealthService;
import androidx.collection.LongSparseArray;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * An instance is built from a DAO, a prepared query and a kind, then given to whatever runs
 * Callables. call() can run more than once on the same instance, because nothing in it changes or
 * releases the query. The declared result is Object since the branches return different shapes: an
 * ArrayList of ItemList, an ArrayList of PatientRecord, one PatientRecord, or one ItemList. The
 * two single-result shapes are null when the cursor has no rows, while the two list shapes are
 * empty lists in that case.
 */
public final class PatientAccountQuery implements Callable<Object> {
    // Selects which query call() runs.
    public final int kind;
    /**
     * Supplies the RoomDatabase through its __db field, the two batch loaders
     * fillPatientsByAccountId and fillAccountsByUserId that run between the cursor passes, and the
     * static string-to-enum helpers used while mapping columns. Every branch reads this field and
     * nothing reassigns it.
     */
    public final PatientAndAccountDao dao;
    /**
     * The prepared statement that every branch runs unchanged through DBUtil.query. Its result
     * columns must carry the names looked up with getColumnIndexOrThrow in the branch that kind
     * selects, or the lookup throws before any row is read. This object keeps the query until
     * finalize calls release on it.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three arguments without checking them. Any int is accepted for kind. 0, 1 and 2
     * select a named loader in call(), and every other value, such as 3 or -1, runs the
     * single-account load in call()'s default case, so a wrong kind fails only later, at column
     * lookup, if the query lacks the expected columns.
     */
    public PatientAccountQuery(PatientAndAccountDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Builds one ItemList per cursor row, pairing a DBAccount mapped from that row with the list
     * of DBPatient the DAO put under the row's user_id. An empty cursor gives an empty list, not
     * null. Any exception thrown while mapping, such as the login_date check below, leaves the
     * transaction unmarked, so endTransaction rolls it back and the span finishes without an OK
     * status. The caller then gets the exception and no partial list.
     */
    private Object loadAccountsWithPatients() {
        // Sentry.getSpan returns the span active in the current scope, if there is one. Without
        // one, span stays null and every later span call is skipped, so the query still runs with
        // no tracing at all.
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            // The child span is started before the transaction begins, so its duration covers the
            // whole call: both cursor passes, the DAO's relation lookup and the final commit or
            // rollback.
            span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientAndAccountDao");
        } else {
            span = null;
        }
        PatientAndAccountDao patientAndAccountDao = this.dao;
        RoomDatabase roomDatabase = patientAndAccountDao.__db;
        // The transaction wraps both the main query and the DAO's relation lookup, so both reads
        // happen inside one SQLite transaction. The outer finally always ends it. The transaction
        // commits only when setTransactionSuccessful was reached first.
        roomDatabase.beginTransaction();
        try {
            // The cursor is rewound and read a second time below, so this method alone moves it
            // from here until the inner finally closes it. Nothing else should read from it
            // between the two passes.
            Cursor cursor = DBUtil.query(roomDatabase, this.query, true);
            try {
                // Every column index is resolved once before either loop. getColumnIndexOrThrow
                // throws if the query does not return a column with that name, so a column renamed
                // in the SQL but not here fails on the first call instead of quietly reading the
                // wrong column.
                int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                int indexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
                int indexOfFullName = CursorUtil.getColumnIndexOrThrow(cursor, "full_name");
                int indexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                int indexOfHasScanbox = CursorUtil.getColumnIndexOrThrow(cursor, "has_scanbox");
                int indexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                int indexOfRoleId = CursorUtil.getColumnIndexOrThrow(cursor, "role_id");
                int indexOfGwId = CursorUtil.getColumnIndexOrThrow(cursor, "gw_id");
                int indexOfPracticeIds = CursorUtil.getColumnIndexOrThrow(cursor, "practice_ids");
                int indexOfLoginDate = CursorUtil.getColumnIndexOrThrow(cursor, "login_date");
                int indexOfMfaEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "mfa_enabled");
                int indexOfMfaEligible = CursorUtil.getColumnIndexOrThrow(cursor, "mfa_eligible");
                int indexOfAuthRole = CursorUtil.getColumnIndexOrThrow(cursor, "auth_role");
                int indexOfAuthCookie = CursorUtil.getColumnIndexOrThrow(cursor, "auth_cookie");
                int indexOfAuthUrl = CursorUtil.getColumnIndexOrThrow(cursor, "auth_url");
                int indexOfAuthNameEnv = CursorUtil.getColumnIndexOrThrow(cursor, "auth_name_env");
                int indexOfAuthAuthUrl = CursorUtil.getColumnIndexOrThrow(cursor, "auth_auth_url");
                int indexOfAuthIdToken = CursorUtil.getColumnIndexOrThrow(cursor, "auth_id_token");
                int indexOfAuthRefreshToken = CursorUtil.getColumnIndexOrThrow(cursor, "auth_refresh_token");
                int indexOfAuthLogoutEndpoint = CursorUtil.getColumnIndexOrThrow(cursor, "auth_logout_endpoint");
                int indexOfAuthClientId = CursorUtil.getColumnIndexOrThrow(cursor, "auth_client_id");
                int indexOfAuthScope = CursorUtil.getColumnIndexOrThrow(cursor, "auth_scope");
                int indexOfAuthTokenExpirationDate = CursorUtil.getColumnIndexOrThrow(cursor, "auth_token_expiration_date");
                // The twelve columns before auth_role go straight into DBAccount, the eleven
                // auth_* columns into DBAuth, and the sixteen monitoring_* columns starting here
                // into the account's DBMonitoring.
                int indexOfMonitoringStart = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_start");
                int indexOfMonitoringEnd = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_end");
                int indexOfMonitoringResumingAfterPauseDate = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_resuming_after_pause_date");
                int indexOfMonitoringImageModeSteps = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_image_mode_steps");
                int indexOfMonitoringHybridModeSteps = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_hybrid_mode_steps");
                int indexOfMonitoringMakeMd = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_md");
                int indexOfMonitoringMakeMx = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_mx");
                int indexOfMonitoringApplianceMd = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_md");
                int indexOfMonitoringApplianceMx = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_mx");
                int indexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_status");
                int indexOfMonitoringPause = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_pause");
                int indexOfMonitoringIsGoLive = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_is_go_live");
                int indexOfMonitoringShowDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_show_due_date");
                int indexOfMonitoringDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_due_date");
                int indexOfMonitoringUpfrontProduct = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_upfront_product");
                int indexOfMonitoringProductName = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_product_name");
                // Collect the account keys first, then let the DAO load the related patients.
                LongSparseArray<ArrayList<DBPatient>> patientsByAccount = new LongSparseArray<>();
                // First pass: register each distinct user_id. The containsKey check keeps one list
                // per key, so rows with user_id 7, 7 and 9 give two keys. Both rows with user_id 7
                // later receive the same list object, and the result holds two ItemList entries
                // that share it.
                while (cursor.moveToNext()) {
                    long key = cursor.getLong(indexOfUserId);
                    if (!patientsByAccount.containsKey(key)) {
                        patientsByAccount.put(key, new ArrayList<>());
                    }
                }
                // Position -1 is before the first row, so the next moveToNext in the mapping loop
                // lands on row 0 again. Without this rewind the cursor would still be past its
                // last row, and the second loop would add nothing.
                cursor.moveToPosition(-1);
                // The map is passed by reference and read again in the mapping loop, so whatever
                // this call leaves in the lists is what the ItemList objects hold. It has to run
                // after the first pass has registered every key and before the second pass reads
                // them.
                patientAndAccountDao.fillPatientsByAccountId(patientsByAccount);
                // getCount sizes the list for one entry per row. The loop below adds exactly that
                // many, including repeated user_id values.
                ArrayList<ItemList> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // userId is read as an int for DBAccount, while the patient map key for the
                    // same column is a long.
                    int userId = cursor.getInt(indexOfUserId);
                    // profile_id, full_name and email are read without an isNull check. On
                    // Android's SQLite cursors getString returns null for a NULL column, so the
                    // account can receive null for any of them.
                    String profileId = cursor.getString(indexOfProfileId);
                    String fullName = cursor.getString(indexOfFullName);
                    String email = cursor.getString(indexOfEmail);
                    // Booleans are stored as integers, and any non-zero value reads as true, so 1
                    // and 2 both give true while 0 gives false.
                    boolean hasScanbox = cursor.getInt(indexOfHasScanbox) != 0;
                    String avatar = cursor.isNull(indexOfAvatar) ? null : cursor.getString(indexOfAvatar);
                    int roleId = cursor.getInt(indexOfRoleId);
                    String gwId = cursor.isNull(indexOfGwId) ? null : cursor.getString(indexOfGwId);
                    // practice_ids is stored as one string and read without an isNull check. The
                    // converter expands it into the List<Integer> that DBAccount receives.
                    String practiceIdsValue = cursor.getString(indexOfPracticeIds);
                    List<String> practiceIds = PracticeIdsConverter.fromString(practiceIdsValue);
                    // The timestamp is boxed so that a NULL column reaches the converter as null
                    // instead of as 0.
                    Long loginTimestamp = cursor.isNull(indexOfLoginDate) ? null : Long.valueOf(cursor.getLong(indexOfLoginDate));
                    Date loginDate = DateConverter.fromTimestamp(loginTimestamp);
                    // Throwing here inside the try closes the cursor and ends the transaction
                    // without setTransactionSuccessful. The whole call fails, even when earlier
                    // rows mapped without trouble, and the caller gets the exception and no list.
                    if (loginDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean mfaEnabled = cursor.getInt(indexOfMfaEnabled) != 0;
                    boolean mfaEligible = cursor.getInt(indexOfMfaEligible) != 0;
                    // auth_role, auth_url and auth_name_env are read without an isNull check,
                    // unlike the other auth columns, so DBAuth receives whatever getString returns
                    // for them.
                    String authRole = cursor.getString(indexOfAuthRole);
                    String authCookie = cursor.isNull(indexOfAuthCookie) ? null : cursor.getString(indexOfAuthCookie);
                    String authUrl = cursor.getString(indexOfAuthUrl);
                    String authNameEnv = cursor.getString(indexOfAuthNameEnv);
                    String authAuthUrl = cursor.isNull(indexOfAuthAuthUrl) ? null : cursor.getString(indexOfAuthAuthUrl);
                    String authIdToken = cursor.isNull(indexOfAuthIdToken) ? null : cursor.getString(indexOfAuthIdToken);
                    String authRefreshToken = cursor.isNull(indexOfAuthRefreshToken) ? null : cursor.getString(indexOfAuthRefreshToken);
                    String authLogoutEndpoint = cursor.isNull(indexOfAuthLogoutEndpoint) ? null : cursor.getString(indexOfAuthLogoutEndpoint);
                    String authClientId = cursor.isNull(indexOfAuthClientId) ? null : cursor.getString(indexOfAuthClientId);
                    String authScope = cursor.isNull(indexOfAuthScope) ? null : cursor.getString(indexOfAuthScope);
                    // The expiration date goes through the same converter as login_date, but its
                    // result is not checked. A missing expiration therefore reaches DBAuth as the
                    // converter's result, and the query does not fail over it.
                    Date authTokenExpirationDate = DateConverter.fromTimestamp(cursor.isNull(indexOfAuthTokenExpirationDate) ? null : Long.valueOf(cursor.getLong(indexOfAuthTokenExpirationDate)));
                    // DBAuth is built on every row regardless of NULLs, so account.auth is never
                    // null in these results, even when every nullable auth column is NULL.
                    DBAuth auth = new DBAuth(authRole, authCookie, authUrl, authNameEnv, authAuthUrl, authIdToken, authRefreshToken, authLogoutEndpoint, authClientId, authScope, authTokenExpirationDate);
                    DBMonitoring monitoring;
                    // monitoring is null only when all 16 monitoring_* columns are NULL. One
                    // non-NULL column is enough to build the object, with the rest left null. For
                    // example, a row with only monitoring_status set gives a DBMonitoring whose
                    // status is set and whose nullable fields are all null.
                    if (cursor.isNull(indexOfMonitoringStart) && cursor.isNull(indexOfMonitoringEnd) && cursor.isNull(indexOfMonitoringResumingAfterPauseDate) && cursor.isNull(indexOfMonitoringImageModeSteps) && cursor.isNull(indexOfMonitoringHybridModeSteps) && cursor.isNull(indexOfMonitoringMakeMd) && cursor.isNull(indexOfMonitoringMakeMx) && cursor.isNull(indexOfMonitoringApplianceMd) && cursor.isNull(indexOfMonitoringApplianceMx) && cursor.isNull(indexOfMonitoringStatus) && cursor.isNull(indexOfMonitoringPause) && cursor.isNull(indexOfMonitoringIsGoLive) && cursor.isNull(indexOfMonitoringShowDueDate) && cursor.isNull(indexOfMonitoringDueDate) && cursor.isNull(indexOfMonitoringUpfrontProduct) && cursor.isNull(indexOfMonitoringProductName)) {
                        monitoring = null;
                    } else {
                        // Timestamps in this group are boxed Longs, so a NULL column stays null
                        // inside DBMonitoring instead of becoming 0.
                        Long monitoringStart = cursor.isNull(indexOfMonitoringStart) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringStart));
                        Long monitoringEnd = cursor.isNull(indexOfMonitoringEnd) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringEnd));
                        Long resumingAfterPauseDate = cursor.isNull(indexOfMonitoringResumingAfterPauseDate) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringResumingAfterPauseDate));
                        String imageModeSteps = cursor.isNull(indexOfMonitoringImageModeSteps) ? null : cursor.getString(indexOfMonitoringImageModeSteps);
                        String hybridModeSteps = cursor.isNull(indexOfMonitoringHybridModeSteps) ? null : cursor.getString(indexOfMonitoringHybridModeSteps);
                        String makeMd = cursor.isNull(indexOfMonitoringMakeMd) ? null : cursor.getString(indexOfMonitoringMakeMd);
                        String makeMx = cursor.isNull(indexOfMonitoringMakeMx) ? null : cursor.getString(indexOfMonitoringMakeMx);
                        String applianceMd = cursor.isNull(indexOfMonitoringApplianceMd) ? null : cursor.getString(indexOfMonitoringApplianceMd);
                        String applianceMx = cursor.isNull(indexOfMonitoringApplianceMx) ? null : cursor.getString(indexOfMonitoringApplianceMx);
                        String status = cursor.isNull(indexOfMonitoringStatus) ? null : cursor.getString(indexOfMonitoringStatus);
                        Long pause = cursor.isNull(indexOfMonitoringPause) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringPause));
                        // is_go_live and show_due_date are read with getInt and no isNull check.
                        // This branch can run because some other monitoring column is set, and
                        // then a NULL in either flag column reads as 0 on Android's SQLite cursors
                        // and gives false.
                        boolean isGoLive = cursor.getInt(indexOfMonitoringIsGoLive) != 0;
                        boolean showDueDate = cursor.getInt(indexOfMonitoringShowDueDate) != 0;
                        Long dueDate = cursor.isNull(indexOfMonitoringDueDate) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringDueDate));
                        // The enum helper is called only for a non-NULL value. A NULL upfront
                        // product stays null and never reaches the helper.
                        HealthService upfrontProduct = cursor.isNull(indexOfMonitoringUpfrontProduct) ? null : PatientAndAccountDao.__HealthService_stringToEnum(cursor.getString(indexOfMonitoringUpfrontProduct));
                        Product product;
                        // A Product is created only when monitoring_product_name has a value.
                        // Otherwise DBMonitoring receives a null product.
                        if (!cursor.isNull(indexOfMonitoringProductName)) {
                            product = new Product(cursor.getString(indexOfMonitoringProductName));
                        } else {
                            product = null;
                        }
                        // The arguments do not follow the column index order: product sits between
                        // isGoLive and showDueDate. Adding a monitoring column means matching
                        // DBMonitoring's parameter list, not the order of the index lookups above.
                        monitoring = new DBMonitoring(monitoringStart, monitoringEnd, resumingAfterPauseDate, imageModeSteps, hybridModeSteps, makeMd, makeMx, applianceMd, applianceMx, status, pause, isGoLive, product, showDueDate, dueDate, upfrontProduct);
                    }
                    // auth and monitoring come right after hasScanbox, ahead of avatar, in the
                    // constructor's parameter order. auth is always an object here, while
                    // monitoring is null for a row whose monitoring columns are all NULL.
                    DBAccount account = new DBAccount(userId, profileId, fullName, email, hasScanbox, auth, monitoring, avatar, roleId, gwId, practiceIds, loginDate, mfaEnabled, mfaEligible);
                    // Looks up the list that the first pass created for this user_id. Every key
                    // was registered there, so each row finds an entry unless the DAO's fill call
                    // changed that entry.
                    ArrayList<DBPatient> patients = patientsByAccount.get(cursor.getLong(indexOfUserId));
                    ItemList item = new ItemList();
                    // The account and its patients are set straight onto the ItemList fields.
                    // ItemList is built empty first and then filled.
                    item.owner = account;
                    item.items = patients;
                    result.add(item);
                }
                // Marking success only after the loop means a failure on any row rolls everything
                // back. endTransaction in the outer finally then commits.
                roomDatabase.setTransactionSuccessful();
                if (span != null) {
                    // The OK status is set only on this path. After an exception the span is still
                    // finished below, but without this status.
                    span.setStatus(SpanStatus.OK);
                }
                // Returning from inside both try blocks still runs the inner finally first, which
                // closes the cursor, and then the outer one, which ends the transaction and
                // finishes the span.
                return result;
            } finally {
                // The cursor is closed before endTransaction, so it is released while the
                // transaction is still open, on success and on failure alike.
                cursor.close();
            }
        } finally {
            // endTransaction runs whether or not mapping succeeded. Without the earlier
            // setTransactionSuccessful, it rolls the transaction back.
            roomDatabase.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }

    /**
     * Maps only the first cursor row into a PatientRecord, which holds a DBPatient and the
     * DBAccount that the DAO loaded for its account_persistence_id. Returns null when the cursor
     * has no rows. The DAO is still asked for the accounts of every row's key, not just the first
     * row's, because the first pass walks the whole cursor. The span, the transaction and the
     * cleanup order follow the same pattern as loadAccountsWithPatients.
     */
    public PatientRecord loadPatientRecord() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientAndAccountDao");
        } else {
            span = null;
        }
        PatientAndAccountDao patientAndAccountDao = this.dao;
        // Starts the transaction that the outer finally always ends. This method reaches the
        // database through patientAndAccountDao.__db each time rather than through a local
        // variable, but it is the same field.
        patientAndAccountDao.__db.beginTransaction();
        try {
            // The cursor is rewound after the key pass, so this method keeps sole use of it until
            // the inner finally closes it.
            Cursor cursor = DBUtil.query(patientAndAccountDao.__db, this.query, true);
            try {
                // After the patient's own columns, the query returns prefixed groups: monitoring_,
                // message_info_, matching_, before_after_, doctor_, config_, practice_ and
                // billing_. Each group maps to one embedded object, which is null when every
                // column in its group is NULL, and every name here must exist in the result.
                int indexOfPersistenceId = CursorUtil.getColumnIndexOrThrow(cursor, "persistence_id");
                int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int indexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
                int indexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
                int indexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                int indexOfFullName = CursorUtil.getColumnIndexOrThrow(cursor, "full_name");
                int indexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                int indexOfAccountPersistenceId = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                int indexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                int indexOfIsMatchingAuthorized = CursorUtil.getColumnIndexOrThrow(cursor, "is_matching_authorized");
                int indexOfHasRatedApp = CursorUtil.getColumnIndexOrThrow(cursor, "has_rated_app");
                int indexOfDontShowTuto = CursorUtil.getColumnIndexOrThrow(cursor, "dont_show_tuto");
                int indexOfHasLoadedJournalOnce = CursorUtil.getColumnIndexOrThrow(cursor, "has_loaded_journal_once");
                int indexOfPushNotificationHour = CursorUtil.getColumnIndexOrThrow(cursor, "push_notification_hour");
                int indexOfJournalLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "journal_last_update_date");
                int indexOfCurrentAlignerNumber = CursorUtil.getColumnIndexOrThrow(cursor, "current_aligner_number");
                int indexOfTotalAlignerNumber = CursorUtil.getColumnIndexOrThrow(cursor, "total_aligner_number");
                int indexOfHasScanbox = CursorUtil.getColumnIndexOrThrow(cursor, "has_scanbox");
                int indexOfForcePhotoMode = CursorUtil.getColumnIndexOrThrow(cursor, "force_photo_mode");
                int indexOfAppointmentLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "appointment_last_update_date");
                int indexOfPlanningLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "planning_last_update_date");
                int indexOfMessageLastOpenedDate = CursorUtil.getColumnIndexOrThrow(cursor, "message_last_opened_date");
                int indexOfPhotosetLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "photoset_last_update_date");
                int indexOfAdvancedScanMode = CursorUtil.getColumnIndexOrThrow(cursor, "advanced_scan_mode");
                int indexOfScanProcessVersion = CursorUtil.getColumnIndexOrThrow(cursor, "scan_process_version");
                int indexOfGwId = CursorUtil.getColumnIndexOrThrow(cursor, "gw_id");
                int indexOfOnboardingShown = CursorUtil.getColumnIndexOrThrow(cursor, "onboarding_shown");
                int indexOfForceNextGo = CursorUtil.getColumnIndexOrThrow(cursor, "force_next_go");
                int indexOfNumGuardians = CursorUtil.getColumnIndexOrThrow(cursor, "num_guardians");
                int indexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "date_of_birth");
                int indexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
                int indexOfLastScanStartedDate = CursorUtil.getColumnIndexOrThrow(cursor, "last_scan_started_date");
                int indexOfIsCandidPractice = CursorUtil.getColumnIndexOrThrow(cursor, "is_candid_practice");
                int indexOfNotifyEvent = CursorUtil.getColumnIndexOrThrow(cursor, "notify_event");
                int indexOfAlignersInOrder = CursorUtil.getColumnIndexOrThrow(cursor, "aligners_in_order");
                int indexOfTeethPreviewVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "teeth_preview_visibility");
                int indexOfHasAdapter = CursorUtil.getColumnIndexOrThrow(cursor, "has_adapter");
                int indexOfMonitoringStart = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_start");
                int indexOfMonitoringEnd = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_end");
                int indexOfMonitoringResumingAfterPauseDate = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_resuming_after_pause_date");
                int indexOfMonitoringImageModeSteps = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_image_mode_steps");
                int indexOfMonitoringHybridModeSteps = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_hybrid_mode_steps");
                int indexOfMonitoringMakeMd = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_md");
                int indexOfMonitoringMakeMx = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_mx");
                int indexOfMonitoringApplianceMd = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_md");
                int indexOfMonitoringApplianceMx = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_mx");
                int indexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_status");
                int indexOfMonitoringPause = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_pause");
                int indexOfMonitoringIsGoLive = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_is_go_live");
                int indexOfMonitoringShowDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_show_due_date");
                int indexOfMonitoringDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_due_date");
                int indexOfMonitoringUpfrontProduct = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_upfront_product");
                int indexOfMonitoringProductName = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_product_name");
                int indexOfMessageInfoLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "message_info_last_update");
                int indexOfMessageInfoUnread = CursorUtil.getColumnIndexOrThrow(cursor, "message_info_unread");
                int indexOfMatchingLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "matching_last_update_date");
                int indexOfMatchingPhotos = CursorUtil.getColumnIndexOrThrow(cursor, "matching_photos");
                int indexOfBeforeAfterDateBefore = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_date_before");
                int indexOfBeforeAfterDateAfter = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_date_after");
                int indexOfBeforeAfterVideoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_video_url");
                int indexOfBeforeAfterAfterUrl = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_after_url");
                int indexOfBeforeAfterBeforeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_before_url");
                int indexOfDoctorUserId = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_user_id");
                int indexOfDoctorFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_first_name");
                int indexOfDoctorLastName = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_last_name");
                int indexOfDoctorFullName = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_full_name");
                int indexOfDoctorDsoId = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_dso_id");
                int indexOfDoctorHasAllowedDirectMessaging = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_has_allowed_direct_messaging");
                int indexOfConfigEquipment = CursorUtil.getColumnIndexOrThrow(cursor, "config_equipment");
                int indexOfConfigAssistance = CursorUtil.getColumnIndexOrThrow(cursor, "config_assistance");
                int indexOfPracticeId = CursorUtil.getColumnIndexOrThrow(cursor, "practice_id");
                int indexOfPracticeName = CursorUtil.getColumnIndexOrThrow(cursor, "practice_name");
                int indexOfPracticeAddress = CursorUtil.getColumnIndexOrThrow(cursor, "practice_address");
                int indexOfPracticeZipCode = CursorUtil.getColumnIndexOrThrow(cursor, "practice_zip_code");
                int indexOfPracticeCity = CursorUtil.getColumnIndexOrThrow(cursor, "practice_city");
                int indexOfPracticeCountry = CursorUtil.getColumnIndexOrThrow(cursor, "practice_country");
                int indexOfPracticePhone = CursorUtil.getColumnIndexOrThrow(cursor, "practice_phone");
                int indexOfPracticeEnableAppointments = CursorUtil.getColumnIndexOrThrow(cursor, "practice_enable_appointments");
                int indexOfPracticeEnablePayments = CursorUtil.getColumnIndexOrThrow(cursor, "practice_enable_payments");
                int indexOfPracticeScanProcessVersion = CursorUtil.getColumnIndexOrThrow(cursor, "practice_scan_process_version");
                int indexOfPracticeDsoName = CursorUtil.getColumnIndexOrThrow(cursor, "practice_dso_name");
                int indexOfBillingRemaining = CursorUtil.getColumnIndexOrThrow(cursor, "billing_remaining");
                int indexOfBillingRemainingCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "billing_remaining_currency");
                int indexOfBillingCurrent = CursorUtil.getColumnIndexOrThrow(cursor, "billing_current");
                int indexOfBillingCurrentCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "billing_current_currency");
                // Collect the account keys first, then let the DAO load the related accounts.
                LongSparseArray<DBAccount> accountsById = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    // put with a null value only registers the key for the DAO. A repeated key
                    // overwrites null with null, so two patients that share account_persistence_id
                    // 4 leave one key 4 in the map.
                    accountsById.put(cursor.getLong(indexOfAccountPersistenceId), null);
                }
                // The rewind is required before moveToFirst below, which repositions on row 0 in
                // any case, and it keeps the cursor state the same as in the other branches.
                cursor.moveToPosition(-1);
                // This runs before any DBPatient is built, so the lookup at the end of the mapping
                // sees the map as fillAccountsByUserId left it.
                patientAndAccountDao.fillAccountsByUserId(accountsById);
                PatientRecord patientRecord;
                // moveToFirst returns false on an empty result, so the method returns null. When
                // the query yields several rows, only the first becomes the record and the rest
                // are seen only by the key pass.
                if (!cursor.moveToFirst()) {
                    patientRecord = null;
                } else {
                    // persistence_id is boxed and may be null, while user_id and id are primitive
                    // ints.
                    Integer persistenceId = cursor.isNull(indexOfPersistenceId) ? null : Integer.valueOf(cursor.getInt(indexOfPersistenceId));
                    int userId = cursor.getInt(indexOfUserId);
                    int id = cursor.getInt(indexOfId);
                    String profileId = cursor.getString(indexOfProfileId);
                    String firstName = cursor.getString(indexOfFirstName);
                    String lastName = cursor.getString(indexOfLastName);
                    String fullName = cursor.getString(indexOfFullName);
                    String email = cursor.getString(indexOfEmail);
                    // account_persistence_id is kept on the patient as an int and read again as a
                    // long for the account lookup once the record is assembled. Both reads come
                    // from the same column.
                    int accountPersistenceId = cursor.getInt(indexOfAccountPersistenceId);
                    String avatar = cursor.isNull(indexOfAvatar) ? null : cursor.getString(indexOfAvatar);
                    boolean isMatchingAuthorized = cursor.getInt(indexOfIsMatchingAuthorized) != 0;
                    boolean hasRatedApp = cursor.getInt(indexOfHasRatedApp) != 0;
                    boolean dontShowTuto = cursor.getInt(indexOfDontShowTuto) != 0;
                    boolean hasLoadedJournalOnce = cursor.getInt(indexOfHasLoadedJournalOnce) != 0;
                    Integer pushNotificationHour = cursor.isNull(indexOfPushNotificationHour) ? null : Integer.valueOf(cursor.getInt(indexOfPushNotificationHour));
                    Long journalLastUpdateDate = cursor.isNull(indexOfJournalLastUpdateDate) ? null : Long.valueOf(cursor.getLong(indexOfJournalLastUpdateDate));
                    Integer currentAlignerNumber = cursor.isNull(indexOfCurrentAlignerNumber) ? null : Integer.valueOf(cursor.getInt(indexOfCurrentAlignerNumber));
                    Integer totalAlignerNumber = cursor.isNull(indexOfTotalAlignerNumber) ? null : Integer.valueOf(cursor.getInt(indexOfTotalAlignerNumber));
                    boolean hasScanbox = cursor.getInt(indexOfHasScanbox) != 0;
                    boolean forcePhotoMode = cursor.getInt(indexOfForcePhotoMode) != 0;
                    Long appointmentLastUpdateDate = cursor.isNull(indexOfAppointmentLastUpdateDate) ? null : Long.valueOf(cursor.getLong(indexOfAppointmentLastUpdateDate));
                    Long planningLastUpdateDate = cursor.isNull(indexOfPlanningLastUpdateDate) ? null : Long.valueOf(cursor.getLong(indexOfPlanningLastUpdateDate));
                    Long messageLastOpenedDate = cursor.isNull(indexOfMessageLastOpenedDate) ? null : Long.valueOf(cursor.getLong(indexOfMessageLastOpenedDate));
                    Long photosetLastUpdateDate = cursor.isNull(indexOfPhotosetLastUpdateDate) ? null : Long.valueOf(cursor.getLong(indexOfPhotosetLastUpdateDate));
                    boolean advancedScanMode = cursor.getInt(indexOfAdvancedScanMode) != 0;
                    // scan_process_version is converted without an isNull check, so the helper
                    // receives getString's result as it is, null included.
                    ProtocolVersion scanProcessVersion = PatientAndAccountDao.__ProtocolVersion_stringToEnum(cursor.getString(indexOfScanProcessVersion));
                    String gwId = cursor.isNull(indexOfGwId) ? null : cursor.getString(indexOfGwId);
                    boolean onboardingShown = cursor.getInt(indexOfOnboardingShown) != 0;
                    boolean forceNextGo = cursor.getInt(indexOfForceNextGo) != 0;
                    int numGuardians = cursor.getInt(indexOfNumGuardians);
                    Long dateOfBirth = cursor.isNull(indexOfDateOfBirth) ? null : Long.valueOf(cursor.getLong(indexOfDateOfBirth));
                    String phoneNumber = cursor.isNull(indexOfPhoneNumber) ? null : cursor.getString(indexOfPhoneNumber);
                    Long lastScanStartedDate = cursor.isNull(indexOfLastScanStartedDate) ? null : Long.valueOf(cursor.getLong(indexOfLastScanStartedDate));
                    boolean isCandidPractice = cursor.getInt(indexOfIsCandidPractice) != 0;
                    boolean notifyEvent = cursor.getInt(indexOfNotifyEvent) != 0;
                    // aligners_in_order is checked for NULL first and stays null without calling
                    // the helper, unlike the two enum columns around it.
                    Anchor alignersInOrder = cursor.isNull(indexOfAlignersInOrder) ? null : PatientAndAccountDao.__Anchor_stringToEnum(cursor.getString(indexOfAlignersInOrder));
                    // This helper's result is stored as an int, not an enum object, and that int
                    // is what DBPatient receives. teeth_preview_visibility, like
                    // scan_process_version, reaches the helper without an isNull check.
                    int teethPreviewVisibility = PatientAndAccountDao.__SyncMode_stringToEnum(cursor.getString(indexOfTeethPreviewVisibility));
                    boolean hasAdapter = cursor.getInt(indexOfHasAdapter) != 0;
                    DBMonitoring monitoring;
                    // This is the same sixteen-column rule the account mapping uses, but here the
                    // resulting DBMonitoring belongs to the patient and not to an account.
                    if (cursor.isNull(indexOfMonitoringStart) && cursor.isNull(indexOfMonitoringEnd) && cursor.isNull(indexOfMonitoringResumingAfterPauseDate) && cursor.isNull(indexOfMonitoringImageModeSteps) && cursor.isNull(indexOfMonitoringHybridModeSteps) && cursor.isNull(indexOfMonitoringMakeMd) && cursor.isNull(indexOfMonitoringMakeMx) && cursor.isNull(indexOfMonitoringApplianceMd) && cursor.isNull(indexOfMonitoringApplianceMx) && cursor.isNull(indexOfMonitoringStatus) && cursor.isNull(indexOfMonitoringPause) && cursor.isNull(indexOfMonitoringIsGoLive) && cursor.isNull(indexOfMonitoringShowDueDate) && cursor.isNull(indexOfMonitoringDueDate) && cursor.isNull(indexOfMonitoringUpfrontProduct) && cursor.isNull(indexOfMonitoringProductName)) {
                        monitoring = null;
                    } else {
                        Long monitoringStart = cursor.isNull(indexOfMonitoringStart) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringStart));
                        Long monitoringEnd = cursor.isNull(indexOfMonitoringEnd) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringEnd));
                        Long resumingAfterPauseDate = cursor.isNull(indexOfMonitoringResumingAfterPauseDate) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringResumingAfterPauseDate));
                        String imageModeSteps = cursor.isNull(indexOfMonitoringImageModeSteps) ? null : cursor.getString(indexOfMonitoringImageModeSteps);
                        String hybridModeSteps = cursor.isNull(indexOfMonitoringHybridModeSteps) ? null : cursor.getString(indexOfMonitoringHybridModeSteps);
                        String makeMd = cursor.isNull(indexOfMonitoringMakeMd) ? null : cursor.getString(indexOfMonitoringMakeMd);
                        String makeMx = cursor.isNull(indexOfMonitoringMakeMx) ? null : cursor.getString(indexOfMonitoringMakeMx);
                        String applianceMd = cursor.isNull(indexOfMonitoringApplianceMd) ? null : cursor.getString(indexOfMonitoringApplianceMd);
                        String applianceMx = cursor.isNull(indexOfMonitoringApplianceMx) ? null : cursor.getString(indexOfMonitoringApplianceMx);
                        String status = cursor.isNull(indexOfMonitoringStatus) ? null : cursor.getString(indexOfMonitoringStatus);
                        Long pause = cursor.isNull(indexOfMonitoringPause) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringPause));
                        boolean isGoLive = cursor.getInt(indexOfMonitoringIsGoLive) != 0;
                        boolean showDueDate = cursor.getInt(indexOfMonitoringShowDueDate) != 0;
                        Long dueDate = cursor.isNull(indexOfMonitoringDueDate) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringDueDate));
                        HealthService upfrontProduct = cursor.isNull(indexOfMonitoringUpfrontProduct) ? null : PatientAndAccountDao.__HealthService_stringToEnum(cursor.getString(indexOfMonitoringUpfrontProduct));
                        Product product;
                        if (!cursor.isNull(indexOfMonitoringProductName)) {
                            product = new Product(cursor.getString(indexOfMonitoringProductName));
                        } else {
                            product = null;
                        }
                        monitoring = new DBMonitoring(monitoringStart, monitoringEnd, resumingAfterPauseDate, imageModeSteps, hybridModeSteps, makeMd, makeMx, applianceMd, applianceMx, status, pause, isGoLive, product, showDueDate, dueDate, upfrontProduct);
                    }
                    DBMessagesInfo messagesInfo;
                    // messagesInfo is null only when both of its columns are NULL. For example,
                    // unread 5 with no last-update time gives DBMessagesInfo(null, 5).
                    if (cursor.isNull(indexOfMessageInfoLastUpdate) && cursor.isNull(indexOfMessageInfoUnread)) {
                        messagesInfo = null;
                    } else {
                        Long messageInfoLastUpdate = cursor.isNull(indexOfMessageInfoLastUpdate) ? null : Long.valueOf(cursor.getLong(indexOfMessageInfoLastUpdate));
                        Integer messageInfoUnread = cursor.isNull(indexOfMessageInfoUnread) ? null : Integer.valueOf(cursor.getInt(indexOfMessageInfoUnread));
                        messagesInfo = new DBMessagesInfo(messageInfoLastUpdate, messageInfoUnread);
                    }
                    DBMatching matching;
                    // When matching_last_update_date is set but matching_photos is NULL,
                    // MediaPlatformAdapter.fromJson receives null.
                    if (cursor.isNull(indexOfMatchingLastUpdateDate) && cursor.isNull(indexOfMatchingPhotos)) {
                        matching = null;
                    } else {
                        Long matchingLastUpdateDate = cursor.isNull(indexOfMatchingLastUpdateDate) ? null : Long.valueOf(cursor.getLong(indexOfMatchingLastUpdateDate));
                        String matchingPhotos = cursor.isNull(indexOfMatchingPhotos) ? null : cursor.getString(indexOfMatchingPhotos);
                        // The photo JSON is parsed once for this record, and the resulting list
                        // goes straight into DBMatching with the update date.
                        ArrayList<app.db.DBPhoto> photoList = MediaPlatformAdapter.fromJson(matchingPhotos);
                        matching = new DBMatching(matchingLastUpdateDate, photoList);
                    }
                    DBBeforeAfter beforeAfter;
                    // beforeAfter is null only when all five before_after_* columns are NULL. For
                    // example, a row with only before_after_video_url set gives a DBBeforeAfter
                    // with that URL and the other four values null.
                    if (cursor.isNull(indexOfBeforeAfterDateBefore) && cursor.isNull(indexOfBeforeAfterDateAfter) && cursor.isNull(indexOfBeforeAfterVideoUrl) && cursor.isNull(indexOfBeforeAfterAfterUrl) && cursor.isNull(indexOfBeforeAfterBeforeUrl)) {
                        beforeAfter = null;
                    } else {
                        Long dateBefore = cursor.isNull(indexOfBeforeAfterDateBefore) ? null : Long.valueOf(cursor.getLong(indexOfBeforeAfterDateBefore));
                        Long dateAfter = cursor.isNull(indexOfBeforeAfterDateAfter) ? null : Long.valueOf(cursor.getLong(indexOfBeforeAfterDateAfter));
                        String videoUrl = cursor.isNull(indexOfBeforeAfterVideoUrl) ? null : cursor.getString(indexOfBeforeAfterVideoUrl);
                        String afterUrl = cursor.isNull(indexOfBeforeAfterAfterUrl) ? null : cursor.getString(indexOfBeforeAfterAfterUrl);
                        String beforeUrl = cursor.isNull(indexOfBeforeAfterBeforeUrl) ? null : cursor.getString(indexOfBeforeAfterBeforeUrl);
                        beforeAfter = new DBBeforeAfter(dateBefore, dateAfter, videoUrl, afterUrl, beforeUrl);
                    }
                    DoctorInfo doctor;
                    // doctor is null only when all six doctor_* columns are NULL. The
                    // direct-messaging flag is read with getInt and no isNull check, so when only
                    // other doctor columns are set a NULL flag reads as 0 and gives false.
                    if (cursor.isNull(indexOfDoctorUserId) && cursor.isNull(indexOfDoctorFirstName) && cursor.isNull(indexOfDoctorLastName) && cursor.isNull(indexOfDoctorFullName) && cursor.isNull(indexOfDoctorDsoId) && cursor.isNull(indexOfDoctorHasAllowedDirectMessaging)) {
                        doctor = null;
                    } else {
                        Integer doctorUserId = cursor.isNull(indexOfDoctorUserId) ? null : Integer.valueOf(cursor.getInt(indexOfDoctorUserId));
                        String doctorFirstName = cursor.isNull(indexOfDoctorFirstName) ? null : cursor.getString(indexOfDoctorFirstName);
                        String doctorLastName = cursor.isNull(indexOfDoctorLastName) ? null : cursor.getString(indexOfDoctorLastName);
                        String doctorFullName = cursor.isNull(indexOfDoctorFullName) ? null : cursor.getString(indexOfDoctorFullName);
                        Integer doctorDsoId = cursor.isNull(indexOfDoctorDsoId) ? null : Integer.valueOf(cursor.getInt(indexOfDoctorDsoId));
                        boolean hasAllowedDirectMessaging = cursor.getInt(indexOfDoctorHasAllowedDirectMessaging) != 0;
                        doctor = new DoctorInfo(doctorUserId, doctorFirstName, doctorLastName, doctorFullName, doctorDsoId, hasAllowedDirectMessaging);
                    }
                    DBScanConfig scanConfig;
                    // scanConfig is built when at least one of the two config columns is non-NULL.
                    // Both are then read with getString and no isNull check, so the other value
                    // reaches DBScanConfig as getString returns it, which is null for a NULL
                    // column on Android's SQLite cursors.
                    if (cursor.isNull(indexOfConfigEquipment) && cursor.isNull(indexOfConfigAssistance)) {
                        scanConfig = null;
                    } else {
                        String equipment = cursor.getString(indexOfConfigEquipment);
                        String assistance = cursor.getString(indexOfConfigAssistance);
                        scanConfig = new DBScanConfig(equipment, assistance);
                    }
                    Practice practice;
                    if (cursor.isNull(indexOfPracticeId) && cursor.isNull(indexOfPracticeName) && cursor.isNull(indexOfPracticeAddress) && cursor.isNull(indexOfPracticeZipCode) && cursor.isNull(indexOfPracticeCity) && cursor.isNull(indexOfPracticeCountry) && cursor.isNull(indexOfPracticePhone) && cursor.isNull(indexOfPracticeEnableAppointments) && cursor.isNull(indexOfPracticeEnablePayments) && cursor.isNull(indexOfPracticeScanProcessVersion) && cursor.isNull(indexOfPracticeDsoName)) {
                        practice = null;
                    } else {
                        // With only practice_name set, for example, a Practice is still built:
                        // practiceId is null, both enable flags read 0 and give false, and the
                        // scan process version goes through the enum helper with getString's
                        // result for a NULL column.
                        Integer practiceId = cursor.isNull(indexOfPracticeId) ? null : Integer.valueOf(cursor.getInt(indexOfPracticeId));
                        String practiceName = cursor.isNull(indexOfPracticeName) ? null : cursor.getString(indexOfPracticeName);
                        String practiceAddress = cursor.isNull(indexOfPracticeAddress) ? null : cursor.getString(indexOfPracticeAddress);
                        String practiceZipCode = cursor.isNull(indexOfPracticeZipCode) ? null : cursor.getString(indexOfPracticeZipCode);
                        String practiceCity = cursor.isNull(indexOfPracticeCity) ? null : cursor.getString(indexOfPracticeCity);
                        String practiceCountry = cursor.isNull(indexOfPracticeCountry) ? null : cursor.getString(indexOfPracticeCountry);
                        String practicePhone = cursor.isNull(indexOfPracticePhone) ? null : cursor.getString(indexOfPracticePhone);
                        boolean enableAppointments = cursor.getInt(indexOfPracticeEnableAppointments) != 0;
                        boolean enablePayments = cursor.getInt(indexOfPracticeEnablePayments) != 0;
                        // This scan process version belongs to the practice and is read only
                        // inside the non-null practice branch. The patient's own
                        // scan_process_version is a different column.
                        ProtocolVersion practiceScanProcessVersion = PatientAndAccountDao.__ProtocolVersion_stringToEnum(cursor.getString(indexOfPracticeScanProcessVersion));
                        DBDSO dso;
                        // Because of this guard, the inner ternary always takes its getString
                        // branch. A DBDSO exists only when practice_dso_name has a value.
                        if (!cursor.isNull(indexOfPracticeDsoName)) {
                            String dsoName = cursor.isNull(indexOfPracticeDsoName) ? null : cursor.getString(indexOfPracticeDsoName);
                            dso = new DBDSO(dsoName);
                        } else {
                            dso = null;
                        }
                        practice = new Practice(practiceId, practiceName, practiceAddress, practiceZipCode, practiceCity, practiceCountry, practicePhone, dso, enableAppointments, enablePayments, practiceScanProcessVersion);
                    }
                    DBBilling billing;
                    // billing is null only when all four billing columns are NULL. For example,
                    // remaining 120.0 with the other three NULL gives DBBilling(120.0, null, null,
                    // null).
                    if (cursor.isNull(indexOfBillingRemaining) && cursor.isNull(indexOfBillingRemainingCurrency) && cursor.isNull(indexOfBillingCurrent) && cursor.isNull(indexOfBillingCurrentCurrency)) {
                        billing = null;
                    } else {
                        // Amounts are read as doubles and boxed, so a NULL amount stays null
                        // instead of becoming 0.0.
                        Double remaining = cursor.isNull(indexOfBillingRemaining) ? null : Double.valueOf(cursor.getDouble(indexOfBillingRemaining));
                        String remainingCurrency = cursor.isNull(indexOfBillingRemainingCurrency) ? null : cursor.getString(indexOfBillingRemainingCurrency);
                        Double current = cursor.isNull(indexOfBillingCurrent) ? null : Double.valueOf(cursor.getDouble(indexOfBillingCurrent));
                        String currentCurrency = cursor.isNull(indexOfBillingCurrentCurrency) ? null : cursor.getString(indexOfBillingCurrentCurrency);
                        billing = new DBBilling(remaining, remainingCurrency, current, currentCurrency);
                    }
                    // The constructor interleaves the groups with plain columns: forcePhotoMode
                    // comes after scanConfig, and practice after forcePhotoMode. Adding a column
                    // means matching DBPatient's parameter list, not the order of the index
                    // lookups.
                    DBPatient patient = new DBPatient(persistenceId, userId, id, profileId, firstName, lastName, fullName, email, accountPersistenceId, avatar, isMatchingAuthorized, hasRatedApp, dontShowTuto, hasLoadedJournalOnce, pushNotificationHour, journalLastUpdateDate, currentAlignerNumber, totalAlignerNumber, hasScanbox, monitoring, messagesInfo, matching, beforeAfter, doctor, scanConfig, forcePhotoMode, practice, appointmentLastUpdateDate, planningLastUpdateDate, messageLastOpenedDate, photosetLastUpdateDate, advancedScanMode, scanProcessVersion, billing, gwId, onboardingShown, forceNextGo, numGuardians, dateOfBirth, phoneNumber, lastScanStartedDate, isCandidPractice, notifyEvent, alignersInOrder, teethPreviewVisibility, hasAdapter);
                    // Uses the same long key the first pass registered. If the DAO left that key's
                    // value null, the record's account is null, and the record is still returned.
                    DBAccount account = accountsById.get(cursor.getLong(indexOfAccountPersistenceId));
                    patientRecord = new PatientRecord();
                    patientRecord.patient = patient;
                    patientRecord.account = account;
                }
                // This point is also reached when the cursor was empty, so an empty result commits
                // and returns null instead of failing.
                patientAndAccountDao.__db.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                // The inner finally closes the cursor first, and then the outer finally ends the
                // transaction and finishes the span.
                return patientRecord;
            } finally {
                cursor.close();
            }
        } finally {
            patientAndAccountDao.__db.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }

    /**
     * Maps every cursor row, in cursor order, into a PatientRecord pairing its DBPatient with the
     * DBAccount the DAO loaded for its account_persistence_id. An empty cursor gives an empty
     * list. The per-row mapping matches loadPatientRecord column for column, so a change to one of
     * them has to be repeated in the other to keep both results alike.
     */
    public ArrayList<PatientRecord> loadPatientRecords() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientAndAccountDao");
        } else {
            span = null;
        }
        PatientAndAccountDao patientAndAccountDao = this.dao;
        patientAndAccountDao.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(patientAndAccountDao.__db, this.query, true);
            try {
                // Column indexes are resolved on each call, so this query must expose the same
                // names as loadPatientRecord's, though their positions may differ.
                int indexOfPersistenceId = CursorUtil.getColumnIndexOrThrow(cursor, "persistence_id");
                int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int indexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
                int indexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
                int indexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                int indexOfFullName = CursorUtil.getColumnIndexOrThrow(cursor, "full_name");
                int indexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                int indexOfAccountPersistenceId = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                int indexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                int indexOfIsMatchingAuthorized = CursorUtil.getColumnIndexOrThrow(cursor, "is_matching_authorized");
                int indexOfHasRatedApp = CursorUtil.getColumnIndexOrThrow(cursor, "has_rated_app");
                int indexOfDontShowTuto = CursorUtil.getColumnIndexOrThrow(cursor, "dont_show_tuto");
                int indexOfHasLoadedJournalOnce = CursorUtil.getColumnIndexOrThrow(cursor, "has_loaded_journal_once");
                int indexOfPushNotificationHour = CursorUtil.getColumnIndexOrThrow(cursor, "push_notification_hour");
                int indexOfJournalLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "journal_last_update_date");
                int indexOfCurrentAlignerNumber = CursorUtil.getColumnIndexOrThrow(cursor, "current_aligner_number");
                int indexOfTotalAlignerNumber = CursorUtil.getColumnIndexOrThrow(cursor, "total_aligner_number");
                int indexOfHasScanbox = CursorUtil.getColumnIndexOrThrow(cursor, "has_scanbox");
                int indexOfForcePhotoMode = CursorUtil.getColumnIndexOrThrow(cursor, "force_photo_mode");
                int indexOfAppointmentLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "appointment_last_update_date");
                int indexOfPlanningLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "planning_last_update_date");
                int indexOfMessageLastOpenedDate = CursorUtil.getColumnIndexOrThrow(cursor, "message_last_opened_date");
                int indexOfPhotosetLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "photoset_last_update_date");
                int indexOfAdvancedScanMode = CursorUtil.getColumnIndexOrThrow(cursor, "advanced_scan_mode");
                int indexOfScanProcessVersion = CursorUtil.getColumnIndexOrThrow(cursor, "scan_process_version");
                int indexOfGwId = CursorUtil.getColumnIndexOrThrow(cursor, "gw_id");
                int indexOfOnboardingShown = CursorUtil.getColumnIndexOrThrow(cursor, "onboarding_shown");
                int indexOfForceNextGo = CursorUtil.getColumnIndexOrThrow(cursor, "force_next_go");
                int indexOfNumGuardians = CursorUtil.getColumnIndexOrThrow(cursor, "num_guardians");
                int indexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "date_of_birth");
                int indexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
                int indexOfLastScanStartedDate = CursorUtil.getColumnIndexOrThrow(cursor, "last_scan_started_date");
                int indexOfIsCandidPractice = CursorUtil.getColumnIndexOrThrow(cursor, "is_candid_practice");
                int indexOfNotifyEvent = CursorUtil.getColumnIndexOrThrow(cursor, "notify_event");
                int indexOfAlignersInOrder = CursorUtil.getColumnIndexOrThrow(cursor, "aligners_in_order");
                int indexOfTeethPreviewVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "teeth_preview_visibility");
                int indexOfHasAdapter = CursorUtil.getColumnIndexOrThrow(cursor, "has_adapter");
                int indexOfMonitoringStart = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_start");
                int indexOfMonitoringEnd = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_end");
                int indexOfMonitoringResumingAfterPauseDate = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_resuming_after_pause_date");
                int indexOfMonitoringImageModeSteps = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_image_mode_steps");
                int indexOfMonitoringHybridModeSteps = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_hybrid_mode_steps");
                int indexOfMonitoringMakeMd = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_md");
                int indexOfMonitoringMakeMx = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_mx");
                int indexOfMonitoringApplianceMd = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_md");
                int indexOfMonitoringApplianceMx = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_mx");
                int indexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_status");
                int indexOfMonitoringPause = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_pause");
                int indexOfMonitoringIsGoLive = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_is_go_live");
                int indexOfMonitoringShowDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_show_due_date");
                int indexOfMonitoringDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_due_date");
                int indexOfMonitoringUpfrontProduct = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_upfront_product");
                int indexOfMonitoringProductName = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_product_name");
                int indexOfMessageInfoLastUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "message_info_last_update");
                int indexOfMessageInfoUnread = CursorUtil.getColumnIndexOrThrow(cursor, "message_info_unread");
                int indexOfMatchingLastUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "matching_last_update_date");
                int indexOfMatchingPhotos = CursorUtil.getColumnIndexOrThrow(cursor, "matching_photos");
                int indexOfBeforeAfterDateBefore = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_date_before");
                int indexOfBeforeAfterDateAfter = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_date_after");
                int indexOfBeforeAfterVideoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_video_url");
                int indexOfBeforeAfterAfterUrl = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_after_url");
                int indexOfBeforeAfterBeforeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "before_after_before_url");
                int indexOfDoctorUserId = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_user_id");
                int indexOfDoctorFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_first_name");
                int indexOfDoctorLastName = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_last_name");
                int indexOfDoctorFullName = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_full_name");
                int indexOfDoctorDsoId = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_dso_id");
                int indexOfDoctorHasAllowedDirectMessaging = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_has_allowed_direct_messaging");
                int indexOfConfigEquipment = CursorUtil.getColumnIndexOrThrow(cursor, "config_equipment");
                int indexOfConfigAssistance = CursorUtil.getColumnIndexOrThrow(cursor, "config_assistance");
                int indexOfPracticeId = CursorUtil.getColumnIndexOrThrow(cursor, "practice_id");
                int indexOfPracticeName = CursorUtil.getColumnIndexOrThrow(cursor, "practice_name");
                int indexOfPracticeAddress = CursorUtil.getColumnIndexOrThrow(cursor, "practice_address");
                int indexOfPracticeZipCode = CursorUtil.getColumnIndexOrThrow(cursor, "practice_zip_code");
                int indexOfPracticeCity = CursorUtil.getColumnIndexOrThrow(cursor, "practice_city");
                int indexOfPracticeCountry = CursorUtil.getColumnIndexOrThrow(cursor, "practice_country");
                int indexOfPracticePhone = CursorUtil.getColumnIndexOrThrow(cursor, "practice_phone");
                int indexOfPracticeEnableAppointments = CursorUtil.getColumnIndexOrThrow(cursor, "practice_enable_appointments");
                int indexOfPracticeEnablePayments = CursorUtil.getColumnIndexOrThrow(cursor, "practice_enable_payments");
                int indexOfPracticeScanProcessVersion = CursorUtil.getColumnIndexOrThrow(cursor, "practice_scan_process_version");
                int indexOfPracticeDsoName = CursorUtil.getColumnIndexOrThrow(cursor, "practice_dso_name");
                int indexOfBillingRemaining = CursorUtil.getColumnIndexOrThrow(cursor, "billing_remaining");
                int indexOfBillingRemainingCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "billing_remaining_currency");
                int indexOfBillingCurrent = CursorUtil.getColumnIndexOrThrow(cursor, "billing_current");
                int indexOfBillingCurrentCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "billing_current_currency");
                // Collect the account keys first, then let the DAO load the related accounts.
                LongSparseArray<DBAccount> accountsById = new LongSparseArray<>();
                // First pass over all rows. Patients with the same account key share one entry, so
                // each of their records later receives the same DBAccount object from the map.
                while (cursor.moveToNext()) {
                    accountsById.put(cursor.getLong(indexOfAccountPersistenceId), null);
                }
                // Returns to before row 0 so the mapping loop sees every row again from the start.
                cursor.moveToPosition(-1);
                // This must run before the mapping loop, because the lookup at the end of each
                // iteration reads the map as this call left it.
                patientAndAccountDao.fillAccountsByUserId(accountsById);
                // Sized to the row count, since exactly one PatientRecord is added per row.
                ArrayList<PatientRecord> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Integer persistenceId = cursor.isNull(indexOfPersistenceId) ? null : Integer.valueOf(cursor.getInt(indexOfPersistenceId));
                    int userId = cursor.getInt(indexOfUserId);
                    int id = cursor.getInt(indexOfId);
                    String profileId = cursor.getString(indexOfProfileId);
                    String firstName = cursor.getString(indexOfFirstName);
                    String lastName = cursor.getString(indexOfLastName);
                    String fullName = cursor.getString(indexOfFullName);
                    String email = cursor.getString(indexOfEmail);
                    int accountPersistenceId = cursor.getInt(indexOfAccountPersistenceId);
                    String avatar = cursor.isNull(indexOfAvatar) ? null : cursor.getString(indexOfAvatar);
                    boolean isMatchingAuthorized = cursor.getInt(indexOfIsMatchingAuthorized) != 0;
                    boolean hasRatedApp = cursor.getInt(indexOfHasRatedApp) != 0;
                    boolean dontShowTuto = cursor.getInt(indexOfDontShowTuto) != 0;
                    boolean hasLoadedJournalOnce = cursor.getInt(indexOfHasLoadedJournalOnce) != 0;
                    Integer pushNotificationHour = cursor.isNull(indexOfPushNotificationHour) ? null : Integer.valueOf(cursor.getInt(indexOfPushNotificationHour));
                    Long journalLastUpdateDate = cursor.isNull(indexOfJournalLastUpdateDate) ? null : Long.valueOf(cursor.getLong(indexOfJournalLastUpdateDate));
                    Integer currentAlignerNumber = cursor.isNull(indexOfCurrentAlignerNumber) ? null : Integer.valueOf(cursor.getInt(indexOfCurrentAlignerNumber));
                    Integer totalAlignerNumber = cursor.isNull(indexOfTotalAlignerNumber) ? null : Integer.valueOf(cursor.getInt(indexOfTotalAlignerNumber));
                    boolean hasScanbox = cursor.getInt(indexOfHasScanbox) != 0;
                    boolean forcePhotoMode = cursor.getInt(indexOfForcePhotoMode) != 0;
                    Long appointmentLastUpdateDate = cursor.isNull(indexOfAppointmentLastUpdateDate) ? null : Long.valueOf(cursor.getLong(indexOfAppointmentLastUpdateDate));
                    Long planningLastUpdateDate = cursor.isNull(indexOfPlanningLastUpdateDate) ? null : Long.valueOf(cursor.getLong(indexOfPlanningLastUpdateDate));
                    Long messageLastOpenedDate = cursor.isNull(indexOfMessageLastOpenedDate) ? null : Long.valueOf(cursor.getLong(indexOfMessageLastOpenedDate));
                    Long photosetLastUpdateDate = cursor.isNull(indexOfPhotosetLastUpdateDate) ? null : Long.valueOf(cursor.getLong(indexOfPhotosetLastUpdateDate));
                    boolean advancedScanMode = cursor.getInt(indexOfAdvancedScanMode) != 0;
                    ProtocolVersion scanProcessVersion = PatientAndAccountDao.__ProtocolVersion_stringToEnum(cursor.getString(indexOfScanProcessVersion));
                    String gwId = cursor.isNull(indexOfGwId) ? null : cursor.getString(indexOfGwId);
                    boolean onboardingShown = cursor.getInt(indexOfOnboardingShown) != 0;
                    boolean forceNextGo = cursor.getInt(indexOfForceNextGo) != 0;
                    int numGuardians = cursor.getInt(indexOfNumGuardians);
                    Long dateOfBirth = cursor.isNull(indexOfDateOfBirth) ? null : Long.valueOf(cursor.getLong(indexOfDateOfBirth));
                    String phoneNumber = cursor.isNull(indexOfPhoneNumber) ? null : cursor.getString(indexOfPhoneNumber);
                    Long lastScanStartedDate = cursor.isNull(indexOfLastScanStartedDate) ? null : Long.valueOf(cursor.getLong(indexOfLastScanStartedDate));
                    boolean isCandidPractice = cursor.getInt(indexOfIsCandidPractice) != 0;
                    boolean notifyEvent = cursor.getInt(indexOfNotifyEvent) != 0;
                    Anchor alignersInOrder = cursor.isNull(indexOfAlignersInOrder) ? null : PatientAndAccountDao.__Anchor_stringToEnum(cursor.getString(indexOfAlignersInOrder));
                    int teethPreviewVisibility = PatientAndAccountDao.__SyncMode_stringToEnum(cursor.getString(indexOfTeethPreviewVisibility));
                    boolean hasAdapter = cursor.getInt(indexOfHasAdapter) != 0;
                    DBMonitoring monitoring;
                    // Each embedded group is decided row by row, so two records in the same list
                    // can differ: one patient can carry a DBMonitoring while another carries null.
                    if (cursor.isNull(indexOfMonitoringStart) && cursor.isNull(indexOfMonitoringEnd) && cursor.isNull(indexOfMonitoringResumingAfterPauseDate) && cursor.isNull(indexOfMonitoringImageModeSteps) && cursor.isNull(indexOfMonitoringHybridModeSteps) && cursor.isNull(indexOfMonitoringMakeMd) && cursor.isNull(indexOfMonitoringMakeMx) && cursor.isNull(indexOfMonitoringApplianceMd) && cursor.isNull(indexOfMonitoringApplianceMx) && cursor.isNull(indexOfMonitoringStatus) && cursor.isNull(indexOfMonitoringPause) && cursor.isNull(indexOfMonitoringIsGoLive) && cursor.isNull(indexOfMonitoringShowDueDate) && cursor.isNull(indexOfMonitoringDueDate) && cursor.isNull(indexOfMonitoringUpfrontProduct) && cursor.isNull(indexOfMonitoringProductName)) {
                        monitoring = null;
                    } else {
                        Long monitoringStart = cursor.isNull(indexOfMonitoringStart) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringStart));
                        Long monitoringEnd = cursor.isNull(indexOfMonitoringEnd) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringEnd));
                        Long resumingAfterPauseDate = cursor.isNull(indexOfMonitoringResumingAfterPauseDate) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringResumingAfterPauseDate));
                        String imageModeSteps = cursor.isNull(indexOfMonitoringImageModeSteps) ? null : cursor.getString(indexOfMonitoringImageModeSteps);
                        String hybridModeSteps = cursor.isNull(indexOfMonitoringHybridModeSteps) ? null : cursor.getString(indexOfMonitoringHybridModeSteps);
                        String makeMd = cursor.isNull(indexOfMonitoringMakeMd) ? null : cursor.getString(indexOfMonitoringMakeMd);
                        String makeMx = cursor.isNull(indexOfMonitoringMakeMx) ? null : cursor.getString(indexOfMonitoringMakeMx);
                        String applianceMd = cursor.isNull(indexOfMonitoringApplianceMd) ? null : cursor.getString(indexOfMonitoringApplianceMd);
                        String applianceMx = cursor.isNull(indexOfMonitoringApplianceMx) ? null : cursor.getString(indexOfMonitoringApplianceMx);
                        String status = cursor.isNull(indexOfMonitoringStatus) ? null : cursor.getString(indexOfMonitoringStatus);
                        Long pause = cursor.isNull(indexOfMonitoringPause) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringPause));
                        boolean isGoLive = cursor.getInt(indexOfMonitoringIsGoLive) != 0;
                        boolean showDueDate = cursor.getInt(indexOfMonitoringShowDueDate) != 0;
                        Long dueDate = cursor.isNull(indexOfMonitoringDueDate) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringDueDate));
                        HealthService upfrontProduct = cursor.isNull(indexOfMonitoringUpfrontProduct) ? null : PatientAndAccountDao.__HealthService_stringToEnum(cursor.getString(indexOfMonitoringUpfrontProduct));
                        Product product;
                        if (!cursor.isNull(indexOfMonitoringProductName)) {
                            product = new Product(cursor.getString(indexOfMonitoringProductName));
                        } else {
                            product = null;
                        }
                        monitoring = new DBMonitoring(monitoringStart, monitoringEnd, resumingAfterPauseDate, imageModeSteps, hybridModeSteps, makeMd, makeMx, applianceMd, applianceMx, status, pause, isGoLive, product, showDueDate, dueDate, upfrontProduct);
                    }
                    DBMessagesInfo messagesInfo;
                    // Either column alone is enough to build DBMessagesInfo, and the missing one
                    // is passed as null.
                    if (cursor.isNull(indexOfMessageInfoLastUpdate) && cursor.isNull(indexOfMessageInfoUnread)) {
                        messagesInfo = null;
                    } else {
                        Long messageInfoLastUpdate = cursor.isNull(indexOfMessageInfoLastUpdate) ? null : Long.valueOf(cursor.getLong(indexOfMessageInfoLastUpdate));
                        Integer messageInfoUnread = cursor.isNull(indexOfMessageInfoUnread) ? null : Integer.valueOf(cursor.getInt(indexOfMessageInfoUnread));
                        messagesInfo = new DBMessagesInfo(messageInfoLastUpdate, messageInfoUnread);
                    }
                    DBMatching matching;
                    // When only matching_last_update_date is set, MediaPlatformAdapter.fromJson
                    // receives null for the photo list.
                    if (cursor.isNull(indexOfMatchingLastUpdateDate) && cursor.isNull(indexOfMatchingPhotos)) {
                        matching = null;
                    } else {
                        Long matchingLastUpdateDate = cursor.isNull(indexOfMatchingLastUpdateDate) ? null : Long.valueOf(cursor.getLong(indexOfMatchingLastUpdateDate));
                        String matchingPhotos = cursor.isNull(indexOfMatchingPhotos) ? null : cursor.getString(indexOfMatchingPhotos);
                        ArrayList<app.db.DBPhoto> photoList = MediaPlatformAdapter.fromJson(matchingPhotos);
                        matching = new DBMatching(matchingLastUpdateDate, photoList);
                    }
                    DBBeforeAfter beforeAfter;
                    // beforeAfter is null only when all five before_after_* columns are NULL for
                    // this row.
                    if (cursor.isNull(indexOfBeforeAfterDateBefore) && cursor.isNull(indexOfBeforeAfterDateAfter) && cursor.isNull(indexOfBeforeAfterVideoUrl) && cursor.isNull(indexOfBeforeAfterAfterUrl) && cursor.isNull(indexOfBeforeAfterBeforeUrl)) {
                        beforeAfter = null;
                    } else {
                        Long dateBefore = cursor.isNull(indexOfBeforeAfterDateBefore) ? null : Long.valueOf(cursor.getLong(indexOfBeforeAfterDateBefore));
                        Long dateAfter = cursor.isNull(indexOfBeforeAfterDateAfter) ? null : Long.valueOf(cursor.getLong(indexOfBeforeAfterDateAfter));
                        String videoUrl = cursor.isNull(indexOfBeforeAfterVideoUrl) ? null : cursor.getString(indexOfBeforeAfterVideoUrl);
                        String afterUrl = cursor.isNull(indexOfBeforeAfterAfterUrl) ? null : cursor.getString(indexOfBeforeAfterAfterUrl);
                        String beforeUrl = cursor.isNull(indexOfBeforeAfterBeforeUrl) ? null : cursor.getString(indexOfBeforeAfterBeforeUrl);
                        beforeAfter = new DBBeforeAfter(dateBefore, dateAfter, videoUrl, afterUrl, beforeUrl);
                    }
                    DoctorInfo doctor;
                    // The doctor group follows the same all-NULL rule. Its direct-messaging flag
                    // reads as false when NULL.
                    if (cursor.isNull(indexOfDoctorUserId) && cursor.isNull(indexOfDoctorFirstName) && cursor.isNull(indexOfDoctorLastName) && cursor.isNull(indexOfDoctorFullName) && cursor.isNull(indexOfDoctorDsoId) && cursor.isNull(indexOfDoctorHasAllowedDirectMessaging)) {
                        doctor = null;
                    } else {
                        Integer doctorUserId = cursor.isNull(indexOfDoctorUserId) ? null : Integer.valueOf(cursor.getInt(indexOfDoctorUserId));
                        String doctorFirstName = cursor.isNull(indexOfDoctorFirstName) ? null : cursor.getString(indexOfDoctorFirstName);
                        String doctorLastName = cursor.isNull(indexOfDoctorLastName) ? null : cursor.getString(indexOfDoctorLastName);
                        String doctorFullName = cursor.isNull(indexOfDoctorFullName) ? null : cursor.getString(indexOfDoctorFullName);
                        Integer doctorDsoId = cursor.isNull(indexOfDoctorDsoId) ? null : Integer.valueOf(cursor.getInt(indexOfDoctorDsoId));
                        boolean hasAllowedDirectMessaging = cursor.getInt(indexOfDoctorHasAllowedDirectMessaging) != 0;
                        doctor = new DoctorInfo(doctorUserId, doctorFirstName, doctorLastName, doctorFullName, doctorDsoId, hasAllowedDirectMessaging);
                    }
                    DBScanConfig scanConfig;
                    // The config columns are read without isNull once either one is set, as in
                    // loadPatientRecord.
                    if (cursor.isNull(indexOfConfigEquipment) && cursor.isNull(indexOfConfigAssistance)) {
                        scanConfig = null;
                    } else {
                        String equipment = cursor.getString(indexOfConfigEquipment);
                        String assistance = cursor.getString(indexOfConfigAssistance);
                        scanConfig = new DBScanConfig(equipment, assistance);
                    }
                    Practice practice;
                    // practice is null only when all 11 practice_* columns are NULL, and a DBDSO is
                    // attached only when practice_dso_name has a value.
                    if (cursor.isNull(indexOfPracticeId) && cursor.isNull(indexOfPracticeName) && cursor.isNull(indexOfPracticeAddress) && cursor.isNull(indexOfPracticeZipCode) && cursor.isNull(indexOfPracticeCity) && cursor.isNull(indexOfPracticeCountry) && cursor.isNull(indexOfPracticePhone) && cursor.isNull(indexOfPracticeEnableAppointments) && cursor.isNull(indexOfPracticeEnablePayments) && cursor.isNull(indexOfPracticeScanProcessVersion) && cursor.isNull(indexOfPracticeDsoName)) {
                        practice = null;
                    } else {
                        Integer practiceId = cursor.isNull(indexOfPracticeId) ? null : Integer.valueOf(cursor.getInt(indexOfPracticeId));
                        String practiceName = cursor.isNull(indexOfPracticeName) ? null : cursor.getString(indexOfPracticeName);
                        String practiceAddress = cursor.isNull(indexOfPracticeAddress) ? null : cursor.getString(indexOfPracticeAddress);
                        String practiceZipCode = cursor.isNull(indexOfPracticeZipCode) ? null : cursor.getString(indexOfPracticeZipCode);
                        String practiceCity = cursor.isNull(indexOfPracticeCity) ? null : cursor.getString(indexOfPracticeCity);
                        String practiceCountry = cursor.isNull(indexOfPracticeCountry) ? null : cursor.getString(indexOfPracticeCountry);
                        String practicePhone = cursor.isNull(indexOfPracticePhone) ? null : cursor.getString(indexOfPracticePhone);
                        boolean enableAppointments = cursor.getInt(indexOfPracticeEnableAppointments) != 0;
                        boolean enablePayments = cursor.getInt(indexOfPracticeEnablePayments) != 0;
                        ProtocolVersion practiceScanProcessVersion = PatientAndAccountDao.__ProtocolVersion_stringToEnum(cursor.getString(indexOfPracticeScanProcessVersion));
                        DBDSO dso;
                        if (!cursor.isNull(indexOfPracticeDsoName)) {
                            String dsoName = cursor.isNull(indexOfPracticeDsoName) ? null : cursor.getString(indexOfPracticeDsoName);
                            dso = new DBDSO(dsoName);
                        } else {
                            dso = null;
                        }
                        practice = new Practice(practiceId, practiceName, practiceAddress, practiceZipCode, practiceCity, practiceCountry, practicePhone, dso, enableAppointments, enablePayments, practiceScanProcessVersion);
                    }
                    DBBilling billing;
                    // billing is null only when all four billing columns are NULL, and each amount
                    // is boxed so that a NULL amount stays null.
                    if (cursor.isNull(indexOfBillingRemaining) && cursor.isNull(indexOfBillingRemainingCurrency) && cursor.isNull(indexOfBillingCurrent) && cursor.isNull(indexOfBillingCurrentCurrency)) {
                        billing = null;
                    } else {
                        Double remaining = cursor.isNull(indexOfBillingRemaining) ? null : Double.valueOf(cursor.getDouble(indexOfBillingRemaining));
                        String remainingCurrency = cursor.isNull(indexOfBillingRemainingCurrency) ? null : cursor.getString(indexOfBillingRemainingCurrency);
                        Double current = cursor.isNull(indexOfBillingCurrent) ? null : Double.valueOf(cursor.getDouble(indexOfBillingCurrent));
                        String currentCurrency = cursor.isNull(indexOfBillingCurrentCurrency) ? null : cursor.getString(indexOfBillingCurrentCurrency);
                        billing = new DBBilling(remaining, remainingCurrency, current, currentCurrency);
                    }
                    // A new DBPatient is built for every row, even when rows repeat the same
                    // patient columns.
                    DBPatient patient = new DBPatient(persistenceId, userId, id, profileId, firstName, lastName, fullName, email, accountPersistenceId, avatar, isMatchingAuthorized, hasRatedApp, dontShowTuto, hasLoadedJournalOnce, pushNotificationHour, journalLastUpdateDate, currentAlignerNumber, totalAlignerNumber, hasScanbox, monitoring, messagesInfo, matching, beforeAfter, doctor, scanConfig, forcePhotoMode, practice, appointmentLastUpdateDate, planningLastUpdateDate, messageLastOpenedDate, photosetLastUpdateDate, advancedScanMode, scanProcessVersion, billing, gwId, onboardingShown, forceNextGo, numGuardians, dateOfBirth, phoneNumber, lastScanStartedDate, isCandidPractice, notifyEvent, alignersInOrder, teethPreviewVisibility, hasAdapter);
                    // A key the DAO left null gives a record with a null account. Records that
                    // share a key share the same account object.
                    DBAccount account = accountsById.get(cursor.getLong(indexOfAccountPersistenceId));
                    PatientRecord patientRecord = new PatientRecord();
                    patientRecord.patient = patient;
                    patientRecord.account = account;
                    // Records are appended in cursor order, so the list follows the order the SQL
                    // produced.
                    result.add(patientRecord);
                }
                // Reached only after every row mapped. A failure in any row skips it, and
                // endTransaction then rolls back.
                patientAndAccountDao.__db.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            patientAndAccountDao.__db.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }

    /**
     * Dispatches on kind. Every branch runs synchronously on the calling thread and returns its
     * own result shape, so callers cast the Object according to the kind they passed to the
     * constructor.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        // 0, 1 and 2 delegate to the named loaders. Every other value, negatives included, runs
        // the single-account load written inline in the default block.
        switch (this.kind) {
            case 0:
                return loadAccountsWithPatients();
            case 1:
                return loadPatientRecords();
            case 2:
                return loadPatientRecord();
            // Uses the same columns and the same key pass as loadAccountsWithPatients, but maps
            // only the first row into one ItemList and returns null for an empty cursor. Patients
            // are still loaded for every distinct user_id in the result, not only the first row's.
            default: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientAndAccountDao");
                } else {
                    span = null;
                }
                PatientAndAccountDao patientAndAccountDao = this.dao;
                // This branch keeps the database in a local variable. It is the same instance that
                // setTransactionSuccessful and endTransaction use below.
                RoomDatabase roomDatabase = patientAndAccountDao.__db;
                roomDatabase.beginTransaction();
                try {
                    // The cursor is walked once for keys and then repositioned on its first row,
                    // so nothing else may move it in between.
                    Cursor cursor = DBUtil.query(roomDatabase, this.query, true);
                    try {
                        int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                        int indexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
                        int indexOfFullName = CursorUtil.getColumnIndexOrThrow(cursor, "full_name");
                        int indexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                        int indexOfHasScanbox = CursorUtil.getColumnIndexOrThrow(cursor, "has_scanbox");
                        int indexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                        int indexOfRoleId = CursorUtil.getColumnIndexOrThrow(cursor, "role_id");
                        int indexOfGwId = CursorUtil.getColumnIndexOrThrow(cursor, "gw_id");
                        int indexOfPracticeIds = CursorUtil.getColumnIndexOrThrow(cursor, "practice_ids");
                        int indexOfLoginDate = CursorUtil.getColumnIndexOrThrow(cursor, "login_date");
                        int indexOfMfaEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "mfa_enabled");
                        int indexOfMfaEligible = CursorUtil.getColumnIndexOrThrow(cursor, "mfa_eligible");
                        int indexOfAuthRole = CursorUtil.getColumnIndexOrThrow(cursor, "auth_role");
                        int indexOfAuthCookie = CursorUtil.getColumnIndexOrThrow(cursor, "auth_cookie");
                        int indexOfAuthUrl = CursorUtil.getColumnIndexOrThrow(cursor, "auth_url");
                        int indexOfAuthNameEnv = CursorUtil.getColumnIndexOrThrow(cursor, "auth_name_env");
                        int indexOfAuthAuthUrl = CursorUtil.getColumnIndexOrThrow(cursor, "auth_auth_url");
                        int indexOfAuthIdToken = CursorUtil.getColumnIndexOrThrow(cursor, "auth_id_token");
                        int indexOfAuthRefreshToken = CursorUtil.getColumnIndexOrThrow(cursor, "auth_refresh_token");
                        int indexOfAuthLogoutEndpoint = CursorUtil.getColumnIndexOrThrow(cursor, "auth_logout_endpoint");
                        int indexOfAuthClientId = CursorUtil.getColumnIndexOrThrow(cursor, "auth_client_id");
                        int indexOfAuthScope = CursorUtil.getColumnIndexOrThrow(cursor, "auth_scope");
                        int indexOfAuthTokenExpirationDate = CursorUtil.getColumnIndexOrThrow(cursor, "auth_token_expiration_date");
                        int indexOfMonitoringStart = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_start");
                        int indexOfMonitoringEnd = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_end");
                        int indexOfMonitoringResumingAfterPauseDate = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_resuming_after_pause_date");
                        int indexOfMonitoringImageModeSteps = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_image_mode_steps");
                        int indexOfMonitoringHybridModeSteps = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_hybrid_mode_steps");
                        int indexOfMonitoringMakeMd = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_md");
                        int indexOfMonitoringMakeMx = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_mx");
                        int indexOfMonitoringApplianceMd = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_md");
                        int indexOfMonitoringApplianceMx = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_mx");
                        int indexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_status");
                        int indexOfMonitoringPause = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_pause");
                        int indexOfMonitoringIsGoLive = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_is_go_live");
                        int indexOfMonitoringShowDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_show_due_date");
                        int indexOfMonitoringDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_due_date");
                        int indexOfMonitoringUpfrontProduct = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_upfront_product");
                        int indexOfMonitoringProductName = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_product_name");
                        // Collect the account keys first, then let the DAO load the related patients.
                        LongSparseArray<ArrayList<DBPatient>> patientsByAccount = new LongSparseArray<>();
                        // Distinct user_id values from every row are registered, each with its own
                        // empty list, before the DAO fills them.
                        while (cursor.moveToNext()) {
                            long key = cursor.getLong(indexOfUserId);
                            if (!patientsByAccount.containsKey(key)) {
                                patientsByAccount.put(key, new ArrayList<>());
                            }
                        }
                        cursor.moveToPosition(-1);
                        // Must run before moveToFirst below, so the list fetched for the first
                        // row's user_id already holds what the DAO loaded.
                        patientAndAccountDao.fillPatientsByAccountId(patientsByAccount);
                        ItemList item;
                        // moveToFirst puts the cursor on row 0 after the rewind. With several
                        // rows, the rows after the first are read only by the key pass.
                        if (cursor.moveToFirst()) {
                            int userId = cursor.getInt(indexOfUserId);
                            String profileId = cursor.getString(indexOfProfileId);
                            String fullName = cursor.getString(indexOfFullName);
                            String email = cursor.getString(indexOfEmail);
                            boolean hasScanbox = cursor.getInt(indexOfHasScanbox) != 0;
                            String avatar = cursor.isNull(indexOfAvatar) ? null : cursor.getString(indexOfAvatar);
                            int roleId = cursor.getInt(indexOfRoleId);
                            String gwId = cursor.isNull(indexOfGwId) ? null : cursor.getString(indexOfGwId);
                            String practiceIdsValue = cursor.getString(indexOfPracticeIds);
                            List<String> practiceIds = PracticeIdsConverter.fromString(practiceIdsValue);
                            Long loginTimestamp = cursor.isNull(indexOfLoginDate) ? null : Long.valueOf(cursor.getLong(indexOfLoginDate));
                            Date loginDate = DateConverter.fromTimestamp(loginTimestamp);
                            // A null login date aborts this call the same way it does in
                            // loadAccountsWithPatients: the cursor closes, the transaction rolls
                            // back and nothing is returned.
                            if (loginDate == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            boolean mfaEnabled = cursor.getInt(indexOfMfaEnabled) != 0;
                            boolean mfaEligible = cursor.getInt(indexOfMfaEligible) != 0;
                            String authRole = cursor.getString(indexOfAuthRole);
                            String authCookie = cursor.isNull(indexOfAuthCookie) ? null : cursor.getString(indexOfAuthCookie);
                            String authUrl = cursor.getString(indexOfAuthUrl);
                            String authNameEnv = cursor.getString(indexOfAuthNameEnv);
                            String authAuthUrl = cursor.isNull(indexOfAuthAuthUrl) ? null : cursor.getString(indexOfAuthAuthUrl);
                            String authIdToken = cursor.isNull(indexOfAuthIdToken) ? null : cursor.getString(indexOfAuthIdToken);
                            String authRefreshToken = cursor.isNull(indexOfAuthRefreshToken) ? null : cursor.getString(indexOfAuthRefreshToken);
                            String authLogoutEndpoint = cursor.isNull(indexOfAuthLogoutEndpoint) ? null : cursor.getString(indexOfAuthLogoutEndpoint);
                            String authClientId = cursor.isNull(indexOfAuthClientId) ? null : cursor.getString(indexOfAuthClientId);
                            String authScope = cursor.isNull(indexOfAuthScope) ? null : cursor.getString(indexOfAuthScope);
                            Date authTokenExpirationDate = DateConverter.fromTimestamp(cursor.isNull(indexOfAuthTokenExpirationDate) ? null : Long.valueOf(cursor.getLong(indexOfAuthTokenExpirationDate)));
                            // DBAuth is always constructed here, so the returned account never has a
                            // null auth, even when every nullable auth column is NULL.
                            DBAuth auth = new DBAuth(authRole, authCookie, authUrl, authNameEnv, authAuthUrl, authIdToken, authRefreshToken, authLogoutEndpoint, authClientId, authScope, authTokenExpirationDate);
                            DBMonitoring monitoring;
                            // monitoring is null only when all 16 monitoring_* columns are NULL. A
                            // single non-NULL column builds a DBMonitoring with the other nullable
                            // fields null.
                            if (cursor.isNull(indexOfMonitoringStart) && cursor.isNull(indexOfMonitoringEnd) && cursor.isNull(indexOfMonitoringResumingAfterPauseDate) && cursor.isNull(indexOfMonitoringImageModeSteps) && cursor.isNull(indexOfMonitoringHybridModeSteps) && cursor.isNull(indexOfMonitoringMakeMd) && cursor.isNull(indexOfMonitoringMakeMx) && cursor.isNull(indexOfMonitoringApplianceMd) && cursor.isNull(indexOfMonitoringApplianceMx) && cursor.isNull(indexOfMonitoringStatus) && cursor.isNull(indexOfMonitoringPause) && cursor.isNull(indexOfMonitoringIsGoLive) && cursor.isNull(indexOfMonitoringShowDueDate) && cursor.isNull(indexOfMonitoringDueDate) && cursor.isNull(indexOfMonitoringUpfrontProduct) && cursor.isNull(indexOfMonitoringProductName)) {
                                monitoring = null;
                            } else {
                                Long monitoringStart = cursor.isNull(indexOfMonitoringStart) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringStart));
                                Long monitoringEnd = cursor.isNull(indexOfMonitoringEnd) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringEnd));
                                Long resumingAfterPauseDate = cursor.isNull(indexOfMonitoringResumingAfterPauseDate) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringResumingAfterPauseDate));
                                String imageModeSteps = cursor.isNull(indexOfMonitoringImageModeSteps) ? null : cursor.getString(indexOfMonitoringImageModeSteps);
                                String hybridModeSteps = cursor.isNull(indexOfMonitoringHybridModeSteps) ? null : cursor.getString(indexOfMonitoringHybridModeSteps);
                                String makeMd = cursor.isNull(indexOfMonitoringMakeMd) ? null : cursor.getString(indexOfMonitoringMakeMd);
                                String makeMx = cursor.isNull(indexOfMonitoringMakeMx) ? null : cursor.getString(indexOfMonitoringMakeMx);
                                String applianceMd = cursor.isNull(indexOfMonitoringApplianceMd) ? null : cursor.getString(indexOfMonitoringApplianceMd);
                                String applianceMx = cursor.isNull(indexOfMonitoringApplianceMx) ? null : cursor.getString(indexOfMonitoringApplianceMx);
                                String status = cursor.isNull(indexOfMonitoringStatus) ? null : cursor.getString(indexOfMonitoringStatus);
                                Long pause = cursor.isNull(indexOfMonitoringPause) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringPause));
                                boolean isGoLive = cursor.getInt(indexOfMonitoringIsGoLive) != 0;
                                boolean showDueDate = cursor.getInt(indexOfMonitoringShowDueDate) != 0;
                                Long dueDate = cursor.isNull(indexOfMonitoringDueDate) ? null : Long.valueOf(cursor.getLong(indexOfMonitoringDueDate));
                                HealthService upfrontProduct = cursor.isNull(indexOfMonitoringUpfrontProduct) ? null : PatientAndAccountDao.__HealthService_stringToEnum(cursor.getString(indexOfMonitoringUpfrontProduct));
                                Product product;
                                if (!cursor.isNull(indexOfMonitoringProductName)) {
                                    product = new Product(cursor.getString(indexOfMonitoringProductName));
                                } else {
                                    product = null;
                                }
                                monitoring = new DBMonitoring(monitoringStart, monitoringEnd, resumingAfterPauseDate, imageModeSteps, hybridModeSteps, makeMd, makeMx, applianceMd, applianceMx, status, pause, isGoLive, product, showDueDate, dueDate, upfrontProduct);
                            }
                            // The account is built from the first row only, with the same
                            // parameter order as in the list loader.
                            DBAccount account = new DBAccount(userId, profileId, fullName, email, hasScanbox, auth, monitoring, avatar, roleId, gwId, practiceIds, loginDate, mfaEnabled, mfaEligible);
                            // The lookup uses the long form of the same user_id column, so it
                            // finds the list registered in the key pass.
                            ArrayList<DBPatient> patients = patientsByAccount.get(cursor.getLong(indexOfUserId));
                            item = new ItemList();
                            item.owner = account;
                            item.items = patients;
                        } else {
                            // With an empty cursor the result is null, yet the transaction is
                            // still marked successful below.
                            item = null;
                        }
                        // Marked successful after the single row is mapped. An exception before
                        // this point rolls the transaction back.
                        roomDatabase.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        return item;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    // Ends the transaction and then finishes the span, on success and on failure,
                    // after the inner finally has closed the cursor.
                    roomDatabase.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }
    }

    /**
     * The JVM calls this at an unspecified time after the object becomes unreachable, or possibly
     * never. Every kind, including values outside 0 to 2, reaches exactly one query.release() call, so
     * kind does not change what happens here.
     */
    @Override
    public final void finalize() {
        // The query is released only here and never inside call(), so a live instance can run
        // call() again with the same prepared statement. After this runs, no call() can follow,
        // since the object is already unreachable.
        switch (this.kind) {
            case 0:
                this.query.release();
                break;
            case 1:
                this.query.release();
                break;
            case 2:
                this.query.release();
                break;
            default:
                this.query.release();
                break;
        }
    }
}
