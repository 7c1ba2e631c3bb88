/*
 * Loads every patient row for one account and turns each row into a DBPatient. Flat columns are
 * read directly, and each set of prefixed columns becomes one nested object: monitoring, message
 * info, matching, before/after, doctor, scan config, practice and billing. The constructor hands
 * the shared database to a set of insert, update and delete adapters, and the query method uses
 * the same database to run its statement inside a Sentry child span when a span is active. Columns
 * that store value names go through the static fromString converters on the way in, and the
 * toString converters give back the same names. Any converter given a name or value outside its
 * cases throws IllegalArgumentException, which ends the whole query.
 */
package app.persistence.dao;

import app.db.DBBeforeAfter;
import app.db.DBBilling;
import app.db.DBMatching;
import app.db.DBMessagesInfo;
import app.db.DBMonitoring;
import app.db.DBPatient;
import app.db.DBScanConfig;
import app.db.DBDSO;
import app.db.DoctorInfo;
import app.db.Practice;
import app.db.Product;
import app.capture.Anchor;
import app.capture.ProtocolVersion;
import app.model.HealthService;
import app.ui.MediaPlatformAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import com.h43.jalrarix.persistence.impl.db.AppDatabase;


import io.sentry.ISpan;
import io.sentry.Sentry;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;

/**
 * Reads patient rows and maps each one into a DBPatient, including its embedded column groups. It
 * also holds the text converters for the enum-like columns, which are stored by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PatientDaoImpl {
    // Kept as the base RoomDatabase type. getPatientsByAccountId uses it for the transaction check
    // and to open its cursor, and every adapter below is built on the same database instance.
    public final RoomDatabase __db;

    // Built once in the constructor from this DAO and the shared database, so it exists before any
    // caller can reach the DAO.
    public final EntityInsertAdapter patientInsertionAdapter;

    // This field and profileEntityAdapter share one adapter type, both built from this DAO and the
    // database, and differ only in the last constructor argument.
    public final PatientUpdateAdapter accountEntityAdapter;

    public final PatientUpdateAdapter profileEntityAdapter;

    // patientUpdateAdapter, billingUpdateAdapter and unreadMessagesUpdateAdapter share one type
    // and the database, and differ only in the argument passed after it.
    public final EntityAdapters patientUpdateAdapter;

    public final EntityAdapters billingUpdateAdapter;

    public final EntityAdapters unreadMessagesUpdateAdapter;

    // Built like the EntityAdapters fields, from the database alone and without a reference to
    // this DAO.
    public final DeleteUpdateStatement patientQueryAdapter;

    public final MediaPlatformAdapter converter = new MediaPlatformAdapter(6);

    // The AppDatabase is stored as RoomDatabase. All adapters are created once here and share that
    // database with the query methods.
    public PatientDaoImpl(AppDatabase __db) {
        // The field is set before the adapters are built. Each adapter is handed the constructor
        // argument directly, which is the same object the field now holds.
        this.__db = __db;
        // Like the two PatientUpdateAdapter instances, this adapter receives this DAO as well as
        // the database. The EntityAdapters and DeleteUpdateStatement instances receive only the
        // database.
        this.patientInsertionAdapter = new EntityInsertAdapter(this, __db, 3);
        // The instance is not kept.
        new EntityAdapters(__db, 13);
        this.accountEntityAdapter = new PatientUpdateAdapter(this, __db, 0);
        this.profileEntityAdapter = new PatientUpdateAdapter(this, __db, 1);
        this.patientUpdateAdapter = new EntityAdapters(__db, 14);
        this.billingUpdateAdapter = new EntityAdapters(__db, 15);
        this.unreadMessagesUpdateAdapter = new EntityAdapters(__db, 16);
        this.patientQueryAdapter = new DeleteUpdateStatement(__db, 10);
    }

    // Returns one DBPatient for each row whose account_persistence_id equals the argument. An
    // account with no rows gives an empty list, never null. The call is synchronous and returns
    // only after every row is mapped. A missing column or an unconvertible stored name throws, and
    // the cursor close and the span finish in the finally block still run.
    public final ArrayList<DBPatient> getPatientsByAccountId(int accountPersistenceId) {
        {
            // Sentry.getSpan gives the currently active span or null. A child span is opened only
            // when a span exists, so this method never starts tracing on its own.
            final ISpan metric = Sentry.getSpan();
            // The child span carries the operation db.sql.room and the DAO class name as its
            // description, and it stays open until the finally block finishes it.
            final ISpan _db_span = metric != null? metric.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientDao"): null;
            final String _sql = "SELECT * FROM patient WHERE account_persistence_id = ?";
            // acquire takes the SQL and the number of bind arguments, here 1 for the single
            // placeholder, and hands out a pooled statement. That statement must be released,
            // which the finally block does.
            final androidx.room.RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
            // SQLite bind positions start at 1, so the only placeholder is index 1.
            int _argIndex = 1;
            // The int id is widened to a long for binding. For example, 42 binds as 42L and
            // matches rows whose account_persistence_id is 42.
            _statement.bindLong(_argIndex, accountPersistenceId);
            // Room's guard against running this blocking read inside a suspending transaction; it
            // throws instead of letting the query run there.
            __db.assertNotSuspendingTransaction();
            // Runs the bound query on the database and returns a cursor over all matching rows.
            // From here on the finally block closes the cursor whether mapping succeeds or throws.
            final Cursor _cursor = DBUtil.query(__db, _statement, false);
            try {
                // Each column index is looked up once by name, before the loop.
                // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks the
                // column, so a table missing any of these 86 names fails before a single row is
                // mapped.
                final int _cursorIndexOfPersistenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_id");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
                final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                final int _cursorIndexOfAccountPersistenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_persistence_id");
                final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                final int _cursorIndexOfIsMatchingAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "is_matching_authorized");
                final int _cursorIndexOfHasRatedApp = CursorUtil.getColumnIndexOrThrow(_cursor, "has_rated_app");
                final int _cursorIndexOfDontShowTuto = CursorUtil.getColumnIndexOrThrow(_cursor, "dont_show_tuto");
                final int _cursorIndexOfHasLoadedJournalOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "has_loaded_journal_once");
                // push_notification_hour is one of several nullable number columns. Keeping the
                // index here lets the loop tell an unset hour from hour 0.
                final int _cursorIndexOfPushNotificationHour = CursorUtil.getColumnIndexOrThrow(_cursor, "push_notification_hour");
                final int _cursorIndexOfJournalLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "journal_last_update_date");
                final int _cursorIndexOfCurrentAlignerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "current_aligner_number");
                final int _cursorIndexOfTotalAlignerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "total_aligner_number");
                final int _cursorIndexOfHasScanbox = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanbox");
                final int _cursorIndexOfForcePhotoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "force_photo_mode");
                final int _cursorIndexOfAppointmentLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_last_update_date");
                final int _cursorIndexOfPlanningLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "planning_last_update_date");
                final int _cursorIndexOfMessageLastOpenedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "message_last_opened_date");
                final int _cursorIndexOfPhotosetLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "photoset_last_update_date");
                final int _cursorIndexOfAdvancedScanMode = CursorUtil.getColumnIndexOrThrow(_cursor, "advanced_scan_mode");
                final int _cursorIndexOfScanProcessVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_process_version");
                final int _cursorIndexOfGwId = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_id");
                final int _cursorIndexOfOnboardingShown = CursorUtil.getColumnIndexOrThrow(_cursor, "onboarding_shown");
                final int _cursorIndexOfForceNextGo = CursorUtil.getColumnIndexOrThrow(_cursor, "force_next_go");
                final int _cursorIndexOfNumGuardians = CursorUtil.getColumnIndexOrThrow(_cursor, "num_guardians");
                final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
                final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
                final int _cursorIndexOfLastScanStartedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_scan_started_date");
                final int _cursorIndexOfIsCandidPractice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_candid_practice");
                final int _cursorIndexOfNotifyEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_event");
                final int _cursorIndexOfAlignersInOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "aligners_in_order");
                final int _cursorIndexOfTeethPreviewVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "teeth_preview_visibility");
                final int _cursorIndexOfHasAdapter = CursorUtil.getColumnIndexOrThrow(_cursor, "has_adapter");
                // The monitoring_ columns from here down to monitoring_product_name are the 16
                // that the monitoring group test checks. Adding one means changing both places.
                final int _cursorIndexOfMonitoringStart = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_start");
                final int _cursorIndexOfMonitoringEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_end");
                final int _cursorIndexOfMonitoringResumingAfterPauseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_resuming_after_pause_date");
                final int _cursorIndexOfMonitoringImageModeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_image_mode_steps");
                final int _cursorIndexOfMonitoringHybridModeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_hybrid_mode_steps");
                final int _cursorIndexOfMonitoringMakeMd = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_make_md");
                final int _cursorIndexOfMonitoringMakeMx = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_make_mx");
                final int _cursorIndexOfMonitoringApplianceMd = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_appliance_md");
                final int _cursorIndexOfMonitoringApplianceMx = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_appliance_mx");
                final int _cursorIndexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_status");
                final int _cursorIndexOfMonitoringPause = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_pause");
                final int _cursorIndexOfMonitoringIsGoLive = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_is_go_live");
                final int _cursorIndexOfMonitoringShowDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_show_due_date");
                final int _cursorIndexOfMonitoringDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_due_date");
                final int _cursorIndexOfMonitoringUpfrontProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_upfront_product");
                final int _cursorIndexOfMonitoringProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_product_name");
                // The message_info_ and matching_ columns each form a two-column group that is
                // read into a single nested object.
                final int _cursorIndexOfMessageInfoLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "message_info_last_update");
                final int _cursorIndexOfMessageInfoUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "message_info_unread");
                final int _cursorIndexOfMatchingLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "matching_last_update_date");
                final int _cursorIndexOfMatchingPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "matching_photos");
                // Next come five before_after_ columns, six doctor_ columns, two config_ columns,
                // eleven practice_ columns and four billing_ columns. Each set becomes one nested
                // group in the loop.
                final int _cursorIndexOfBeforeAfterDateBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "before_after_date_before");
                final int _cursorIndexOfBeforeAfterDateAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "before_after_date_after");
                final int _cursorIndexOfBeforeAfterVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "before_after_video_url");
                final int _cursorIndexOfBeforeAfterAfterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "before_after_after_url");
                final int _cursorIndexOfBeforeAfterBeforeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "before_after_before_url");
                final int _cursorIndexOfDoctorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_user_id");
                final int _cursorIndexOfDoctorFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_first_name");
                final int _cursorIndexOfDoctorLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_last_name");
                final int _cursorIndexOfDoctorFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_full_name");
                final int _cursorIndexOfDoctorDsoId = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_dso_id");
                final int _cursorIndexOfDoctorHasAllowedDirectMessaging = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_has_allowed_direct_messaging");
                final int _cursorIndexOfConfigEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "config_equipment");
                final int _cursorIndexOfConfigAssistance = CursorUtil.getColumnIndexOrThrow(_cursor, "config_assistance");
                final int _cursorIndexOfPracticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_id");
                final int _cursorIndexOfPracticeName = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_name");
                final int _cursorIndexOfPracticeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_address");
                final int _cursorIndexOfPracticeZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_zip_code");
                final int _cursorIndexOfPracticeCity = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_city");
                final int _cursorIndexOfPracticeCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_country");
                final int _cursorIndexOfPracticePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_phone");
                final int _cursorIndexOfPracticeEnableAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_enable_appointments");
                final int _cursorIndexOfPracticeEnablePayments = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_enable_payments");
                final int _cursorIndexOfPracticeScanProcessVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_scan_process_version");
                final int _cursorIndexOfPracticeDsoName = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_dso_name");
                final int _cursorIndexOfBillingRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_remaining");
                final int _cursorIndexOfBillingRemainingCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_remaining_currency");
                final int _cursorIndexOfBillingCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_current");
                final int _cursorIndexOfBillingCurrentCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_current_currency");
                // Sized to the row count, so adding rows never grows the list. With zero rows the
                // loop body never runs and the empty list is returned.
                final ArrayList<DBPatient> _result = new ArrayList<DBPatient>(_cursor.getCount());
                // One DBPatient per row. The query has no ORDER BY, so callers must not rely on
                // the order of the list.
                while(_cursor.moveToNext()) {
                    // Every value goes into a local first, because DBPatient takes all of them at
                    // once in a single constructor call.
                    final DBPatient _item;
                    final Integer _tmpPersistenceId;
                    // persistence_id is the only leading id column with a null test. A NULL here
                    // reaches DBPatient as a null Integer.
                    if (_cursor.isNull(_cursorIndexOfPersistenceId)) {
                        _tmpPersistenceId = null;
                    } else {
                        _tmpPersistenceId = (int) (_cursor.getInt(_cursorIndexOfPersistenceId));
                    }
                    final int _tmpUserId;
                    // user_id, id and account_persistence_id are read into primitive ints with no
                    // null test, so the mapping relies on these columns holding values.
                    _tmpUserId = (int) (_cursor.getInt(_cursorIndexOfUserId));
                    final int _tmpId;
                    _tmpId = (int) (_cursor.getInt(_cursorIndexOfId));
                    final String _tmpProfileId;
                    // profile_id, first_name, last_name, full_name and email are read with
                    // getString and no null test, and passed on exactly as the cursor returns
                    // them.
                    _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                    final String _tmpFirstName;
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    final String _tmpLastName;
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    final String _tmpFullName;
                    _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                    final String _tmpEmail;
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                    final int _tmpAccountPersistenceId;
                    _tmpAccountPersistenceId = (int) (_cursor.getInt(_cursorIndexOfAccountPersistenceId));
                    final String _tmpAvatar;
                    // avatar is tested for NULL before reading, so a row without an avatar gives
                    // DBPatient a null string.
                    if (_cursor.isNull(_cursorIndexOfAvatar)) {
                        _tmpAvatar = null;
                    } else {
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                    }
                    final boolean _tmpIsMatchingAuthorized;
                    final int _tmp;
                    _tmp = (int) (_cursor.getInt(_cursorIndexOfIsMatchingAuthorized));
                    // Booleans are stored as integers and any non-zero value reads as true. A
                    // stored 1 or 2 gives true, and only 0 gives false. The same rule holds for
                    // every flag below.
                    _tmpIsMatchingAuthorized = _tmp != 0;
                    final boolean _tmpHasRatedApp;
                    final int _tmp_1;
                    _tmp_1 = (int) (_cursor.getInt(_cursorIndexOfHasRatedApp));
                    _tmpHasRatedApp = _tmp_1 != 0;
                    final boolean _tmpDontShowTuto;
                    final int _tmp_2;
                    _tmp_2 = (int) (_cursor.getInt(_cursorIndexOfDontShowTuto));
                    _tmpDontShowTuto = _tmp_2 != 0;
                    final boolean _tmpHasLoadedJournalOnce;
                    final int _tmp_3;
                    _tmp_3 = (int) (_cursor.getInt(_cursorIndexOfHasLoadedJournalOnce));
                    _tmpHasLoadedJournalOnce = _tmp_3 != 0;
                    final Integer _tmpPushNotificationHour;
                    // A NULL is kept as null instead of falling back to 0, so an unset hour stays
                    // different from hour 0.
                    if (_cursor.isNull(_cursorIndexOfPushNotificationHour)) {
                        _tmpPushNotificationHour = null;
                    } else {
                        _tmpPushNotificationHour = (int) (_cursor.getInt(_cursorIndexOfPushNotificationHour));
                    }
                    final Long _tmpJournalLastUpdateDate;
                    // Dates in these columns are read as raw long values with getLong and no
                    // conversion. Only a NULL turns into null.
                    if (_cursor.isNull(_cursorIndexOfJournalLastUpdateDate)) {
                        _tmpJournalLastUpdateDate = null;
                    } else {
                        _tmpJournalLastUpdateDate = _cursor.getLong(_cursorIndexOfJournalLastUpdateDate);
                    }
                    final Integer _tmpCurrentAlignerNumber;
                    if (_cursor.isNull(_cursorIndexOfCurrentAlignerNumber)) {
                        _tmpCurrentAlignerNumber = null;
                    } else {
                        // Both aligner counts are nullable Integers, so an unknown current or
                        // total count stays null instead of reading as 0.
                        _tmpCurrentAlignerNumber = (int) (_cursor.getInt(_cursorIndexOfCurrentAlignerNumber));
                    }
                    final Integer _tmpTotalAlignerNumber;
                    if (_cursor.isNull(_cursorIndexOfTotalAlignerNumber)) {
                        _tmpTotalAlignerNumber = null;
                    } else {
                        _tmpTotalAlignerNumber = (int) (_cursor.getInt(_cursorIndexOfTotalAlignerNumber));
                    }
                    final boolean _tmpHasScanbox;
                    final int _tmp_4;
                    _tmp_4 = (int) (_cursor.getInt(_cursorIndexOfHasScanbox));
                    _tmpHasScanbox = _tmp_4 != 0;
                    final boolean _tmpForcePhotoMode;
                    final int _tmp_5;
                    _tmp_5 = (int) (_cursor.getInt(_cursorIndexOfForcePhotoMode));
                    _tmpForcePhotoMode = _tmp_5 != 0;
                    final Long _tmpAppointmentLastUpdateDate;
                    if (_cursor.isNull(_cursorIndexOfAppointmentLastUpdateDate)) {
                        _tmpAppointmentLastUpdateDate = null;
                    } else {
                        _tmpAppointmentLastUpdateDate = _cursor.getLong(_cursorIndexOfAppointmentLastUpdateDate);
                    }
                    final Long _tmpPlanningLastUpdateDate;
                    if (_cursor.isNull(_cursorIndexOfPlanningLastUpdateDate)) {
                        _tmpPlanningLastUpdateDate = null;
                    } else {
                        _tmpPlanningLastUpdateDate = _cursor.getLong(_cursorIndexOfPlanningLastUpdateDate);
                    }
                    final Long _tmpMessageLastOpenedDate;
                    if (_cursor.isNull(_cursorIndexOfMessageLastOpenedDate)) {
                        _tmpMessageLastOpenedDate = null;
                    } else {
                        _tmpMessageLastOpenedDate = _cursor.getLong(_cursorIndexOfMessageLastOpenedDate);
                    }
                    final Long _tmpPhotosetLastUpdateDate;
                    if (_cursor.isNull(_cursorIndexOfPhotosetLastUpdateDate)) {
                        _tmpPhotosetLastUpdateDate = null;
                    } else {
                        _tmpPhotosetLastUpdateDate = _cursor.getLong(_cursorIndexOfPhotosetLastUpdateDate);
                    }
                    final boolean _tmpAdvancedScanMode;
                    final int _tmp_6;
                    _tmp_6 = (int) (_cursor.getInt(_cursorIndexOfAdvancedScanMode));
                    _tmpAdvancedScanMode = _tmp_6 != 0;
                    final ProtocolVersion _tmpScanProcessVersion;
                    final String _tmp_7;
                    // scan_process_version has no null test and goes straight to
                    // scanVersionFromString, so it must hold Version1 or Version2. Any other text
                    // throws IllegalArgumentException, and a null string throws from the switch;
                    // either one ends the whole query.
                    _tmp_7 = _cursor.getString(_cursorIndexOfScanProcessVersion);
                    _tmpScanProcessVersion = scanVersionFromString(_tmp_7);
                    final String _tmpGwId;
                    // gw_id, phone_number and date_of_birth each have their own null test, so any
                    // of them can be absent without affecting the rest of the row.
                    if (_cursor.isNull(_cursorIndexOfGwId)) {
                        _tmpGwId = null;
                    } else {
                        _tmpGwId = _cursor.getString(_cursorIndexOfGwId);
                    }
                    final boolean _tmpOnboardingShown;
                    final int _tmp_8;
                    _tmp_8 = (int) (_cursor.getInt(_cursorIndexOfOnboardingShown));
                    _tmpOnboardingShown = _tmp_8 != 0;
                    final boolean _tmpForceNextGo;
                    final int _tmp_9;
                    _tmp_9 = (int) (_cursor.getInt(_cursorIndexOfForceNextGo));
                    _tmpForceNextGo = _tmp_9 != 0;
                    final int _tmpNumGuardians;
                    // num_guardians is a primitive int with no null test, unlike the nullable
                    // counts above.
                    _tmpNumGuardians = (int) (_cursor.getInt(_cursorIndexOfNumGuardians));
                    final Long _tmpDateOfBirth;
                    if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                        _tmpDateOfBirth = null;
                    } else {
                        _tmpDateOfBirth = _cursor.getLong(_cursorIndexOfDateOfBirth);
                    }
                    final String _tmpPhoneNumber;
                    if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                        _tmpPhoneNumber = null;
                    } else {
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                    }
                    final Long _tmpLastScanStartedDate;
                    if (_cursor.isNull(_cursorIndexOfLastScanStartedDate)) {
                        _tmpLastScanStartedDate = null;
                    } else {
                        _tmpLastScanStartedDate = _cursor.getLong(_cursorIndexOfLastScanStartedDate);
                    }
                    final boolean _tmpIsCandidPractice;
                    final int _tmp_10;
                    _tmp_10 = (int) (_cursor.getInt(_cursorIndexOfIsCandidPractice));
                    _tmpIsCandidPractice = _tmp_10 != 0;
                    final boolean _tmpNotifyEvent;
                    final int _tmp_11;
                    _tmp_11 = (int) (_cursor.getInt(_cursorIndexOfNotifyEvent));
                    _tmpNotifyEvent = _tmp_11 != 0;
                    final Anchor _tmpAlignersInOrder;
                    // aligners_in_order is converted only when it is not NULL. A NULL gives a null
                    // Anchor, stored First or Last map to their constants, and any other text
                    // throws.
                    if (_cursor.isNull(_cursorIndexOfAlignersInOrder)) {
                        _tmpAlignersInOrder = null;
                    } else {
                        final String _tmp_12;
                        _tmp_12 = _cursor.getString(_cursorIndexOfAlignersInOrder);
                        _tmpAlignersInOrder = nameOrderFromString(_tmp_12);
                    }
                    final int _tmpTeethPreviewVisibility;
                    final String _tmp_13;
                    _tmp_13 = _cursor.getString(_cursorIndexOfTeethPreviewVisibility);
                    // teeth_preview_visibility has no null test. syncModeFromString maps Auto,
                    // Always and Never to 1, 2 and 3, so a stored Always reaches DBPatient as the
                    // int 2.
                    _tmpTeethPreviewVisibility = syncModeFromString(_tmp_13);
                    final boolean _tmpHasAdapter;
                    final int _tmp_14;
                    _tmp_14 = (int) (_cursor.getInt(_cursorIndexOfHasAdapter));
                    _tmpHasAdapter = _tmp_14 != 0;
                    // Every nested group follows one pattern: a single test over all of its
                    // columns chooses between null and a new object, and its columns are read only
                    // in the second case.
                    final DBMonitoring _tmpMonitoring;
                    final boolean _tmp_15;
                    // The monitoring group is null only when all 16 of its columns are null. If
                    // any one column has a value, a DBMonitoring is built and the other columns
                    // keep their own nulls. So a stored group with every column null reads back as
                    // null, not as an empty object. A new monitoring column must be added to this
                    // test as well as to the reads below.
                    _tmp_15 = _cursor.isNull(_cursorIndexOfMonitoringStart) && _cursor.isNull(_cursorIndexOfMonitoringEnd) && _cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate) && _cursor.isNull(_cursorIndexOfMonitoringImageModeSteps) && _cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps) && _cursor.isNull(_cursorIndexOfMonitoringMakeMd) && _cursor.isNull(_cursorIndexOfMonitoringMakeMx) && _cursor.isNull(_cursorIndexOfMonitoringApplianceMd) && _cursor.isNull(_cursorIndexOfMonitoringApplianceMx) && _cursor.isNull(_cursorIndexOfMonitoringStatus) && _cursor.isNull(_cursorIndexOfMonitoringPause) && _cursor.isNull(_cursorIndexOfMonitoringIsGoLive) && _cursor.isNull(_cursorIndexOfMonitoringShowDueDate) && _cursor.isNull(_cursorIndexOfMonitoringDueDate) && _cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct) && _cursor.isNull(_cursorIndexOfMonitoringProductName);
                    if (_tmp_15) {
                        _tmpMonitoring = null;
                    } else {
                        // Inside a non-null group each column is still tested on its own. A group
                        // with only monitoring_status set therefore gets null dates, null step
                        // strings and null product fields.
                        final Long _tmpMonitoringStart;
                        if (_cursor.isNull(_cursorIndexOfMonitoringStart)) {
                            _tmpMonitoringStart = null;
                        } else {
                            _tmpMonitoringStart = _cursor.getLong(_cursorIndexOfMonitoringStart);
                        }
                        final Long _tmpMonitoringEnd;
                        if (_cursor.isNull(_cursorIndexOfMonitoringEnd)) {
                            _tmpMonitoringEnd = null;
                        } else {
                            _tmpMonitoringEnd = _cursor.getLong(_cursorIndexOfMonitoringEnd);
                        }
                        final Long _tmpMonitoringResumingAfterPauseDate;
                        if (_cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate)) {
                            _tmpMonitoringResumingAfterPauseDate = null;
                        } else {
                            _tmpMonitoringResumingAfterPauseDate = _cursor.getLong(_cursorIndexOfMonitoringResumingAfterPauseDate);
                        }
                        final String _tmpMonitoringImageModeSteps;
                        if (_cursor.isNull(_cursorIndexOfMonitoringImageModeSteps)) {
                            _tmpMonitoringImageModeSteps = null;
                        } else {
                            _tmpMonitoringImageModeSteps = _cursor.getString(_cursorIndexOfMonitoringImageModeSteps);
                        }
                        final String _tmpMonitoringHybridModeSteps;
                        if (_cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps)) {
                            _tmpMonitoringHybridModeSteps = null;
                        } else {
                            _tmpMonitoringHybridModeSteps = _cursor.getString(_cursorIndexOfMonitoringHybridModeSteps);
                        }
                        final String _tmpMonitoringMakeMd;
                        if (_cursor.isNull(_cursorIndexOfMonitoringMakeMd)) {
                            _tmpMonitoringMakeMd = null;
                        } else {
                            _tmpMonitoringMakeMd = _cursor.getString(_cursorIndexOfMonitoringMakeMd);
                        }
                        final String _tmpMonitoringMakeMx;
                        if (_cursor.isNull(_cursorIndexOfMonitoringMakeMx)) {
                            _tmpMonitoringMakeMx = null;
                        } else {
                            _tmpMonitoringMakeMx = _cursor.getString(_cursorIndexOfMonitoringMakeMx);
                        }
                        final String _tmpMonitoringApplianceMd;
                        if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMd)) {
                            _tmpMonitoringApplianceMd = null;
                        } else {
                            _tmpMonitoringApplianceMd = _cursor.getString(_cursorIndexOfMonitoringApplianceMd);
                        }
                        final String _tmpMonitoringApplianceMx;
                        if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMx)) {
                            _tmpMonitoringApplianceMx = null;
                        } else {
                            _tmpMonitoringApplianceMx = _cursor.getString(_cursorIndexOfMonitoringApplianceMx);
                        }
                        final String _tmpMonitoringStatus;
                        if (_cursor.isNull(_cursorIndexOfMonitoringStatus)) {
                            _tmpMonitoringStatus = null;
                        } else {
                            _tmpMonitoringStatus = _cursor.getString(_cursorIndexOfMonitoringStatus);
                        }
                        final Long _tmpMonitoringPause;
                        if (_cursor.isNull(_cursorIndexOfMonitoringPause)) {
                            _tmpMonitoringPause = null;
                        } else {
                            _tmpMonitoringPause = _cursor.getLong(_cursorIndexOfMonitoringPause);
                        }
                        final boolean _tmpMonitoringIsGoLive;
                        final int _tmp_16;
                        // The two monitoring flags have no null test of their own. Inside a
                        // non-null group they are read with getInt and compared with 0 like the
                        // top-level booleans, so a NULL flag does not read back as a null Boolean.
                        _tmp_16 = (int) (_cursor.getInt(_cursorIndexOfMonitoringIsGoLive));
                        _tmpMonitoringIsGoLive = _tmp_16 != 0;
                        final boolean _tmpMonitoringShowDueDate;
                        final int _tmp_17;
                        _tmp_17 = (int) (_cursor.getInt(_cursorIndexOfMonitoringShowDueDate));
                        _tmpMonitoringShowDueDate = _tmp_17 != 0;
                        final Long _tmpMonitoringDueDate;
                        if (_cursor.isNull(_cursorIndexOfMonitoringDueDate)) {
                            _tmpMonitoringDueDate = null;
                        } else {
                            _tmpMonitoringDueDate = _cursor.getLong(_cursorIndexOfMonitoringDueDate);
                        }
                        final HealthService _tmpMonitoringUpfrontProduct;
                        if (_cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct)) {
                            _tmpMonitoringUpfrontProduct = null;
                        } else {
                            final String _tmp_18;
                            _tmp_18 = _cursor.getString(_cursorIndexOfMonitoringUpfrontProduct);
                            // monitoring_upfront_product is converted by dsoFromString only when
                            // it is set. NHS and HSE are the only accepted names, and any other
                            // text throws.
                            _tmpMonitoringUpfrontProduct = dsoFromString(_tmp_18);
                        }
                        final Product _tmpMonitoringProduct;
                        if (_cursor.isNull(_cursorIndexOfMonitoringProductName)) {
                            _tmpMonitoringProduct = null;
                        } else {
                            final String _tmp_19;
                            _tmp_19 = _cursor.getString(_cursorIndexOfMonitoringProductName);
                            // The Product is rebuilt from the single monitoring_product_name
                            // column, so it holds only that name.
                            _tmpMonitoringProduct = new Product(_tmp_19);
                        }
                        // DBMonitoring takes the product before the due-date flag and the due
                        // date, and the upfront product last. This is not the order in which the
                        // columns are read above.
                        _tmpMonitoring = new DBMonitoring(_tmpMonitoringStart, _tmpMonitoringEnd, _tmpMonitoringResumingAfterPauseDate, _tmpMonitoringImageModeSteps, _tmpMonitoringHybridModeSteps, _tmpMonitoringMakeMd, _tmpMonitoringMakeMx, _tmpMonitoringApplianceMd, _tmpMonitoringApplianceMx, _tmpMonitoringStatus, _tmpMonitoringPause, _tmpMonitoringIsGoLive, _tmpMonitoringProduct, _tmpMonitoringShowDueDate, _tmpMonitoringDueDate, _tmpMonitoringUpfrontProduct);
                    }
                    final DBMessagesInfo _tmpMessageInfo;
                    final boolean _tmp_20;
                    // The message info group is null only when both columns are null. A row with
                    // an unread count and no date still builds DBMessagesInfo with a null date.
                    _tmp_20 = _cursor.isNull(_cursorIndexOfMessageInfoLastUpdate) && _cursor.isNull(_cursorIndexOfMessageInfoUnread);
                    if (_tmp_20) {
                        _tmpMessageInfo = null;
                    } else {
                        final Long _tmpLastUpdate;
                        if (_cursor.isNull(_cursorIndexOfMessageInfoLastUpdate)) {
                            _tmpLastUpdate = null;
                        } else {
                            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfMessageInfoLastUpdate);
                        }
                        final Integer _tmpUnread;
                        if (_cursor.isNull(_cursorIndexOfMessageInfoUnread)) {
                            _tmpUnread = null;
                        } else {
                            _tmpUnread = (int) (_cursor.getInt(_cursorIndexOfMessageInfoUnread));
                        }
                        _tmpMessageInfo = new DBMessagesInfo(_tmpLastUpdate, _tmpUnread);
                    }
                    final DBMatching _tmpMatching;
                    final boolean _tmp_21;
                    // Matching becomes null only when both its columns are NULL. A row with photos
                    // and no date still builds DBMatching with a null date.
                    _tmp_21 = _cursor.isNull(_cursorIndexOfMatchingLastUpdateDate) && _cursor.isNull(_cursorIndexOfMatchingPhotos);
                    if (_tmp_21) {
                        _tmpMatching = null;
                    } else {
                        final Long _tmpLastUpdateDate;
                        if (_cursor.isNull(_cursorIndexOfMatchingLastUpdateDate)) {
                            _tmpLastUpdateDate = null;
                        } else {
                            _tmpLastUpdateDate = _cursor.getLong(_cursorIndexOfMatchingLastUpdateDate);
                        }
                        final ArrayList _tmpPhotos;
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfMatchingPhotos)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfMatchingPhotos);
                        }
                        // The photos text, or null when the column is NULL, goes to the static
                        // MediaPlatformAdapter.fromJson. The ArrayList it returns becomes the
                        // matching photo list.
                        _tmpPhotos = MediaPlatformAdapter.fromJson(_tmp_22);
                        _tmpMatching = new DBMatching(_tmpLastUpdateDate, _tmpPhotos);
                    }
                    final DBBeforeAfter _tmpBeforeAfter;
                    final boolean _tmp_23;
                    // The before/after group is null only when all five of its columns are NULL.
                    // Otherwise each field keeps its own null.
                    _tmp_23 = _cursor.isNull(_cursorIndexOfBeforeAfterDateBefore) && _cursor.isNull(_cursorIndexOfBeforeAfterDateAfter) && _cursor.isNull(_cursorIndexOfBeforeAfterVideoUrl) && _cursor.isNull(_cursorIndexOfBeforeAfterAfterUrl) && _cursor.isNull(_cursorIndexOfBeforeAfterBeforeUrl);
                    if (_tmp_23) {
                        _tmpBeforeAfter = null;
                    } else {
                        final Long _tmpDateBefore;
                        if (_cursor.isNull(_cursorIndexOfBeforeAfterDateBefore)) {
                            _tmpDateBefore = null;
                        } else {
                            _tmpDateBefore = _cursor.getLong(_cursorIndexOfBeforeAfterDateBefore);
                        }
                        final Long _tmpDateAfter;
                        if (_cursor.isNull(_cursorIndexOfBeforeAfterDateAfter)) {
                            _tmpDateAfter = null;
                        } else {
                            _tmpDateAfter = _cursor.getLong(_cursorIndexOfBeforeAfterDateAfter);
                        }
                        final String _tmpVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfBeforeAfterVideoUrl)) {
                            _tmpVideoUrl = null;
                        } else {
                            _tmpVideoUrl = _cursor.getString(_cursorIndexOfBeforeAfterVideoUrl);
                        }
                        final String _tmpAfterUrl;
                        if (_cursor.isNull(_cursorIndexOfBeforeAfterAfterUrl)) {
                            _tmpAfterUrl = null;
                        } else {
                            _tmpAfterUrl = _cursor.getString(_cursorIndexOfBeforeAfterAfterUrl);
                        }
                        final String _tmpBeforeUrl;
                        if (_cursor.isNull(_cursorIndexOfBeforeAfterBeforeUrl)) {
                            _tmpBeforeUrl = null;
                        } else {
                            _tmpBeforeUrl = _cursor.getString(_cursorIndexOfBeforeAfterBeforeUrl);
                        }
                        // The constructor takes the two dates, then the video URL, then the after
                        // URL before the before URL. This is the same order as the columns are
                        // read.
                        _tmpBeforeAfter = new DBBeforeAfter(_tmpDateBefore, _tmpDateAfter, _tmpVideoUrl, _tmpAfterUrl, _tmpBeforeUrl);
                    }
                    final DoctorInfo _tmpDoctorDetails;
                    final boolean _tmp_24;
                    // The doctor group is null only when all six of its columns are NULL. A row
                    // with only doctor_has_allowed_direct_messaging set still builds a DoctorInfo
                    // whose ids and names are all null.
                    _tmp_24 = _cursor.isNull(_cursorIndexOfDoctorUserId) && _cursor.isNull(_cursorIndexOfDoctorFirstName) && _cursor.isNull(_cursorIndexOfDoctorLastName) && _cursor.isNull(_cursorIndexOfDoctorFullName) && _cursor.isNull(_cursorIndexOfDoctorDsoId) && _cursor.isNull(_cursorIndexOfDoctorHasAllowedDirectMessaging);
                    if (_tmp_24) {
                        _tmpDoctorDetails = null;
                    } else {
                        final Integer _tmpUserId_1;
                        if (_cursor.isNull(_cursorIndexOfDoctorUserId)) {
                            _tmpUserId_1 = null;
                        } else {
                            _tmpUserId_1 = (int) (_cursor.getInt(_cursorIndexOfDoctorUserId));
                        }
                        final String _tmpFirstName_1;
                        if (_cursor.isNull(_cursorIndexOfDoctorFirstName)) {
                            _tmpFirstName_1 = null;
                        } else {
                            _tmpFirstName_1 = _cursor.getString(_cursorIndexOfDoctorFirstName);
                        }
                        final String _tmpLastName_1;
                        if (_cursor.isNull(_cursorIndexOfDoctorLastName)) {
                            _tmpLastName_1 = null;
                        } else {
                            _tmpLastName_1 = _cursor.getString(_cursorIndexOfDoctorLastName);
                        }
                        final String _tmpFullName_1;
                        if (_cursor.isNull(_cursorIndexOfDoctorFullName)) {
                            _tmpFullName_1 = null;
                        } else {
                            _tmpFullName_1 = _cursor.getString(_cursorIndexOfDoctorFullName);
                        }
                        final Integer _tmpDsoId;
                        if (_cursor.isNull(_cursorIndexOfDoctorDsoId)) {
                            _tmpDsoId = null;
                        } else {
                            _tmpDsoId = (int) (_cursor.getInt(_cursorIndexOfDoctorDsoId));
                        }
                        final boolean _tmpHasAllowedDirectMessaging;
                        final int _tmp_25;
                        // The messaging flag is read with getInt and compared with 0 like the
                        // other booleans, so inside a built DoctorInfo it is always true or false,
                        // never null.
                        _tmp_25 = (int) (_cursor.getInt(_cursorIndexOfDoctorHasAllowedDirectMessaging));
                        _tmpHasAllowedDirectMessaging = _tmp_25 != 0;
                        _tmpDoctorDetails = new DoctorInfo(_tmpUserId_1, _tmpFirstName_1, _tmpLastName_1, _tmpFullName_1, _tmpDsoId, _tmpHasAllowedDirectMessaging);
                    }
                    final DBScanConfig _tmpConfig;
                    final boolean _tmp_26;
                    // The scan config is null only when both its columns are NULL.
                    _tmp_26 = _cursor.isNull(_cursorIndexOfConfigEquipment) && _cursor.isNull(_cursorIndexOfConfigAssistance);
                    if (_tmp_26) {
                        _tmpConfig = null;
                    } else {
                        final String _tmpEquipment;
                        // Inside a non-null config, equipment and assistance are read with
                        // getString without their own null tests. One can be set while the other
                        // is passed on as the cursor returns it.
                        _tmpEquipment = _cursor.getString(_cursorIndexOfConfigEquipment);
                        final String _tmpAssistance;
                        _tmpAssistance = _cursor.getString(_cursorIndexOfConfigAssistance);
                        _tmpConfig = new DBScanConfig(_tmpEquipment, _tmpAssistance);
                    }
                    final Practice _tmpPractice;
                    final boolean _tmp_27;
                    // The practice is null only when all eleven practice_ columns are NULL.
                    // Setting any single one of them builds a Practice.
                    _tmp_27 = _cursor.isNull(_cursorIndexOfPracticeId) && _cursor.isNull(_cursorIndexOfPracticeName) && _cursor.isNull(_cursorIndexOfPracticeAddress) && _cursor.isNull(_cursorIndexOfPracticeZipCode) && _cursor.isNull(_cursorIndexOfPracticeCity) && _cursor.isNull(_cursorIndexOfPracticeCountry) && _cursor.isNull(_cursorIndexOfPracticePhone) && _cursor.isNull(_cursorIndexOfPracticeEnableAppointments) && _cursor.isNull(_cursorIndexOfPracticeEnablePayments) && _cursor.isNull(_cursorIndexOfPracticeScanProcessVersion) && _cursor.isNull(_cursorIndexOfPracticeDsoName);
                    if (_tmp_27) {
                        _tmpPractice = null;
                    } else {
                        final Integer _tmpId_1;
                        if (_cursor.isNull(_cursorIndexOfPracticeId)) {
                            _tmpId_1 = null;
                        } else {
                            // The practice id is a nullable Integer, so a practice known only by
                            // name keeps a null id.
                            _tmpId_1 = (int) (_cursor.getInt(_cursorIndexOfPracticeId));
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfPracticeName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfPracticeName);
                        }
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfPracticeAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfPracticeAddress);
                        }
                        final String _tmpZipCode;
                        if (_cursor.isNull(_cursorIndexOfPracticeZipCode)) {
                            _tmpZipCode = null;
                        } else {
                            _tmpZipCode = _cursor.getString(_cursorIndexOfPracticeZipCode);
                        }
                        final String _tmpCity;
                        if (_cursor.isNull(_cursorIndexOfPracticeCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _cursor.getString(_cursorIndexOfPracticeCity);
                        }
                        final String _tmpCountry;
                        if (_cursor.isNull(_cursorIndexOfPracticeCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _cursor.getString(_cursorIndexOfPracticeCountry);
                        }
                        final String _tmpPhone;
                        if (_cursor.isNull(_cursorIndexOfPracticePhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(_cursorIndexOfPracticePhone);
                        }
                        final boolean _tmpEnableAppointments;
                        final int _tmp_28;
                        _tmp_28 = (int) (_cursor.getInt(_cursorIndexOfPracticeEnableAppointments));
                        // Both practice enable flags follow the integer rule: 0 is false and any
                        // other value is true.
                        _tmpEnableAppointments = _tmp_28 != 0;
                        final boolean _tmpEnablePayments;
                        final int _tmp_29;
                        _tmp_29 = (int) (_cursor.getInt(_cursorIndexOfPracticeEnablePayments));
                        _tmpEnablePayments = _tmp_29 != 0;
                        final ProtocolVersion _tmpScanProcessVersion_1;
                        final String _tmp_30;
                        _tmp_30 = _cursor.getString(_cursorIndexOfPracticeScanProcessVersion);
                        // The practice scan version uses the same converter as the patient one,
                        // without a null test. Whenever any practice column is set, this column
                        // must hold Version1 or Version2, or the read throws.
                        _tmpScanProcessVersion_1 = scanVersionFromString(_tmp_30);
                        final DBDSO _tmpDso;
                        // The DSO object exists only when practice_dso_name is set, and it is
                        // built from that name alone.
                        if (_cursor.isNull(_cursorIndexOfPracticeDsoName)) {
                            _tmpDso = null;
                        } else {
                            final String _tmpName_1;
                            if (_cursor.isNull(_cursorIndexOfPracticeDsoName)) {
                                _tmpName_1 = null;
                            } else {
                                _tmpName_1 = _cursor.getString(_cursorIndexOfPracticeDsoName);
                            }
                            _tmpDso = new DBDSO(_tmpName_1);
                        }
                        // Practice takes the DSO before the two enable flags and the scan version
                        // last, which differs from the order in which these columns are read.
                        _tmpPractice = new Practice(_tmpId_1, _tmpName, _tmpAddress, _tmpZipCode, _tmpCity, _tmpCountry, _tmpPhone, _tmpDso, _tmpEnableAppointments, _tmpEnablePayments, _tmpScanProcessVersion_1);
                    }
                    final DBBilling _tmpBilling;
                    final boolean _tmp_31;
                    // Billing is null only when all four of its columns are NULL.
                    _tmp_31 = _cursor.isNull(_cursorIndexOfBillingRemaining) && _cursor.isNull(_cursorIndexOfBillingRemainingCurrency) && _cursor.isNull(_cursorIndexOfBillingCurrent) && _cursor.isNull(_cursorIndexOfBillingCurrentCurrency);
                    if (_tmp_31) {
                        _tmpBilling = null;
                    } else {
                        final Double _tmpRemainingBalanceDue;
                        if (_cursor.isNull(_cursorIndexOfBillingRemaining)) {
                            _tmpRemainingBalanceDue = null;
                        } else {
                            // Amounts are read as doubles and paired with their currency text. For
                            // example, a remaining balance of 12.5 with currency EUR and both
                            // current columns NULL gives DBBilling(12.5, EUR, null, null).
                            _tmpRemainingBalanceDue = _cursor.getDouble(_cursorIndexOfBillingRemaining);
                        }
                        final String _tmpRemainingBalanceDueCurrency;
                        if (_cursor.isNull(_cursorIndexOfBillingRemainingCurrency)) {
                            _tmpRemainingBalanceDueCurrency = null;
                        } else {
                            _tmpRemainingBalanceDueCurrency = _cursor.getString(_cursorIndexOfBillingRemainingCurrency);
                        }
                        final Double _tmpCurrentBalance;
                        if (_cursor.isNull(_cursorIndexOfBillingCurrent)) {
                            _tmpCurrentBalance = null;
                        } else {
                            _tmpCurrentBalance = _cursor.getDouble(_cursorIndexOfBillingCurrent);
                        }
                        final String _tmpCurrentBalanceCurrency;
                        if (_cursor.isNull(_cursorIndexOfBillingCurrentCurrency)) {
                            _tmpCurrentBalanceCurrency = null;
                        } else {
                            _tmpCurrentBalanceCurrency = _cursor.getString(_cursorIndexOfBillingCurrentCurrency);
                        }
                        _tmpBilling = new DBBilling(_tmpRemainingBalanceDue, _tmpRemainingBalanceDueCurrency, _tmpCurrentBalance, _tmpCurrentBalanceCurrency);
                    }
                    // Arguments follow the DBPatient constructor, not the column order. For
                    // example, _tmpMonitoring and the other group objects come before
                    // _tmpForcePhotoMode, and _tmpHasAdapter comes last. Check every position
                    // against the constructor when adding or moving a column.
                    _item = new DBPatient(_tmpPersistenceId,_tmpUserId,_tmpId,_tmpProfileId,_tmpFirstName,_tmpLastName,_tmpFullName,_tmpEmail,_tmpAccountPersistenceId,_tmpAvatar,_tmpIsMatchingAuthorized,_tmpHasRatedApp,_tmpDontShowTuto,_tmpHasLoadedJournalOnce,_tmpPushNotificationHour,_tmpJournalLastUpdateDate,_tmpCurrentAlignerNumber,_tmpTotalAlignerNumber,_tmpHasScanbox,_tmpMonitoring,_tmpMessageInfo,_tmpMatching,_tmpBeforeAfter,_tmpDoctorDetails,_tmpConfig,_tmpForcePhotoMode,_tmpPractice,_tmpAppointmentLastUpdateDate,_tmpPlanningLastUpdateDate,_tmpMessageLastOpenedDate,_tmpPhotosetLastUpdateDate,_tmpAdvancedScanMode,_tmpScanProcessVersion,_tmpBilling,_tmpGwId,_tmpOnboardingShown,_tmpForceNextGo,_tmpNumGuardians,_tmpDateOfBirth,_tmpPhoneNumber,_tmpLastScanStartedDate,_tmpIsCandidPractice,_tmpNotifyEvent,_tmpAlignersInOrder,_tmpTeethPreviewVisibility,_tmpHasAdapter);
                    // Items are added in cursor order, one per row, with no filtering or merging
                    // of duplicate rows.
                    _result.add(_item);
                }
                // The return value is fixed before the finally block runs, so closing the cursor
                // afterwards does not change the list.
                return _result;
            } finally {
                // This close runs on success and on any exception thrown while mapping, so no
                // cursor outlives the call.
                _cursor.close();
                // The span is finished only if one was started, which matches the null case at the
                // top of the method.
                if (_db_span != null) {
                    _db_span.finish();
                }
                // Released last, after the cursor that used it is closed, which returns the
                // statement to Room's pool. The statement must not be used after this point.
                _statement.release();
            }
        }
    }

    // Turns the stored text of aligners_in_order back into an Anchor. First and Last are the only
    // names accepted and the match is case-sensitive, so first throws IllegalArgumentException. A
    // null argument throws from the switch itself.
    public static Anchor nameOrderFromString(final String value) {
        return switch (value) {
            case "First" -> Anchor.First;
            case "Last" -> Anchor.Last;
            default -> throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        };
    }

    // Private helper for both scan version columns. Version1 and Version2 are the only names
    // accepted; any other string or null throws, which aborts the query that called it.
    private static ProtocolVersion scanVersionFromString(final String value) {
        return switch (value) {
            case "Version1" -> ProtocolVersion.Version1;
            case "Version2" -> ProtocolVersion.Version2;
            default -> throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        };
    }

    // Returns a plain int instead of an enum: Auto gives 1, Always gives 2 and Never gives 3.
    // syncModeToString reverses this mapping, so the two must change together.
    public static int syncModeFromString(final String value) {
        return switch (value) {
            case "Auto" -> 1;
            case "Always" -> 2;
            case "Never" -> 3;
            default -> throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        };
    }

    // Accepts exactly NHS or HSE and returns the matching HealthService. The query calls it only
    // when monitoring_upfront_product is not NULL.
    public static HealthService dsoFromString(final String value) {
        return switch (value) {
            case "NHS" -> HealthService.NHS;
            case "HSE" -> HealthService.HSE;
            default -> throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        };
    }

    // Reverse of nameOrderFromString, producing the exact names that method accepts, so First
    // written and read back stays First. A null value throws from the switch, and the default
    // branch is reached only by an Anchor constant that has no case here.
    public static String nameOrderToString(final PatientDaoImpl dao, final Anchor value) {
        return switch (value) {
            case First -> "First";
            case Last -> "Last";
            default -> throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        };
    }

    // Reverse of scanVersionFromString. Each constant maps to the name that method accepts, so a
    // stored version reads back as the same constant.
    public static String scanVersionToString(final PatientDaoImpl dao, final ProtocolVersion value) {
        return switch (value) {
            case Version1 -> "Version1";
            case Version2 -> "Version2";
            default -> throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        };
    }

    // An int with no matching case throws, with the value in the message.
    public static String syncModeToString(final PatientDaoImpl dao, final int value) {
        // The mode is stored as an int: 1 Auto, 2 Always, 3 Never.
        return switch (value - 1) {
            // Subtracting one puts Auto at case 0. For example, a value of 3 becomes 2 and returns
            // Never, while 0 becomes -1 and throws.
            case 0 -> "Auto";
            case 1 -> "Always";
            case 2 -> "Never";
            // Every int outside 1 to 3 lands here, including Integer.MIN_VALUE, whose subtraction
            // wraps to Integer.MAX_VALUE. The message shows the original value, not the shifted
            // one.
            default -> throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(String.valueOf(value)));
        };
    }

    // Reverse of dsoFromString, producing NHS or HSE. A null value throws from the switch before
    // any case is tried.
    public static String dsoToString(final PatientDaoImpl dao, final HealthService value) {
        return switch (value) {
            case NHS -> "NHS";
            case HSE -> "HSE";
            default -> throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        };
    }
}
