/*
 * Loads patient rows together with the account each one belongs to, and account rows together with
 * the patients each one owns, from a Room database. Both public queries follow one path. They
 * start an optional Sentry child span and open a transaction, then read the parent cursor once to
 * gather keys into a LongSparseArray and rewind it. A fill method then runs one IN query on the
 * other table and stores related objects under those keys, and a second pass over the cursor
 * builds each parent and attaches what the fill method stored. The fill methods open no
 * transaction or span of their own. Static helpers turn stored text into enum values or an int and
 * throw IllegalArgumentException on any other text.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.db.DBAuth;
import app.db.DBBeforeAfter;
import app.db.DBBilling;
import app.db.DBMatching;
import app.db.DBAccount;
import app.db.DBMessagesInfo;
import app.db.DBMonitoring;
import app.db.DBPatient;
import app.db.DBScanConfig;
import app.db.DBDSO;
import app.db.DoctorInfo;
import app.db.ItemList;
import app.db.PatientRecord;
import app.db.Practice;
import app.db.Product;
import app.capture.Anchor;
import app.capture.ProtocolVersion;
import androidx.room.util.RelationUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.format.StatementBindingHelper;
import app.model.HealthService;
import app.converter.DateConverter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import app.ui.MediaPlatformAdapter;
import com.h43.jalrarix.persistence.impl.db.AppDatabase;
import app.converter.PracticeIdsConverter;
import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

/**
 * Reads patient and account rows and builds DBPatient, DBAccount, PatientRecord and ItemList
 * objects from them. The column-to-field mapping for a patient appears three times
 * (getPatientAndAccount and fillPatientsByAccountId) and for an account twice
 * (getAccountsWithPatients and fillAccountsByUserId). A column added, renamed or reordered in
 * either table must be changed in every copy, in the SELECT lists and in the constructor calls, or
 * the copies will disagree.
 */
public final class PatientAndAccountDao {
  /**
   * The database every query here runs on. The two public methods call assertNotMainThread,
   * beginTransaction, setTransactionSuccessful and endTransaction on it. The fill methods only
   * call query, so their reads happen inside whatever transaction the caller already holds. Both
   * callers in this class hold one while calling them.
   */
  @NonNull
  public final RoomDatabase __db;

  /**
   * Used only to turn the matching_photos text into the ArrayList of DBPhoto through fromJson, in
   * both copies of the patient mapping. Each DAO instance creates its own adapter in the
   * constructor.
   */
  @NonNull
  public final MediaPlatformAdapter __stringListConverter;

  /**
   * Used only to turn an account's practice_ids text into a list through fromString.
   */
  @NonNull
  public final PracticeIdsConverter __practiceIdsConverter;

  /**
   * Turns the stored login_date and auth_token_expiration_date numbers into Date objects through
   * fromTimestamp. A null input reaches it whenever the column is NULL. A null result for
   * login_date makes the account mapping throw, while a null expiration date is kept as null in
   * DBAuth.
   */
  @NonNull
  public final DateConverter __dateConverter;

  /**
   * Takes an AppDatabase and keeps it as a RoomDatabase, so AppDatabase must be a RoomDatabase
   * subtype for this to compile. The practice ids converter and the date converter come from
   * static INSTANCE fields, so every DAO built this way shares the same two objects. The photo
   * list adapter is created anew for each DAO.
   */
  public PatientAndAccountDao(@NonNull final AppDatabase database) {
    this.__db = database;
    this.__stringListConverter = new MediaPlatformAdapter(6);
    this.__practiceIdsConverter = PracticeIdsConverter.INSTANCE;
    this.__dateConverter = DateConverter.INSTANCE;
  }

  /**
   * Returns the first patient row whose user_id equals the first argument and whose
   * account_persistence_id equals the second. It is wrapped in a PatientRecord with the DBAccount
   * whose user_id equals that account_persistence_id. With no matching row the result is null. If
   * a patient matches but no account row has that user_id, the account is null. Unknown enum text
   * in the row throws IllegalArgumentException: the transaction ends without being marked
   * successful and the span finishes without the OK status.
   */
  @Nullable
  public PatientRecord getPatientAndAccount(final int patientId, final int accountPersistenceId) {
    // Sentry.getSpan returns the span active at this point, if there is one, and only then is a
    // child span with operation db.sql.room started. With no active span, _span stays null and
    // every later span call is skipped, so the query runs without tracing. The description string
    // passed to startChild only labels the span and has no effect on the query.
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientAndAccountDao") : null;
    // The first argument, named patientId, is compared with patient.user_id and not with
    // patient.id or persistence_id, so callers must pass the patient's user_id value there. The
    // second argument is compared with account_persistence_id.
    final String _sql = "SELECT patient.* FROM patient where patient.user_id = ? AND patient.account_persistence_id = ?";
    // acquire hands out a Room statement holder sized for two arguments. The release call in the
    // inner finally gives it back, so the statement must not be touched after that finally has
    // run.
    final androidx.room.RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite numbers placeholders from 1, so the two values fill the first and second question
    // marks in the text, in that order. Both int arguments widen to long for bindLong.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, patientId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, accountPersistenceId);
    // Room throws here when the call comes from the main thread, unless the database was built to
    // allow main-thread queries. This method must therefore run on a background thread.
    __db.assertNotMainThread();
    // The transaction covers both the patient query and the account query issued by
    // fillAccountsByUserId. The patient rows and the accounts attached to them are therefore read
    // from the same state of the database. Nothing is written, so ending the transaction without
    // success changes no data.
    __db.beginTransaction();
    try {
      // The third argument to DBUtil.query is true. The cursor is closed in the inner finally,
      // before the transaction ends in the outer finally.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        // Because the query selects patient.*, column positions follow the table's real column
        // order, so each one is looked up by name. A column missing from the table makes
        // getColumnIndexOrThrow throw before any row is read. The fill methods use fixed numbers
        // instead because they spell out every column in their own SELECT text.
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
        final int _cursorIndexOfGatewayId = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_id");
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
        final int _cursorIndexOfMessageInfoLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "message_info_last_update");
        final int _cursorIndexOfMessageInfoUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "message_info_unread");
        final int _cursorIndexOfMatchingLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "matching_last_update_date");
        final int _cursorIndexOfMatchingPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "matching_photos");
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
        // The keys are account persistence ids taken from the patient rows, each first mapped to
        // null. fillAccountsByUserId later replaces a key's null with the DBAccount whose user_id
        // equals it. Keys with no matching account row keep null, which becomes the record's
        // account below.
        final androidx.collection.LongSparseArray<DBAccount> _collectionAccount = new androidx.collection.LongSparseArray<>();
        // The first pass visits every matching row only to gather keys. LongSparseArray.put with a
        // key already present just overwrites it. Two patient rows with the same
        // account_persistence_id therefore give one key and one account lookup.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfAccountPersistenceId);
          _collectionAccount.put(_tmpKey, null);
        }
        // Puts the cursor back before the first row, so the second pass starts from the top after
        // the fill query has run. getAccountsWithPatients uses the same rewind, and there its
        // moveToNext loop depends on it.
        _cursor.moveToPosition(-1);
        // Runs the account query for all gathered keys and fills the map in place, in batches when
        // there are more than 999 keys. It must run before the record is built, because the
        // account lookup near the end reads the filled map. With zero patient rows the map is
        // empty and the call returns at once.
        fillAccountsByUserId(_collectionAccount);
        final PatientRecord _result;
        // Only the first row becomes the result. When several patient rows match both values, the
        // others still add their keys in the first pass but are not mapped.
        if (_cursor.moveToFirst()) {
          // persistence_id is read as a boxed Integer, so a NULL stays null. user_id, id and
          // account_persistence_id below are plain ints with no null check, and an SQLite cursor
          // returns 0 from getInt for a NULL.
          final Integer _tmpPersistenceId;
          if (_cursor.isNull(_cursorIndexOfPersistenceId)) {
            _tmpPersistenceId = null;
          } else {
            _tmpPersistenceId = _cursor.getInt(_cursorIndexOfPersistenceId);
          }
          final int _tmpUserId;
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          // These strings are read without null checks. getString returns null for a NULL column,
          // so a NULL in profile_id, a name or email reaches DBPatient as null.
          final String _tmpProfileId;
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
          _tmpAccountPersistenceId = _cursor.getInt(_cursorIndexOfAccountPersistenceId);
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          // Booleans are stored as integers. Any nonzero value, for example 1 or 2, gives true,
          // and 0 gives false. A NULL also reads as 0 through getInt, so it turns into false, not
          // null. The same rule holds for every flag in this method.
          final boolean _tmpIsMatchingAuthorized;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsMatchingAuthorized);
          _tmpIsMatchingAuthorized = _tmp != 0;
          final boolean _tmpHasRatedApp;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasRatedApp);
          _tmpHasRatedApp = _tmp_1 != 0;
          final boolean _tmpDontShowTuto;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDontShowTuto);
          _tmpDontShowTuto = _tmp_2 != 0;
          final boolean _tmpHasLoadedJournalOnce;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasLoadedJournalOnce);
          _tmpHasLoadedJournalOnce = _tmp_3 != 0;
          // Nullable numbers are checked with isNull first and then boxed, so a missing push
          // notification hour stays null instead of turning into 0. The two aligner numbers below
          // follow the same rule.
          final Integer _tmpPushNotificationHour;
          if (_cursor.isNull(_cursorIndexOfPushNotificationHour)) {
            _tmpPushNotificationHour = null;
          } else {
            _tmpPushNotificationHour = _cursor.getInt(_cursorIndexOfPushNotificationHour);
          }
          // The patient's date columns stay raw Long values. Unlike the account's login_date, no
          // DateConverter is applied to them in this class.
          final Long _tmpJournalLastUpdateDate;
          if (_cursor.isNull(_cursorIndexOfJournalLastUpdateDate)) {
            _tmpJournalLastUpdateDate = null;
          } else {
            _tmpJournalLastUpdateDate = _cursor.getLong(_cursorIndexOfJournalLastUpdateDate);
          }
          final Integer _tmpCurrentAlignerNumber;
          if (_cursor.isNull(_cursorIndexOfCurrentAlignerNumber)) {
            _tmpCurrentAlignerNumber = null;
          } else {
            _tmpCurrentAlignerNumber = _cursor.getInt(_cursorIndexOfCurrentAlignerNumber);
          }
          final Integer _tmpTotalAlignerNumber;
          if (_cursor.isNull(_cursorIndexOfTotalAlignerNumber)) {
            _tmpTotalAlignerNumber = null;
          } else {
            _tmpTotalAlignerNumber = _cursor.getInt(_cursorIndexOfTotalAlignerNumber);
          }
          final boolean _tmpHasScanbox;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasScanbox);
          _tmpHasScanbox = _tmp_4 != 0;
          final boolean _tmpForcePhotoMode;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfForcePhotoMode);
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
          _tmp_6 = _cursor.getInt(_cursorIndexOfAdvancedScanMode);
          _tmpAdvancedScanMode = _tmp_6 != 0;
          // scan_process_version has no null check and goes straight to
          // __ProtocolVersion_stringToEnum, so the column must hold exactly one of the two names
          // that method knows. Any other text throws IllegalArgumentException. A NULL reaches that
          // method's switch as null and throws as well. Either way the exception ends the whole
          // query.
          final ProtocolVersion _tmpScanProcessVersion;
          final String _tmp_7;
          _tmp_7 = _cursor.getString(_cursorIndexOfScanProcessVersion);
          _tmpScanProcessVersion = __ProtocolVersion_stringToEnum(_tmp_7);
          final String _tmpGatewayId;
          if (_cursor.isNull(_cursorIndexOfGatewayId)) {
            _tmpGatewayId = null;
          } else {
            _tmpGatewayId = _cursor.getString(_cursorIndexOfGatewayId);
          }
          final boolean _tmpOnboardingShown;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfOnboardingShown);
          _tmpOnboardingShown = _tmp_8 != 0;
          final boolean _tmpForceNextGo;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfForceNextGo);
          _tmpForceNextGo = _tmp_9 != 0;
          // num_guardians is a plain int with no null branch, so a NULL column gives 0 guardians
          // rather than null.
          final int _tmpNumGuardians;
          _tmpNumGuardians = _cursor.getInt(_cursorIndexOfNumGuardians);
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
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsCandidPractice);
          _tmpIsCandidPractice = _tmp_10 != 0;
          final boolean _tmpNotifyEvent;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfNotifyEvent);
          _tmpNotifyEvent = _tmp_11 != 0;
          // aligners_in_order is the only enum column in the patient row that is checked for NULL
          // first. Only non-null text reaches __Anchor_stringToEnum, and a NULL gives a null
          // Anchor. Text other than the two names that method matches still throws.
          final Anchor _tmpAlignersInOrder;
          if (_cursor.isNull(_cursorIndexOfAlignersInOrder)) {
            _tmpAlignersInOrder = null;
          } else {
            _tmpAlignersInOrder = __Anchor_stringToEnum(_cursor.getString(_cursorIndexOfAlignersInOrder));
          }
          // teeth_preview_visibility becomes an int, not an enum constant, through
          // __SyncMode_stringToEnum. It has no null check, so the column must hold one of the
          // three names that method accepts, or the query throws.
          final int _tmpTeethPreviewVisibility;
          final String _tmp_13;
          _tmp_13 = _cursor.getString(_cursorIndexOfTeethPreviewVisibility);
          _tmpTeethPreviewVisibility = __SyncMode_stringToEnum(_tmp_13);
          final boolean _tmpHasAdapter;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfHasAdapter);
          _tmpHasAdapter = _tmp_14 != 0;
          // The sixteen monitoring_* columns form one embedded group. The group becomes null only
          // when every one of them is NULL. A single non-null column makes a full DBMonitoring,
          // and its other fields are then null or false.
          final DBMonitoring _tmpMonitoring;
          final boolean _cursorIndexOfMonitoringStartIsNull = _cursor.isNull(_cursorIndexOfMonitoringStart);
          final boolean _cursorIndexOfMonitoringEndIsNull = _cursor.isNull(_cursorIndexOfMonitoringEnd);
          final boolean _cursorIndexOfMonitoringResumingAfterPauseDateIsNull = _cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate);
          final boolean _cursorIndexOfMonitoringImageModeStepsIsNull = _cursor.isNull(_cursorIndexOfMonitoringImageModeSteps);
          final boolean _cursorIndexOfMonitoringHybridModeStepsIsNull = _cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps);
          final boolean _cursorIndexOfMonitoringMakeMdIsNull = _cursor.isNull(_cursorIndexOfMonitoringMakeMd);
          final boolean _cursorIndexOfMonitoringMakeMxIsNull = _cursor.isNull(_cursorIndexOfMonitoringMakeMx);
          final boolean _cursorIndexOfMonitoringApplianceMdIsNull = _cursor.isNull(_cursorIndexOfMonitoringApplianceMd);
          final boolean _cursorIndexOfMonitoringApplianceMxIsNull = _cursor.isNull(_cursorIndexOfMonitoringApplianceMx);
          final boolean _cursorIndexOfMonitoringStatusIsNull = _cursor.isNull(_cursorIndexOfMonitoringStatus);
          final boolean _cursorIndexOfMonitoringPauseIsNull = _cursor.isNull(_cursorIndexOfMonitoringPause);
          final boolean _cursorIndexOfMonitoringIsGoLiveIsNull = _cursor.isNull(_cursorIndexOfMonitoringIsGoLive);
          final boolean _cursorIndexOfMonitoringShowDueDateIsNull = _cursor.isNull(_cursorIndexOfMonitoringShowDueDate);
          final boolean _cursorIndexOfMonitoringDueDateIsNull = _cursor.isNull(_cursorIndexOfMonitoringDueDate);
          final boolean _cursorIndexOfMonitoringUpfrontProductIsNull = _cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct);
          final boolean _cursorIndexOfMonitoringProductNameIsNull = _cursor.isNull(_cursorIndexOfMonitoringProductName);
          // For example, a row where only monitoring_status is set still produces a DBMonitoring
          // whose status is filled in and whose dates are all null.
          if (_cursorIndexOfMonitoringStartIsNull && _cursorIndexOfMonitoringEndIsNull && _cursorIndexOfMonitoringResumingAfterPauseDateIsNull && _cursorIndexOfMonitoringImageModeStepsIsNull && _cursorIndexOfMonitoringHybridModeStepsIsNull && _cursorIndexOfMonitoringMakeMdIsNull && _cursorIndexOfMonitoringMakeMxIsNull && _cursorIndexOfMonitoringApplianceMdIsNull && _cursorIndexOfMonitoringApplianceMxIsNull && _cursorIndexOfMonitoringStatusIsNull && _cursorIndexOfMonitoringPauseIsNull && _cursorIndexOfMonitoringIsGoLiveIsNull && _cursorIndexOfMonitoringShowDueDateIsNull && _cursorIndexOfMonitoringDueDateIsNull && _cursorIndexOfMonitoringUpfrontProductIsNull && _cursorIndexOfMonitoringProductNameIsNull) {
            _tmpMonitoring = null;
          } else {
            final Long _tmpStart;
            if (_cursor.isNull(_cursorIndexOfMonitoringStart)) {
              _tmpStart = null;
            } else {
              _tmpStart = _cursor.getLong(_cursorIndexOfMonitoringStart);
            }
            final Long _tmpEnd;
            if (_cursor.isNull(_cursorIndexOfMonitoringEnd)) {
              _tmpEnd = null;
            } else {
              _tmpEnd = _cursor.getLong(_cursorIndexOfMonitoringEnd);
            }
            final Long _tmpResumingAfterPauseDate;
            if (_cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate)) {
              _tmpResumingAfterPauseDate = null;
            } else {
              _tmpResumingAfterPauseDate = _cursor.getLong(_cursorIndexOfMonitoringResumingAfterPauseDate);
            }
            // The image and hybrid mode steps stay as raw strings. No converter parses them in
            // this class, so their format is whatever was stored.
            final String _tmpImageModeSteps;
            if (_cursor.isNull(_cursorIndexOfMonitoringImageModeSteps)) {
              _tmpImageModeSteps = null;
            } else {
              _tmpImageModeSteps = _cursor.getString(_cursorIndexOfMonitoringImageModeSteps);
            }
            final String _tmpHybridModeSteps;
            if (_cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps)) {
              _tmpHybridModeSteps = null;
            } else {
              _tmpHybridModeSteps = _cursor.getString(_cursorIndexOfMonitoringHybridModeSteps);
            }
            final String _tmpMakeMd;
            if (_cursor.isNull(_cursorIndexOfMonitoringMakeMd)) {
              _tmpMakeMd = null;
            } else {
              _tmpMakeMd = _cursor.getString(_cursorIndexOfMonitoringMakeMd);
            }
            final String _tmpMakeMx;
            if (_cursor.isNull(_cursorIndexOfMonitoringMakeMx)) {
              _tmpMakeMx = null;
            } else {
              _tmpMakeMx = _cursor.getString(_cursorIndexOfMonitoringMakeMx);
            }
            final String _tmpApplianceMd;
            if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMd)) {
              _tmpApplianceMd = null;
            } else {
              _tmpApplianceMd = _cursor.getString(_cursorIndexOfMonitoringApplianceMd);
            }
            final String _tmpApplianceMx;
            if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMx)) {
              _tmpApplianceMx = null;
            } else {
              _tmpApplianceMx = _cursor.getString(_cursorIndexOfMonitoringApplianceMx);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfMonitoringStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfMonitoringStatus);
            }
            final Long _tmpPause;
            if (_cursor.isNull(_cursorIndexOfMonitoringPause)) {
              _tmpPause = null;
            } else {
              _tmpPause = _cursor.getLong(_cursorIndexOfMonitoringPause);
            }
            // is_go_live and show_due_date have no null branch, so a built DBMonitoring always
            // carries a boolean for them, even when the columns themselves are NULL.
            final boolean _tmpIsGoLive;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfMonitoringIsGoLive);
            _tmpIsGoLive = _tmp_15 != 0;
            final boolean _tmpShowDueDate;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfMonitoringShowDueDate);
            _tmpShowDueDate = _tmp_16 != 0;
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfMonitoringDueDate)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfMonitoringDueDate);
            }
            // Upfront product text goes through __HealthService_stringToEnum only when the column
            // is non-null. A NULL column gives a null HealthService, while text the method does
            // not know throws.
            final HealthService _tmpUpfrontProduct;
            if (_cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct)) {
              _tmpUpfrontProduct = null;
            } else {
              _tmpUpfrontProduct = __HealthService_stringToEnum(_cursor.getString(_cursorIndexOfMonitoringUpfrontProduct));
            }
            // The product is built only when the product name is present. A NULL name gives a null
            // Product inside an otherwise built DBMonitoring.
            final Product _tmpProduct;
            if (!_cursor.isNull(_cursorIndexOfMonitoringProductName)) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfMonitoringProductName);
              _tmpProduct = new Product(_tmpName);
            } else {
              _tmpProduct = null;
            }
            // The constructor is positional and its order differs from the column order: product
            // comes before show_due_date, due_date and upfront_product. Keep this order in step
            // with the DBMonitoring constructor.
            _tmpMonitoring = new DBMonitoring(_tmpStart, _tmpEnd, _tmpResumingAfterPauseDate, _tmpImageModeSteps, _tmpHybridModeSteps, _tmpMakeMd, _tmpMakeMx, _tmpApplianceMd, _tmpApplianceMx, _tmpStatus, _tmpPause, _tmpIsGoLive, _tmpProduct, _tmpShowDueDate, _tmpDueDate, _tmpUpfrontProduct);
          }
          // Built when at least one of the two columns is non-null. For example,
          // message_info_unread set to 3 with message_info_last_update NULL gives
          // DBMessagesInfo(null, 3). When both are NULL there is no object at all.
          final DBMessagesInfo _tmpMessageInfo;
          final boolean _cursorIndexOfMessageInfoLastUpdateIsNull = _cursor.isNull(_cursorIndexOfMessageInfoLastUpdate);
          final boolean _cursorIndexOfMessageInfoUnreadIsNull = _cursor.isNull(_cursorIndexOfMessageInfoUnread);
          if (_cursorIndexOfMessageInfoLastUpdateIsNull && _cursorIndexOfMessageInfoUnreadIsNull) {
            _tmpMessageInfo = null;
          } else {
            final Long _tmpLast_update;
            if (_cursor.isNull(_cursorIndexOfMessageInfoLastUpdate)) {
              _tmpLast_update = null;
            } else {
              _tmpLast_update = _cursor.getLong(_cursorIndexOfMessageInfoLastUpdate);
            }
            final Integer _tmpUnread;
            if (_cursor.isNull(_cursorIndexOfMessageInfoUnread)) {
              _tmpUnread = null;
            } else {
              _tmpUnread = _cursor.getInt(_cursorIndexOfMessageInfoUnread);
            }
            _tmpMessageInfo = new DBMessagesInfo(_tmpLast_update, _tmpUnread);
          }
          // Built when the update date or the photo text is present. The photo text is passed to
          // fromJson in either case, so a row with only matching_last_update_date set hands
          // fromJson a null string.
          final DBMatching _tmpMatching;
          final boolean _cursorIndexOfMatchingLastUpdateDateIsNull = _cursor.isNull(_cursorIndexOfMatchingLastUpdateDate);
          final boolean _cursorIndexOfMatchingPhotosIsNull = _cursor.isNull(_cursorIndexOfMatchingPhotos);
          if (_cursorIndexOfMatchingLastUpdateDateIsNull && _cursorIndexOfMatchingPhotosIsNull) {
            _tmpMatching = null;
          } else {
            final Long _tmpLast_update_matching;
            if (_cursor.isNull(_cursorIndexOfMatchingLastUpdateDate)) {
              _tmpLast_update_matching = null;
            } else {
              _tmpLast_update_matching = _cursor.getLong(_cursorIndexOfMatchingLastUpdateDate);
            }
            final ArrayList<app.db.DBPhoto> _tmpPhotos;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfMatchingPhotos)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfMatchingPhotos);
            }
            _tmpPhotos = __stringListConverter.fromJson(_tmp_18);
            _tmpMatching = new DBMatching(_tmpLast_update_matching, _tmpPhotos);
          }
          // This group has five columns and is null only when all five are NULL. Each field is
          // boxed or null on its own. A row with only before_after_video_url set gives an object
          // whose two dates and two other URLs are null.
          final DBBeforeAfter _tmpBeforeAfter;
          final boolean _cursorIndexOfBeforeAfterDateBeforeIsNull = _cursor.isNull(_cursorIndexOfBeforeAfterDateBefore);
          final boolean _cursorIndexOfBeforeAfterDateAfterIsNull = _cursor.isNull(_cursorIndexOfBeforeAfterDateAfter);
          final boolean _cursorIndexOfBeforeAfterVideoUrlIsNull = _cursor.isNull(_cursorIndexOfBeforeAfterVideoUrl);
          final boolean _cursorIndexOfBeforeAfterAfterUrlIsNull = _cursor.isNull(_cursorIndexOfBeforeAfterAfterUrl);
          final boolean _cursorIndexOfBeforeAfterBeforeUrlIsNull = _cursor.isNull(_cursorIndexOfBeforeAfterBeforeUrl);
          if (_cursorIndexOfBeforeAfterDateBeforeIsNull && _cursorIndexOfBeforeAfterDateAfterIsNull && _cursorIndexOfBeforeAfterVideoUrlIsNull && _cursorIndexOfBeforeAfterAfterUrlIsNull && _cursorIndexOfBeforeAfterBeforeUrlIsNull) {
            _tmpBeforeAfter = null;
          } else {
            final Long _tmpDate_before;
            if (_cursor.isNull(_cursorIndexOfBeforeAfterDateBefore)) {
              _tmpDate_before = null;
            } else {
              _tmpDate_before = _cursor.getLong(_cursorIndexOfBeforeAfterDateBefore);
            }
            final Long _tmpDate_after;
            if (_cursor.isNull(_cursorIndexOfBeforeAfterDateAfter)) {
              _tmpDate_after = null;
            } else {
              _tmpDate_after = _cursor.getLong(_cursorIndexOfBeforeAfterDateAfter);
            }
            final String _tmpVideo_url;
            if (_cursor.isNull(_cursorIndexOfBeforeAfterVideoUrl)) {
              _tmpVideo_url = null;
            } else {
              _tmpVideo_url = _cursor.getString(_cursorIndexOfBeforeAfterVideoUrl);
            }
            final String _tmpAfter_url;
            if (_cursor.isNull(_cursorIndexOfBeforeAfterAfterUrl)) {
              _tmpAfter_url = null;
            } else {
              _tmpAfter_url = _cursor.getString(_cursorIndexOfBeforeAfterAfterUrl);
            }
            final String _tmpBefore_url;
            if (_cursor.isNull(_cursorIndexOfBeforeAfterBeforeUrl)) {
              _tmpBefore_url = null;
            } else {
              _tmpBefore_url = _cursor.getString(_cursorIndexOfBeforeAfterBeforeUrl);
            }
            _tmpBeforeAfter = new DBBeforeAfter(_tmpDate_before, _tmpDate_after, _tmpVideo_url, _tmpAfter_url, _tmpBefore_url);
          }
          // The doctor object is null only when all six doctor columns are NULL. doctor_first_name
          // fills the second constructor argument. has_allowed_direct_messaging has no null
          // branch, so a built DoctorInfo carries false when that column is NULL.
          final DoctorInfo _tmpDoctorInfo;
          final boolean _cursorIndexOfDoctorUserIdIsNull = _cursor.isNull(_cursorIndexOfDoctorUserId);
          final boolean _cursorIndexOfDoctorFirstNameIsNull = _cursor.isNull(_cursorIndexOfDoctorFirstName);
          final boolean _cursorIndexOfDoctorLastNameIsNull = _cursor.isNull(_cursorIndexOfDoctorLastName);
          final boolean _cursorIndexOfDoctorFullNameIsNull = _cursor.isNull(_cursorIndexOfDoctorFullName);
          final boolean _cursorIndexOfDoctorDsoIdIsNull = _cursor.isNull(_cursorIndexOfDoctorDsoId);
          final boolean _cursorIndexOfDoctorHasAllowedDirectMessagingIsNull = _cursor.isNull(_cursorIndexOfDoctorHasAllowedDirectMessaging);
          if (_cursorIndexOfDoctorUserIdIsNull && _cursorIndexOfDoctorFirstNameIsNull && _cursorIndexOfDoctorLastNameIsNull && _cursorIndexOfDoctorFullNameIsNull && _cursorIndexOfDoctorDsoIdIsNull && _cursorIndexOfDoctorHasAllowedDirectMessagingIsNull) {
            _tmpDoctorInfo = null;
          } else {
            final Integer _tmpDoctorId;
            if (_cursor.isNull(_cursorIndexOfDoctorUserId)) {
              _tmpDoctorId = null;
            } else {
              _tmpDoctorId = _cursor.getInt(_cursorIndexOfDoctorUserId);
            }
            final String _tmpDoctorName;
            if (_cursor.isNull(_cursorIndexOfDoctorFirstName)) {
              _tmpDoctorName = null;
            } else {
              _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorFirstName);
            }
            final String _tmpLast_name;
            if (_cursor.isNull(_cursorIndexOfDoctorLastName)) {
              _tmpLast_name = null;
            } else {
              _tmpLast_name = _cursor.getString(_cursorIndexOfDoctorLastName);
            }
            final String _tmpFull_name;
            if (_cursor.isNull(_cursorIndexOfDoctorFullName)) {
              _tmpFull_name = null;
            } else {
              _tmpFull_name = _cursor.getString(_cursorIndexOfDoctorFullName);
            }
            final Integer _tmpDoctorDsoId;
            if (_cursor.isNull(_cursorIndexOfDoctorDsoId)) {
              _tmpDoctorDsoId = null;
            } else {
              _tmpDoctorDsoId = _cursor.getInt(_cursorIndexOfDoctorDsoId);
            }
            final boolean _tmpDoctorHasAllowedDirectMessaging;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfDoctorHasAllowedDirectMessaging);
            _tmpDoctorHasAllowedDirectMessaging = _tmp_19 != 0;
            _tmpDoctorInfo = new DoctorInfo(_tmpDoctorId, _tmpDoctorName, _tmpLast_name, _tmpFull_name, _tmpDoctorDsoId, _tmpDoctorHasAllowedDirectMessaging);
          }
          // Built when either config column is non-null, yet both are read without their own null
          // checks. One of the two strings can therefore reach DBScanConfig as null. For example,
          // config_equipment set and config_assistance NULL gives a config whose assistance is
          // null.
          final DBScanConfig _tmpScanConfig;
          final boolean _cursorIndexOfConfigEquipmentIsNull = _cursor.isNull(_cursorIndexOfConfigEquipment);
          final boolean _cursorIndexOfConfigAssistanceIsNull = _cursor.isNull(_cursorIndexOfConfigAssistance);
          if (_cursorIndexOfConfigEquipmentIsNull && _cursorIndexOfConfigAssistanceIsNull) {
            _tmpScanConfig = null;
          } else {
            final String _tmpEquipment;
            _tmpEquipment = _cursor.getString(_cursorIndexOfConfigEquipment);
            final String _tmpAssistance;
            _tmpAssistance = _cursor.getString(_cursorIndexOfConfigAssistance);
            _tmpScanConfig = new DBScanConfig(_tmpEquipment, _tmpAssistance);
          }
          // The practice group covers eleven columns and is null only when every one of them is
          // NULL. The two enable flags read a NULL as false. practice_scan_process_version has no
          // null branch, so it must hold a known version name whenever any practice column is set.
          final Practice _tmpPractice;
          final boolean _cursorIndexOfPracticeIdIsNull = _cursor.isNull(_cursorIndexOfPracticeId);
          final boolean _cursorIndexOfPracticeNameIsNull = _cursor.isNull(_cursorIndexOfPracticeName);
          final boolean _cursorIndexOfPracticeAddressIsNull = _cursor.isNull(_cursorIndexOfPracticeAddress);
          final boolean _cursorIndexOfPracticeZipCodeIsNull = _cursor.isNull(_cursorIndexOfPracticeZipCode);
          final boolean _cursorIndexOfPracticeCityIsNull = _cursor.isNull(_cursorIndexOfPracticeCity);
          final boolean _cursorIndexOfPracticeCountryIsNull = _cursor.isNull(_cursorIndexOfPracticeCountry);
          final boolean _cursorIndexOfPracticePhoneIsNull = _cursor.isNull(_cursorIndexOfPracticePhone);
          final boolean _cursorIndexOfPracticeEnableAppointmentsIsNull = _cursor.isNull(_cursorIndexOfPracticeEnableAppointments);
          final boolean _cursorIndexOfPracticeEnablePaymentsIsNull = _cursor.isNull(_cursorIndexOfPracticeEnablePayments);
          final boolean _cursorIndexOfPracticeScanProcessVersionIsNull = _cursor.isNull(_cursorIndexOfPracticeScanProcessVersion);
          final boolean _cursorIndexOfPracticeDsoNameIsNull = _cursor.isNull(_cursorIndexOfPracticeDsoName);
          if (_cursorIndexOfPracticeIdIsNull && _cursorIndexOfPracticeNameIsNull && _cursorIndexOfPracticeAddressIsNull && _cursorIndexOfPracticeZipCodeIsNull && _cursorIndexOfPracticeCityIsNull && _cursorIndexOfPracticeCountryIsNull && _cursorIndexOfPracticePhoneIsNull && _cursorIndexOfPracticeEnableAppointmentsIsNull && _cursorIndexOfPracticeEnablePaymentsIsNull && _cursorIndexOfPracticeScanProcessVersionIsNull && _cursorIndexOfPracticeDsoNameIsNull) {
            _tmpPractice = null;
          } else {
            final Integer _tmpId_practice;
            if (_cursor.isNull(_cursorIndexOfPracticeId)) {
              _tmpId_practice = null;
            } else {
              _tmpId_practice = _cursor.getInt(_cursorIndexOfPracticeId);
            }
            final String _tmpName_practice;
            if (_cursor.isNull(_cursorIndexOfPracticeName)) {
              _tmpName_practice = null;
            } else {
              _tmpName_practice = _cursor.getString(_cursorIndexOfPracticeName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfPracticeAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfPracticeAddress);
            }
            final String _tmpZip_code;
            if (_cursor.isNull(_cursorIndexOfPracticeZipCode)) {
              _tmpZip_code = null;
            } else {
              _tmpZip_code = _cursor.getString(_cursorIndexOfPracticeZipCode);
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
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfPracticeEnableAppointments);
            _tmpEnableAppointments = _tmp_20 != 0;
            final boolean _tmpEnablePayments;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfPracticeEnablePayments);
            _tmpEnablePayments = _tmp_21 != 0;
            final ProtocolVersion _tmpScanProcessVersion_practice;
            final String _tmp_22;
            _tmp_22 = _cursor.getString(_cursorIndexOfPracticeScanProcessVersion);
            _tmpScanProcessVersion_practice = __ProtocolVersion_stringToEnum(_tmp_22);
            // The DBDSO is built only when the dso name is present. The inner null check can never
            // take its null branch, so the name passed in is never null.
            final DBDSO _tmpDso;
            if (!_cursor.isNull(_cursorIndexOfPracticeDsoName)) {
              final String _tmpName_dso;
              if (_cursor.isNull(_cursorIndexOfPracticeDsoName)) {
                _tmpName_dso = null;
              } else {
                _tmpName_dso = _cursor.getString(_cursorIndexOfPracticeDsoName);
              }
              _tmpDso = new DBDSO(_tmpName_dso);
            } else {
              _tmpDso = null;
            }
            // Practice takes its arguments by position. The DBDSO sits between phone and the two
            // enable flags, not at the end as its column does. Keep this call in step with the
            // Practice call in fillPatientsByAccountId.
            _tmpPractice = new Practice(_tmpId_practice, _tmpName_practice, _tmpAddress, _tmpZip_code, _tmpCity, _tmpCountry, _tmpPhone, _tmpDso, _tmpEnableAppointments, _tmpEnablePayments, _tmpScanProcessVersion_practice);
          }
          // Amounts are read with getDouble and kept as boxed Double, each next to its currency
          // text. The four columns are independent, so an amount can be present while its currency
          // is null.
          final DBBilling _tmpBilling;
          final boolean _cursorIndexOfBillingRemainingIsNull = _cursor.isNull(_cursorIndexOfBillingRemaining);
          final boolean _cursorIndexOfBillingRemainingCurrencyIsNull = _cursor.isNull(_cursorIndexOfBillingRemainingCurrency);
          final boolean _cursorIndexOfBillingCurrentIsNull = _cursor.isNull(_cursorIndexOfBillingCurrent);
          final boolean _cursorIndexOfBillingCurrentCurrencyIsNull = _cursor.isNull(_cursorIndexOfBillingCurrentCurrency);
          if (_cursorIndexOfBillingRemainingIsNull && _cursorIndexOfBillingRemainingCurrencyIsNull && _cursorIndexOfBillingCurrentIsNull && _cursorIndexOfBillingCurrentCurrencyIsNull) {
            _tmpBilling = null;
          } else {
            final Double _tmpRemaining_balance_due;
            if (_cursor.isNull(_cursorIndexOfBillingRemaining)) {
              _tmpRemaining_balance_due = null;
            } else {
              _tmpRemaining_balance_due = _cursor.getDouble(_cursorIndexOfBillingRemaining);
            }
            final String _tmpRemaining_balance_due_currency;
            if (_cursor.isNull(_cursorIndexOfBillingRemainingCurrency)) {
              _tmpRemaining_balance_due_currency = null;
            } else {
              _tmpRemaining_balance_due_currency = _cursor.getString(_cursorIndexOfBillingRemainingCurrency);
            }
            final Double _tmpCurrent_balance;
            if (_cursor.isNull(_cursorIndexOfBillingCurrent)) {
              _tmpCurrent_balance = null;
            } else {
              _tmpCurrent_balance = _cursor.getDouble(_cursorIndexOfBillingCurrent);
            }
            final String _tmpCurrent_balance_currency;
            if (_cursor.isNull(_cursorIndexOfBillingCurrentCurrency)) {
              _tmpCurrent_balance_currency = null;
            } else {
              _tmpCurrent_balance_currency = _cursor.getString(_cursorIndexOfBillingCurrentCurrency);
            }
            _tmpBilling = new DBBilling(_tmpRemaining_balance_due, _tmpRemaining_balance_due_currency, _tmpCurrent_balance, _tmpCurrent_balance_currency);
          }
          final DBPatient _tmpPatient;
          // DBPatient takes its arguments by position, and the order differs from the column
          // order: the embedded groups sit between has_scanbox and force_photo_mode. Any change to
          // DBPatient's constructor must be mirrored here and in fillPatientsByAccountId.
          _tmpPatient = new DBPatient(_tmpPersistenceId,_tmpUserId,_tmpId,_tmpProfileId,_tmpFirstName,_tmpLastName,_tmpFullName,_tmpEmail,_tmpAccountPersistenceId,_tmpAvatar,_tmpIsMatchingAuthorized,_tmpHasRatedApp,_tmpDontShowTuto,_tmpHasLoadedJournalOnce,_tmpPushNotificationHour,_tmpJournalLastUpdateDate,_tmpCurrentAlignerNumber,_tmpTotalAlignerNumber,_tmpHasScanbox,_tmpMonitoring,_tmpMessageInfo,_tmpMatching,_tmpBeforeAfter,_tmpDoctorInfo,_tmpScanConfig,_tmpForcePhotoMode,_tmpPractice,_tmpAppointmentLastUpdateDate,_tmpPlanningLastUpdateDate,_tmpMessageLastOpenedDate,_tmpPhotosetLastUpdateDate,_tmpAdvancedScanMode,_tmpScanProcessVersion,_tmpBilling,_tmpGatewayId,_tmpOnboardingShown,_tmpForceNextGo,_tmpNumGuardians,_tmpDateOfBirth,_tmpPhoneNumber,_tmpLastScanStartedDate,_tmpIsCandidPractice,_tmpNotifyEvent,_tmpAlignersInOrder,_tmpTeethPreviewVisibility,_tmpHasAdapter);
          // The account is looked up with the account_persistence_id used as a key in the first
          // pass, read again here as a long. It is null when fillAccountsByUserId found no account
          // with that user_id, and the record then holds a patient without an account.
          final DBAccount _tmpAccount;
          _tmpAccount = _collectionAccount.get(_cursor.getLong(_cursorIndexOfAccountPersistenceId));
          // PatientRecord is built with its no-argument constructor and filled through its public
          // fields.
          _result = new PatientRecord();
          _result.patient = _tmpPatient;
          _result.account = _tmpAccount;
        } else {
          _result = null;
        }
        // Marked successful only after the record is fully built. An exception thrown above skips
        // this line and the OK status. The finally blocks still close the cursor, release the
        // statement, end the transaction and finish the span.
        __db.setTransactionSuccessful();
        if (_span != null) {
          // OK is set only on this path. When an exception is thrown, the span is finished without
          // any status set by this method.
          _span.setStatus(SpanStatus.OK);
        }
        return _result;
      } finally {
        // The cursor and the statement are freed in the inner finally, before the outer finally
        // ends the transaction, so both are freed even when building the record throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // endTransaction always runs and ends the transaction whether or not it was marked
      // successful. The span is finished after it, so the measured time covers the whole
      // transaction.
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
  }

  /**
   * Returns one ItemList per account row, in cursor order. Each has owner set to the DBAccount and
   * items set to the list of DBPatient whose account_persistence_id equals that account's user_id.
   * An account with no patients gets an empty list, not null, and an empty account table gives an
   * empty result. A NULL login_date or unknown enum text in any row throws, and no partial list is
   * returned.
   */
  @NonNull
  public ArrayList<ItemList> getAccountsWithPatients() {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientAndAccountDao") : null;
    // There is no WHERE clause, so every account row is read. acquire is given 0 because the text
    // has no placeholders.
    final String _sql = "SELECT * FROM account";
    final androidx.room.RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Positions come from account.*, so each column is looked up by name. A column missing from
      // the table throws before any row is read.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
        final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfHasScanbox = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanbox");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
        final int _cursorIndexOfGwId = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_id");
        final int _cursorIndexOfPracticeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_ids");
        final int _cursorIndexOfLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "login_date");
        final int _cursorIndexOfMfaEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "mfa_enabled");
        final int _cursorIndexOfMfaEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "mfa_eligible");
        final int _cursorIndexOfAuthRole = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_role");
        final int _cursorIndexOfAuthCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_cookie");
        final int _cursorIndexOfAuthUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_url");
        final int _cursorIndexOfAuthNameEnv = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_name_env");
        final int _cursorIndexOfAuthAuthUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_auth_url");
        final int _cursorIndexOfAuthIdToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_id_token");
        final int _cursorIndexOfAuthRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_refresh_token");
        final int _cursorIndexOfAuthLogoutEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_logout_endpoint");
        final int _cursorIndexOfAuthClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_client_id");
        final int _cursorIndexOfAuthScope = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_scope");
        final int _cursorIndexOfAuthTokenExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token_expiration_date");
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
        // Maps each account user_id to a new empty list before the fill query runs.
        // fillPatientsByAccountId then only appends to lists it finds, and accounts with no
        // patients keep their empty list.
        final androidx.collection.LongSparseArray<ArrayList<DBPatient>> _collectionPatients = new androidx.collection.LongSparseArray<>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
          // The containsKey check keeps the first list when two account rows share a user_id. Both
          // rows then put the same ArrayList instance in their ItemList, so a change made through
          // one is seen through the other.
          if (!_collectionPatients.containsKey(_tmpKey)) {
            _collectionPatients.put(_tmpKey, new ArrayList<DBPatient>());
          }
        }
        // This rewind is needed because the key loop leaves the cursor past the last row. Without
        // it, the first moveToNext of the loop below would return false and the result would be
        // empty.
        _cursor.moveToPosition(-1);
        // Loads the patients for every gathered key inside this method's transaction. The lists
        // are filled in place, so the map keeps the same keys and list objects.
        fillPatientsByAccountId(_collectionPatients);
        // The list is sized to the row count, so adding one ItemList per account row never makes
        // it resize.
        final ArrayList<ItemList> _result = new ArrayList<ItemList>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DBAccount _item_1;
          final int _tmpUserId;
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
          final String _tmpProfileId;
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
          final String _tmpFullName;
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          final boolean _tmpHasScanbox;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasScanbox);
          _tmpHasScanbox = _tmp != 0;
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          // role_id is a plain int with no null check, so a NULL reads as 0. avatar and gw_id, by
          // contrast, keep a NULL as null.
          final int _tmpRoleId;
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
          final String _tmpGwId;
          if (_cursor.isNull(_cursorIndexOfGwId)) {
            _tmpGwId = null;
          } else {
            _tmpGwId = _cursor.getString(_cursorIndexOfGwId);
          }
          final List<String> _tmpPractice_ids;
          final String _tmp_1;
          // practice_ids is read without a null check and handed straight to fromString.
          _tmp_1 = _cursor.getString(_cursorIndexOfPracticeIds);
          _tmpPractice_ids = __practiceIdsConverter.fromString(_tmp_1);
          // login_date must produce a Date. A NULL column passes null to fromTimestamp, and a null
          // result throws IllegalStateException. That exception aborts the whole query rather than
          // skipping the account.
          final Date _tmpLogin_date;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLoginDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfLoginDate);
          }
          _tmpLogin_date = __dateConverter.fromTimestamp(_tmp_2);
          if (_tmpLogin_date == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          // The two mfa flags follow the integer rule: nonzero is true, and 0 or NULL is false.
          final boolean _tmpMfa_enabled;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfMfaEnabled);
          _tmpMfa_enabled = _tmp_3 != 0;
          final boolean _tmpMfa_eligible;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfMfaEligible);
          _tmpMfa_eligible = _tmp_4 != 0;
          // The DBAuth object is always built, unlike the monitoring group. role, url and name_env
          // are read without null checks, and every other auth field may be null.
          final DBAuth _tmpAuth;
          final String _tmpRole;
          _tmpRole = _cursor.getString(_cursorIndexOfAuthRole);
          final String _tmpCookie;
          if (_cursor.isNull(_cursorIndexOfAuthCookie)) {
            _tmpCookie = null;
          } else {
            _tmpCookie = _cursor.getString(_cursorIndexOfAuthCookie);
          }
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfAuthUrl);
          final String _tmpName_env;
          _tmpName_env = _cursor.getString(_cursorIndexOfAuthNameEnv);
          final String _tmpAuth_url;
          if (_cursor.isNull(_cursorIndexOfAuthAuthUrl)) {
            _tmpAuth_url = null;
          } else {
            _tmpAuth_url = _cursor.getString(_cursorIndexOfAuthAuthUrl);
          }
          final String _tmpId_token;
          if (_cursor.isNull(_cursorIndexOfAuthIdToken)) {
            _tmpId_token = null;
          } else {
            _tmpId_token = _cursor.getString(_cursorIndexOfAuthIdToken);
          }
          final String _tmpRefresh_token;
          if (_cursor.isNull(_cursorIndexOfAuthRefreshToken)) {
            _tmpRefresh_token = null;
          } else {
            _tmpRefresh_token = _cursor.getString(_cursorIndexOfAuthRefreshToken);
          }
          final String _tmpLogout_endpoint;
          if (_cursor.isNull(_cursorIndexOfAuthLogoutEndpoint)) {
            _tmpLogout_endpoint = null;
          } else {
            _tmpLogout_endpoint = _cursor.getString(_cursorIndexOfAuthLogoutEndpoint);
          }
          final String _tmpClient_id;
          if (_cursor.isNull(_cursorIndexOfAuthClientId)) {
            _tmpClient_id = null;
          } else {
            _tmpClient_id = _cursor.getString(_cursorIndexOfAuthClientId);
          }
          final String _tmpScope;
          if (_cursor.isNull(_cursorIndexOfAuthScope)) {
            _tmpScope = null;
          } else {
            _tmpScope = _cursor.getString(_cursorIndexOfAuthScope);
          }
          // The token expiration date goes through the same converter as login_date, but a null
          // result is allowed and stored in DBAuth as null.
          final Date _tmpToken_expiration_date;
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfAuthTokenExpirationDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfAuthTokenExpirationDate);
          }
          _tmpToken_expiration_date = __dateConverter.fromTimestamp(_tmp_5);
          _tmpAuth = new DBAuth(_tmpRole,_tmpCookie,_tmpUrl,_tmpName_env,_tmpAuth_url,_tmpId_token,_tmpRefresh_token,_tmpLogout_endpoint,_tmpClient_id,_tmpScope,_tmpToken_expiration_date);
          // The account's monitoring group uses the same sixteen column names, the same all-NULL
          // rule and the same DBMonitoring argument order as the patient's. It is read from the
          // account row and is a separate object from any patient's monitoring.
          final DBMonitoring _tmpMonitoring;
          final boolean _cursorIndexOfMonitoringStartIsNull = _cursor.isNull(_cursorIndexOfMonitoringStart);
          final boolean _cursorIndexOfMonitoringEndIsNull = _cursor.isNull(_cursorIndexOfMonitoringEnd);
          final boolean _cursorIndexOfMonitoringResumingAfterPauseDateIsNull = _cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate);
          final boolean _cursorIndexOfMonitoringImageModeStepsIsNull = _cursor.isNull(_cursorIndexOfMonitoringImageModeSteps);
          final boolean _cursorIndexOfMonitoringHybridModeStepsIsNull = _cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps);
          final boolean _cursorIndexOfMonitoringMakeMdIsNull = _cursor.isNull(_cursorIndexOfMonitoringMakeMd);
          final boolean _cursorIndexOfMonitoringMakeMxIsNull = _cursor.isNull(_cursorIndexOfMonitoringMakeMx);
          final boolean _cursorIndexOfMonitoringApplianceMdIsNull = _cursor.isNull(_cursorIndexOfMonitoringApplianceMd);
          final boolean _cursorIndexOfMonitoringApplianceMxIsNull = _cursor.isNull(_cursorIndexOfMonitoringApplianceMx);
          final boolean _cursorIndexOfMonitoringStatusIsNull = _cursor.isNull(_cursorIndexOfMonitoringStatus);
          final boolean _cursorIndexOfMonitoringPauseIsNull = _cursor.isNull(_cursorIndexOfMonitoringPause);
          final boolean _cursorIndexOfMonitoringIsGoLiveIsNull = _cursor.isNull(_cursorIndexOfMonitoringIsGoLive);
          final boolean _cursorIndexOfMonitoringShowDueDateIsNull = _cursor.isNull(_cursorIndexOfMonitoringShowDueDate);
          final boolean _cursorIndexOfMonitoringDueDateIsNull = _cursor.isNull(_cursorIndexOfMonitoringDueDate);
          final boolean _cursorIndexOfMonitoringUpfrontProductIsNull = _cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct);
          final boolean _cursorIndexOfMonitoringProductNameIsNull = _cursor.isNull(_cursorIndexOfMonitoringProductName);
          if (_cursorIndexOfMonitoringStartIsNull && _cursorIndexOfMonitoringEndIsNull && _cursorIndexOfMonitoringResumingAfterPauseDateIsNull && _cursorIndexOfMonitoringImageModeStepsIsNull && _cursorIndexOfMonitoringHybridModeStepsIsNull && _cursorIndexOfMonitoringMakeMdIsNull && _cursorIndexOfMonitoringMakeMxIsNull && _cursorIndexOfMonitoringApplianceMdIsNull && _cursorIndexOfMonitoringApplianceMxIsNull && _cursorIndexOfMonitoringStatusIsNull && _cursorIndexOfMonitoringPauseIsNull && _cursorIndexOfMonitoringIsGoLiveIsNull && _cursorIndexOfMonitoringShowDueDateIsNull && _cursorIndexOfMonitoringDueDateIsNull && _cursorIndexOfMonitoringUpfrontProductIsNull && _cursorIndexOfMonitoringProductNameIsNull) {
            _tmpMonitoring = null;
          } else {
            final Long _tmpStart;
            if (_cursor.isNull(_cursorIndexOfMonitoringStart)) {
              _tmpStart = null;
            } else {
              _tmpStart = _cursor.getLong(_cursorIndexOfMonitoringStart);
            }
            final Long _tmpEnd;
            if (_cursor.isNull(_cursorIndexOfMonitoringEnd)) {
              _tmpEnd = null;
            } else {
              _tmpEnd = _cursor.getLong(_cursorIndexOfMonitoringEnd);
            }
            final Long _tmpResumingAfterPauseDate;
            if (_cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate)) {
              _tmpResumingAfterPauseDate = null;
            } else {
              _tmpResumingAfterPauseDate = _cursor.getLong(_cursorIndexOfMonitoringResumingAfterPauseDate);
            }
            final String _tmpImageModeSteps;
            if (_cursor.isNull(_cursorIndexOfMonitoringImageModeSteps)) {
              _tmpImageModeSteps = null;
            } else {
              _tmpImageModeSteps = _cursor.getString(_cursorIndexOfMonitoringImageModeSteps);
            }
            final String _tmpHybridModeSteps;
            if (_cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps)) {
              _tmpHybridModeSteps = null;
            } else {
              _tmpHybridModeSteps = _cursor.getString(_cursorIndexOfMonitoringHybridModeSteps);
            }
            final String _tmpMakeMd;
            if (_cursor.isNull(_cursorIndexOfMonitoringMakeMd)) {
              _tmpMakeMd = null;
            } else {
              _tmpMakeMd = _cursor.getString(_cursorIndexOfMonitoringMakeMd);
            }
            final String _tmpMakeMx;
            if (_cursor.isNull(_cursorIndexOfMonitoringMakeMx)) {
              _tmpMakeMx = null;
            } else {
              _tmpMakeMx = _cursor.getString(_cursorIndexOfMonitoringMakeMx);
            }
            final String _tmpApplianceMd;
            if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMd)) {
              _tmpApplianceMd = null;
            } else {
              _tmpApplianceMd = _cursor.getString(_cursorIndexOfMonitoringApplianceMd);
            }
            final String _tmpApplianceMx;
            if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMx)) {
              _tmpApplianceMx = null;
            } else {
              _tmpApplianceMx = _cursor.getString(_cursorIndexOfMonitoringApplianceMx);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfMonitoringStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfMonitoringStatus);
            }
            final Long _tmpPause;
            if (_cursor.isNull(_cursorIndexOfMonitoringPause)) {
              _tmpPause = null;
            } else {
              _tmpPause = _cursor.getLong(_cursorIndexOfMonitoringPause);
            }
            final boolean _tmpIsGoLive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMonitoringIsGoLive);
            _tmpIsGoLive = _tmp_6 != 0;
            final boolean _tmpShowDueDate;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMonitoringShowDueDate);
            _tmpShowDueDate = _tmp_7 != 0;
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfMonitoringDueDate)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfMonitoringDueDate);
            }
            final HealthService _tmpUpfrontProduct;
            if (_cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct)) {
              _tmpUpfrontProduct = null;
            } else {
              _tmpUpfrontProduct = __HealthService_stringToEnum(_cursor.getString(_cursorIndexOfMonitoringUpfrontProduct));
            }
            final Product _tmpProduct;
            if (!_cursor.isNull(_cursorIndexOfMonitoringProductName)) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfMonitoringProductName);
              _tmpProduct = new Product(_tmpName);
            } else {
              _tmpProduct = null;
            }
            _tmpMonitoring = new DBMonitoring(_tmpStart, _tmpEnd, _tmpResumingAfterPauseDate, _tmpImageModeSteps, _tmpHybridModeSteps, _tmpMakeMd, _tmpMakeMx, _tmpApplianceMd, _tmpApplianceMx, _tmpStatus, _tmpPause, _tmpIsGoLive, _tmpProduct, _tmpShowDueDate, _tmpDueDate, _tmpUpfrontProduct);
          }
          // DBAccount is positional: auth and monitoring come right after has_scanbox, before
          // avatar. Keep this call in step with fillAccountsByUserId.
          _item_1 = new DBAccount(_tmpUserId, _tmpProfileId, _tmpFullName, _tmpEmail, _tmpHasScanbox, _tmpAuth, _tmpMonitoring, _tmpAvatar, _tmpRoleId, _tmpGwId, _tmpPractice_ids, _tmpLogin_date, _tmpMfa_enabled, _tmpMfa_eligible);
          // The lookup uses the user_id read as a long, the key put in the first pass. It returns
          // the list created there, which the fill query may have appended to.
          final ArrayList<DBPatient> _tmpItem;
          _tmpItem = _collectionPatients.get(_cursor.getLong(_cursorIndexOfUserId));
          final ItemList _item;
          _item = new ItemList();
          _item.owner = _item_1;
          _item.items = _tmpItem;
          // ItemList is built with its no-argument constructor and filled through its public owner
          // and items fields before being added in cursor order.
          _result.add(_item);
        }
        // Reached only when every account row has mapped without throwing. Only then is the
        // transaction marked successful and the span given the OK status.
        __db.setTransactionSuccessful();
        if (_span != null) {
          _span.setStatus(SpanStatus.OK);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
  }

  /**
   * Adds to each list in the map the DBPatient objects whose account_persistence_id equals that
   * list's key. Lists are only appended to, never replaced. Objects already in them stay, and
   * calling twice with the same map adds the patients twice. Keys with no matching patient keep
   * their list unchanged, and an empty map returns before any query.
   */
  public void fillPatientsByAccountId(@NonNull final androidx.collection.LongSparseArray<ArrayList<DBPatient>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: load them in batches.
    if (_map.size() > 999) {
      // The true flag marks the map values as collections, the lists that the nested calls append
      // to. Each batch handed to the lambda must hold at most 999 keys, or the nested call would
      // split it again.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        fillPatientsByAccountId(map);
        return Unit.INSTANCE;
      });
      // Returning here means the direct query below never runs with the full key set once batching
      // has handled it.
      return;
    }
    // The SELECT names all 86 patient columns in a fixed order, and the numeric indexes below rely
    // on that order. A column added or moved in this text must shift every following index, and
    // the DBPatient call must take the new value.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `persistence_id`,`user_id`,`id`,`profile_id`,`first_name`,`last_name`,`full_name`,`email`,`account_persistence_id`,`avatar`,`is_matching_authorized`,`has_rated_app`,`dont_show_tuto`,`has_loaded_journal_once`,`push_notification_hour`,`journal_last_update_date`,`current_aligner_number`,`total_aligner_number`,`has_scanbox`,`force_photo_mode`,`appointment_last_update_date`,`planning_last_update_date`,`message_last_opened_date`,`photoset_last_update_date`,`advanced_scan_mode`,`scan_process_version`,`gw_id`,`onboarding_shown`,`force_next_go`,`num_guardians`,`date_of_birth`,`phone_number`,`last_scan_started_date`,`is_candid_practice`,`notify_event`,`aligners_in_order`,`teeth_preview_visibility`,`has_adapter`,`monitoring_start`,`monitoring_end`,`monitoring_resuming_after_pause_date`,`monitoring_image_mode_steps`,`monitoring_hybrid_mode_steps`,`monitoring_make_md`,`monitoring_make_mx`,`monitoring_appliance_md`,`monitoring_appliance_mx`,`monitoring_status`,`monitoring_pause`,`monitoring_is_go_live`,`monitoring_show_due_date`,`monitoring_due_date`,`monitoring_upfront_product`,`monitoring_product_name`,`message_info_last_update`,`message_info_unread`,`matching_last_update_date`,`matching_photos`,`before_after_date_before`,`before_after_date_after`,`before_after_video_url`,`before_after_after_url`,`before_after_before_url`,`doctor_user_id`,`doctor_first_name`,`doctor_last_name`,`doctor_full_name`,`doctor_dso_id`,`doctor_has_allowed_direct_messaging`,`config_equipment`,`config_assistance`,`practice_id`,`practice_name`,`practice_address`,`practice_zip_code`,`practice_city`,`practice_country`,`practice_phone`,`practice_enable_appointments`,`practice_enable_payments`,`practice_scan_process_version`,`practice_dso_name`,`billing_remaining`,`billing_remaining_currency`,`billing_current`,`billing_current_currency` FROM `patient` WHERE `account_persistence_id` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes one question mark per key, separated by commas. For three keys the
    // text ends with IN (?,?,?), and the argument count passed to acquire matches.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final androidx.room.RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in keyAt order, which for a LongSparseArray is ascending key order, to
    // placeholders 1 through size. The IN test does not depend on order, so this order only
    // decides which placeholder holds which key.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // A plain query with no transaction of its own. When called from getAccountsWithPatients, it
    // reads inside that method's transaction.
    final Cursor _cursor = __db.query(_stmt, null);
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent. The method then
      // returns with every list as it was, and the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "account_persistence_id");
      if (_itemKeyIndex == -1) {
        return;
      }

      // These are fixed positions matching the SELECT list above, not looked up by name. They stay
      // correct only while the list text and these numbers agree.
      final int _cursorIndexOfPersistenceId = 0;
      final int _cursorIndexOfUserId = 1;
      final int _cursorIndexOfId = 2;
      final int _cursorIndexOfProfileId = 3;
      final int _cursorIndexOfFirstName = 4;
      final int _cursorIndexOfLastName = 5;
      final int _cursorIndexOfFullName = 6;
      final int _cursorIndexOfEmail = 7;
      final int _cursorIndexOfAccountPersistenceId = 8;
      final int _cursorIndexOfAvatar = 9;
      final int _cursorIndexOfIsMatchingAuthorized = 10;
      final int _cursorIndexOfHasRatedApp = 11;
      final int _cursorIndexOfDontShowTuto = 12;
      final int _cursorIndexOfHasLoadedJournalOnce = 13;
      final int _cursorIndexOfPushNotificationHour = 14;
      final int _cursorIndexOfJournalLastUpdateDate = 15;
      final int _cursorIndexOfCurrentAlignerNumber = 16;
      final int _cursorIndexOfTotalAlignerNumber = 17;
      final int _cursorIndexOfHasScanbox = 18;
      final int _cursorIndexOfForcePhotoMode = 19;
      final int _cursorIndexOfAppointmentLastUpdateDate = 20;
      final int _cursorIndexOfPlanningLastUpdateDate = 21;
      final int _cursorIndexOfMessageLastOpenedDate = 22;
      final int _cursorIndexOfPhotosetLastUpdateDate = 23;
      final int _cursorIndexOfAdvancedScanMode = 24;
      final int _cursorIndexOfScanProcessVersion = 25;
      final int _cursorIndexOfGatewayId = 26;
      final int _cursorIndexOfOnboardingShown = 27;
      final int _cursorIndexOfForceNextGo = 28;
      final int _cursorIndexOfNumGuardians = 29;
      final int _cursorIndexOfDateOfBirth = 30;
      final int _cursorIndexOfPhoneNumber = 31;
      final int _cursorIndexOfLastScanStartedDate = 32;
      final int _cursorIndexOfIsCandidPractice = 33;
      final int _cursorIndexOfNotifyEvent = 34;
      final int _cursorIndexOfAlignersInOrder = 35;
      final int _cursorIndexOfTeethPreviewVisibility = 36;
      final int _cursorIndexOfHasAdapter = 37;
      // Positions 38 to 53 hold the sixteen monitoring columns in the same order as their isNull
      // checks below. Positions 54 to 85 hold the message info, matching, before and after,
      // doctor, config, practice and billing groups in turn.
      final int _cursorIndexOfMonitoringStart = 38;
      final int _cursorIndexOfMonitoringEnd = 39;
      final int _cursorIndexOfMonitoringResumingAfterPauseDate = 40;
      final int _cursorIndexOfMonitoringImageModeSteps = 41;
      final int _cursorIndexOfMonitoringHybridModeSteps = 42;
      final int _cursorIndexOfMonitoringMakeMd = 43;
      final int _cursorIndexOfMonitoringMakeMx = 44;
      final int _cursorIndexOfMonitoringApplianceMd = 45;
      final int _cursorIndexOfMonitoringApplianceMx = 46;
      final int _cursorIndexOfMonitoringStatus = 47;
      final int _cursorIndexOfMonitoringPause = 48;
      final int _cursorIndexOfMonitoringIsGoLive = 49;
      final int _cursorIndexOfMonitoringShowDueDate = 50;
      final int _cursorIndexOfMonitoringDueDate = 51;
      final int _cursorIndexOfMonitoringUpfrontProduct = 52;
      final int _cursorIndexOfMonitoringProductName = 53;
      final int _cursorIndexOfMessageInfoLastUpdate = 54;
      final int _cursorIndexOfMessageInfoUnread = 55;
      final int _cursorIndexOfMatchingLastUpdateDate = 56;
      final int _cursorIndexOfMatchingPhotos = 57;
      final int _cursorIndexOfBeforeAfterDateBefore = 58;
      final int _cursorIndexOfBeforeAfterDateAfter = 59;
      final int _cursorIndexOfBeforeAfterVideoUrl = 60;
      final int _cursorIndexOfBeforeAfterAfterUrl = 61;
      final int _cursorIndexOfBeforeAfterBeforeUrl = 62;
      final int _cursorIndexOfDoctorUserId = 63;
      final int _cursorIndexOfDoctorFirstName = 64;
      final int _cursorIndexOfDoctorLastName = 65;
      final int _cursorIndexOfDoctorFullName = 66;
      final int _cursorIndexOfDoctorDsoId = 67;
      final int _cursorIndexOfDoctorHasAllowedDirectMessaging = 68;
      final int _cursorIndexOfConfigEquipment = 69;
      final int _cursorIndexOfConfigAssistance = 70;
      final int _cursorIndexOfPracticeId = 71;
      final int _cursorIndexOfPracticeName = 72;
      final int _cursorIndexOfPracticeAddress = 73;
      final int _cursorIndexOfPracticeZipCode = 74;
      final int _cursorIndexOfPracticeCity = 75;
      final int _cursorIndexOfPracticeCountry = 76;
      final int _cursorIndexOfPracticePhone = 77;
      final int _cursorIndexOfPracticeEnableAppointments = 78;
      final int _cursorIndexOfPracticeEnablePayments = 79;
      final int _cursorIndexOfPracticeScanProcessVersion = 80;
      final int _cursorIndexOfPracticeDsoName = 81;
      final int _cursorIndexOfBillingRemaining = 82;
      final int _cursorIndexOfBillingRemainingCurrency = 83;
      final int _cursorIndexOfBillingCurrent = 84;
      final int _cursorIndexOfBillingCurrentCurrency = 85;
      // Each row's key is read as a long from account_persistence_id. Rows whose key has no list
      // in the map are skipped; for instance, a row with key 7 is passed over when the map holds
      // only keys 5 and 9.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<DBPatient> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          // From here to the DBPatient call, the conversion rules match getPatientAndAccount:
          // boxed values for nullable columns, nonzero integers as true, and embedded groups that
          // are null only when all their columns are NULL.
          final Integer _tmpPersistenceId;
          if (_cursor.isNull(_cursorIndexOfPersistenceId)) {
            _tmpPersistenceId = null;
          } else {
            _tmpPersistenceId = _cursor.getInt(_cursorIndexOfPersistenceId);
          }
          final int _tmpUserId;
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpProfileId;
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
          _tmpAccountPersistenceId = _cursor.getInt(_cursorIndexOfAccountPersistenceId);
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          final boolean _tmpIsMatchingAuthorized;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsMatchingAuthorized);
          _tmpIsMatchingAuthorized = _tmp_8 != 0;
          final boolean _tmpHasRatedApp;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfHasRatedApp);
          _tmpHasRatedApp = _tmp_9 != 0;
          final boolean _tmpDontShowTuto;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfDontShowTuto);
          _tmpDontShowTuto = _tmp_10 != 0;
          final boolean _tmpHasLoadedJournalOnce;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfHasLoadedJournalOnce);
          _tmpHasLoadedJournalOnce = _tmp_11 != 0;
          final Integer _tmpPushNotificationHour;
          if (_cursor.isNull(_cursorIndexOfPushNotificationHour)) {
            _tmpPushNotificationHour = null;
          } else {
            _tmpPushNotificationHour = _cursor.getInt(_cursorIndexOfPushNotificationHour);
          }
          final Long _tmpJournalLastUpdateDate;
          if (_cursor.isNull(_cursorIndexOfJournalLastUpdateDate)) {
            _tmpJournalLastUpdateDate = null;
          } else {
            _tmpJournalLastUpdateDate = _cursor.getLong(_cursorIndexOfJournalLastUpdateDate);
          }
          final Integer _tmpCurrentAlignerNumber;
          if (_cursor.isNull(_cursorIndexOfCurrentAlignerNumber)) {
            _tmpCurrentAlignerNumber = null;
          } else {
            _tmpCurrentAlignerNumber = _cursor.getInt(_cursorIndexOfCurrentAlignerNumber);
          }
          final Integer _tmpTotalAlignerNumber;
          if (_cursor.isNull(_cursorIndexOfTotalAlignerNumber)) {
            _tmpTotalAlignerNumber = null;
          } else {
            _tmpTotalAlignerNumber = _cursor.getInt(_cursorIndexOfTotalAlignerNumber);
          }
          final boolean _tmpHasScanbox;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfHasScanbox);
          _tmpHasScanbox = _tmp_12 != 0;
          final boolean _tmpForcePhotoMode;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfForcePhotoMode);
          _tmpForcePhotoMode = _tmp_13 != 0;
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
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfAdvancedScanMode);
          _tmpAdvancedScanMode = _tmp_14 != 0;
          // _tmpScanProcessVersion_1 holds the patient's own scan process version. The name
          // _tmpScanProcessVersion is used further down for the practice's version, so the two
          // must not be swapped when this code is edited.
          final ProtocolVersion _tmpScanProcessVersion_1;
          final String _tmp_15;
          _tmp_15 = _cursor.getString(_cursorIndexOfScanProcessVersion);
          _tmpScanProcessVersion_1 = __ProtocolVersion_stringToEnum(_tmp_15);
          final String _tmpGatewayId;
          if (_cursor.isNull(_cursorIndexOfGatewayId)) {
            _tmpGatewayId = null;
          } else {
            _tmpGatewayId = _cursor.getString(_cursorIndexOfGatewayId);
          }
          final boolean _tmpOnboardingShown;
          final int _tmp_16;
          _tmp_16 = _cursor.getInt(_cursorIndexOfOnboardingShown);
          _tmpOnboardingShown = _tmp_16 != 0;
          final boolean _tmpForceNextGo;
          final int _tmp_17;
          _tmp_17 = _cursor.getInt(_cursorIndexOfForceNextGo);
          _tmpForceNextGo = _tmp_17 != 0;
          final int _tmpNumGuardians;
          _tmpNumGuardians = _cursor.getInt(_cursorIndexOfNumGuardians);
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
          final int _tmp_18;
          _tmp_18 = _cursor.getInt(_cursorIndexOfIsCandidPractice);
          _tmpIsCandidPractice = _tmp_18 != 0;
          final boolean _tmpNotifyEvent;
          final int _tmp_19;
          _tmp_19 = _cursor.getInt(_cursorIndexOfNotifyEvent);
          _tmpNotifyEvent = _tmp_19 != 0;
          final Anchor _tmpAlignersInOrder;
          if (_cursor.isNull(_cursorIndexOfAlignersInOrder)) {
            _tmpAlignersInOrder = null;
          } else {
            _tmpAlignersInOrder = __Anchor_stringToEnum(_cursor.getString(_cursorIndexOfAlignersInOrder));
          }
          final int _tmpTeethPreviewVisibility;
          final String _tmp_21;
          _tmp_21 = _cursor.getString(_cursorIndexOfTeethPreviewVisibility);
          _tmpTeethPreviewVisibility = __SyncMode_stringToEnum(_tmp_21);
          final boolean _tmpHasAdapter;
          final int _tmp_22;
          _tmp_22 = _cursor.getInt(_cursorIndexOfHasAdapter);
          _tmpHasAdapter = _tmp_22 != 0;
          final DBMonitoring _tmpMonitoring;
          final boolean _cursorIndexOfMonitoringStartIsNull = _cursor.isNull(_cursorIndexOfMonitoringStart);
          final boolean _cursorIndexOfMonitoringEndIsNull = _cursor.isNull(_cursorIndexOfMonitoringEnd);
          final boolean _cursorIndexOfMonitoringResumingAfterPauseDateIsNull = _cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate);
          final boolean _cursorIndexOfMonitoringImageModeStepsIsNull = _cursor.isNull(_cursorIndexOfMonitoringImageModeSteps);
          final boolean _cursorIndexOfMonitoringHybridModeStepsIsNull = _cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps);
          final boolean _cursorIndexOfMonitoringMakeMdIsNull = _cursor.isNull(_cursorIndexOfMonitoringMakeMd);
          final boolean _cursorIndexOfMonitoringMakeMxIsNull = _cursor.isNull(_cursorIndexOfMonitoringMakeMx);
          final boolean _cursorIndexOfMonitoringApplianceMdIsNull = _cursor.isNull(_cursorIndexOfMonitoringApplianceMd);
          final boolean _cursorIndexOfMonitoringApplianceMxIsNull = _cursor.isNull(_cursorIndexOfMonitoringApplianceMx);
          final boolean _cursorIndexOfMonitoringStatusIsNull = _cursor.isNull(_cursorIndexOfMonitoringStatus);
          final boolean _cursorIndexOfMonitoringPauseIsNull = _cursor.isNull(_cursorIndexOfMonitoringPause);
          final boolean _cursorIndexOfMonitoringIsGoLiveIsNull = _cursor.isNull(_cursorIndexOfMonitoringIsGoLive);
          final boolean _cursorIndexOfMonitoringShowDueDateIsNull = _cursor.isNull(_cursorIndexOfMonitoringShowDueDate);
          final boolean _cursorIndexOfMonitoringDueDateIsNull = _cursor.isNull(_cursorIndexOfMonitoringDueDate);
          final boolean _cursorIndexOfMonitoringUpfrontProductIsNull = _cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct);
          final boolean _cursorIndexOfMonitoringProductNameIsNull = _cursor.isNull(_cursorIndexOfMonitoringProductName);
          if (_cursorIndexOfMonitoringStartIsNull && _cursorIndexOfMonitoringEndIsNull && _cursorIndexOfMonitoringResumingAfterPauseDateIsNull && _cursorIndexOfMonitoringImageModeStepsIsNull && _cursorIndexOfMonitoringHybridModeStepsIsNull && _cursorIndexOfMonitoringMakeMdIsNull && _cursorIndexOfMonitoringMakeMxIsNull && _cursorIndexOfMonitoringApplianceMdIsNull && _cursorIndexOfMonitoringApplianceMxIsNull && _cursorIndexOfMonitoringStatusIsNull && _cursorIndexOfMonitoringPauseIsNull && _cursorIndexOfMonitoringIsGoLiveIsNull && _cursorIndexOfMonitoringShowDueDateIsNull && _cursorIndexOfMonitoringDueDateIsNull && _cursorIndexOfMonitoringUpfrontProductIsNull && _cursorIndexOfMonitoringProductNameIsNull) {
            _tmpMonitoring = null;
          } else {
            final Long _tmpStart;
            if (_cursor.isNull(_cursorIndexOfMonitoringStart)) {
              _tmpStart = null;
            } else {
              _tmpStart = _cursor.getLong(_cursorIndexOfMonitoringStart);
            }
            final Long _tmpEnd;
            if (_cursor.isNull(_cursorIndexOfMonitoringEnd)) {
              _tmpEnd = null;
            } else {
              _tmpEnd = _cursor.getLong(_cursorIndexOfMonitoringEnd);
            }
            final Long _tmpResumingAfterPauseDate;
            if (_cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate)) {
              _tmpResumingAfterPauseDate = null;
            } else {
              _tmpResumingAfterPauseDate = _cursor.getLong(_cursorIndexOfMonitoringResumingAfterPauseDate);
            }
            final String _tmpImageModeSteps;
            if (_cursor.isNull(_cursorIndexOfMonitoringImageModeSteps)) {
              _tmpImageModeSteps = null;
            } else {
              _tmpImageModeSteps = _cursor.getString(_cursorIndexOfMonitoringImageModeSteps);
            }
            final String _tmpHybridModeSteps;
            if (_cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps)) {
              _tmpHybridModeSteps = null;
            } else {
              _tmpHybridModeSteps = _cursor.getString(_cursorIndexOfMonitoringHybridModeSteps);
            }
            final String _tmpMakeMd;
            if (_cursor.isNull(_cursorIndexOfMonitoringMakeMd)) {
              _tmpMakeMd = null;
            } else {
              _tmpMakeMd = _cursor.getString(_cursorIndexOfMonitoringMakeMd);
            }
            final String _tmpMakeMx;
            if (_cursor.isNull(_cursorIndexOfMonitoringMakeMx)) {
              _tmpMakeMx = null;
            } else {
              _tmpMakeMx = _cursor.getString(_cursorIndexOfMonitoringMakeMx);
            }
            final String _tmpApplianceMd;
            if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMd)) {
              _tmpApplianceMd = null;
            } else {
              _tmpApplianceMd = _cursor.getString(_cursorIndexOfMonitoringApplianceMd);
            }
            final String _tmpApplianceMx;
            if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMx)) {
              _tmpApplianceMx = null;
            } else {
              _tmpApplianceMx = _cursor.getString(_cursorIndexOfMonitoringApplianceMx);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfMonitoringStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfMonitoringStatus);
            }
            final Long _tmpPause;
            if (_cursor.isNull(_cursorIndexOfMonitoringPause)) {
              _tmpPause = null;
            } else {
              _tmpPause = _cursor.getLong(_cursorIndexOfMonitoringPause);
            }
            // These temporaries reuse the names _tmp and _tmp_1 inside the nested block. They do
            // not clash with the other numbered temporaries because each lives only in its own
            // block.
            final boolean _tmpIsGoLive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMonitoringIsGoLive);
            _tmpIsGoLive = _tmp != 0;
            final boolean _tmpShowDueDate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMonitoringShowDueDate);
            _tmpShowDueDate = _tmp_1 != 0;
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfMonitoringDueDate)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfMonitoringDueDate);
            }
            final HealthService _tmpUpfrontProduct;
            if (_cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct)) {
              _tmpUpfrontProduct = null;
            } else {
              _tmpUpfrontProduct = __HealthService_stringToEnum(_cursor.getString(_cursorIndexOfMonitoringUpfrontProduct));
            }
            final Product _tmpProduct;
            if (!_cursor.isNull(_cursorIndexOfMonitoringProductName)) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfMonitoringProductName);
              _tmpProduct = new Product(_tmpName);
            } else {
              _tmpProduct = null;
            }
            _tmpMonitoring = new DBMonitoring(_tmpStart, _tmpEnd, _tmpResumingAfterPauseDate, _tmpImageModeSteps, _tmpHybridModeSteps, _tmpMakeMd, _tmpMakeMx, _tmpApplianceMd, _tmpApplianceMx, _tmpStatus, _tmpPause, _tmpIsGoLive, _tmpProduct, _tmpShowDueDate, _tmpDueDate, _tmpUpfrontProduct);
          }
          final DBMessagesInfo _tmpMessageInfo;
          final boolean _cursorIndexOfMessageInfoLastUpdateIsNull = _cursor.isNull(_cursorIndexOfMessageInfoLastUpdate);
          final boolean _cursorIndexOfMessageInfoUnreadIsNull = _cursor.isNull(_cursorIndexOfMessageInfoUnread);
          if (_cursorIndexOfMessageInfoLastUpdateIsNull && _cursorIndexOfMessageInfoUnreadIsNull) {
            _tmpMessageInfo = null;
          } else {
            final Long _tmpLast_update;
            if (_cursor.isNull(_cursorIndexOfMessageInfoLastUpdate)) {
              _tmpLast_update = null;
            } else {
              _tmpLast_update = _cursor.getLong(_cursorIndexOfMessageInfoLastUpdate);
            }
            final Integer _tmpUnread;
            if (_cursor.isNull(_cursorIndexOfMessageInfoUnread)) {
              _tmpUnread = null;
            } else {
              _tmpUnread = _cursor.getInt(_cursorIndexOfMessageInfoUnread);
            }
            _tmpMessageInfo = new DBMessagesInfo(_tmpLast_update, _tmpUnread);
          }
          // Matching columns sit at positions 56 and 57. As in getPatientAndAccount, fromJson
          // receives null when only the update date is present.
          final DBMatching _tmpMatching;
          final boolean _cursorIndexOfMatchingLastUpdateDateIsNull = _cursor.isNull(_cursorIndexOfMatchingLastUpdateDate);
          final boolean _cursorIndexOfMatchingPhotosIsNull = _cursor.isNull(_cursorIndexOfMatchingPhotos);
          if (_cursorIndexOfMatchingLastUpdateDateIsNull && _cursorIndexOfMatchingPhotosIsNull) {
            _tmpMatching = null;
          } else {
            final Long _tmpLast_update_matching;
            if (_cursor.isNull(_cursorIndexOfMatchingLastUpdateDate)) {
              _tmpLast_update_matching = null;
            } else {
              _tmpLast_update_matching = _cursor.getLong(_cursorIndexOfMatchingLastUpdateDate);
            }
            final ArrayList<app.db.DBPhoto> _tmpPhotos;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMatchingPhotos)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMatchingPhotos);
            }
            _tmpPhotos = __stringListConverter.fromJson(_tmp_3);
            _tmpMatching = new DBMatching(_tmpLast_update_matching, _tmpPhotos);
          }
          final DBBeforeAfter _tmpBeforeAfter;
          final boolean _cursorIndexOfBeforeAfterDateBeforeIsNull = _cursor.isNull(_cursorIndexOfBeforeAfterDateBefore);
          final boolean _cursorIndexOfBeforeAfterDateAfterIsNull = _cursor.isNull(_cursorIndexOfBeforeAfterDateAfter);
          final boolean _cursorIndexOfBeforeAfterVideoUrlIsNull = _cursor.isNull(_cursorIndexOfBeforeAfterVideoUrl);
          final boolean _cursorIndexOfBeforeAfterAfterUrlIsNull = _cursor.isNull(_cursorIndexOfBeforeAfterAfterUrl);
          final boolean _cursorIndexOfBeforeAfterBeforeUrlIsNull = _cursor.isNull(_cursorIndexOfBeforeAfterBeforeUrl);
          if (_cursorIndexOfBeforeAfterDateBeforeIsNull && _cursorIndexOfBeforeAfterDateAfterIsNull && _cursorIndexOfBeforeAfterVideoUrlIsNull && _cursorIndexOfBeforeAfterAfterUrlIsNull && _cursorIndexOfBeforeAfterBeforeUrlIsNull) {
            _tmpBeforeAfter = null;
          } else {
            final Long _tmpDate_before;
            if (_cursor.isNull(_cursorIndexOfBeforeAfterDateBefore)) {
              _tmpDate_before = null;
            } else {
              _tmpDate_before = _cursor.getLong(_cursorIndexOfBeforeAfterDateBefore);
            }
            final Long _tmpDate_after;
            if (_cursor.isNull(_cursorIndexOfBeforeAfterDateAfter)) {
              _tmpDate_after = null;
            } else {
              _tmpDate_after = _cursor.getLong(_cursorIndexOfBeforeAfterDateAfter);
            }
            final String _tmpVideo_url;
            if (_cursor.isNull(_cursorIndexOfBeforeAfterVideoUrl)) {
              _tmpVideo_url = null;
            } else {
              _tmpVideo_url = _cursor.getString(_cursorIndexOfBeforeAfterVideoUrl);
            }
            final String _tmpAfter_url;
            if (_cursor.isNull(_cursorIndexOfBeforeAfterAfterUrl)) {
              _tmpAfter_url = null;
            } else {
              _tmpAfter_url = _cursor.getString(_cursorIndexOfBeforeAfterAfterUrl);
            }
            final String _tmpBefore_url;
            if (_cursor.isNull(_cursorIndexOfBeforeAfterBeforeUrl)) {
              _tmpBefore_url = null;
            } else {
              _tmpBefore_url = _cursor.getString(_cursorIndexOfBeforeAfterBeforeUrl);
            }
            _tmpBeforeAfter = new DBBeforeAfter(_tmpDate_before, _tmpDate_after, _tmpVideo_url, _tmpAfter_url, _tmpBefore_url);
          }
          // Doctor columns sit at positions 63 to 68. The messaging flag at 68 reads a NULL as
          // false once the group is built.
          final DoctorInfo _tmpDoctorInfo;
          final boolean _cursorIndexOfDoctorUserIdIsNull = _cursor.isNull(_cursorIndexOfDoctorUserId);
          final boolean _cursorIndexOfDoctorFirstNameIsNull = _cursor.isNull(_cursorIndexOfDoctorFirstName);
          final boolean _cursorIndexOfDoctorLastNameIsNull = _cursor.isNull(_cursorIndexOfDoctorLastName);
          final boolean _cursorIndexOfDoctorFullNameIsNull = _cursor.isNull(_cursorIndexOfDoctorFullName);
          final boolean _cursorIndexOfDoctorDsoIdIsNull = _cursor.isNull(_cursorIndexOfDoctorDsoId);
          final boolean _cursorIndexOfDoctorHasAllowedDirectMessagingIsNull = _cursor.isNull(_cursorIndexOfDoctorHasAllowedDirectMessaging);
          if (_cursorIndexOfDoctorUserIdIsNull && _cursorIndexOfDoctorFirstNameIsNull && _cursorIndexOfDoctorLastNameIsNull && _cursorIndexOfDoctorFullNameIsNull && _cursorIndexOfDoctorDsoIdIsNull && _cursorIndexOfDoctorHasAllowedDirectMessagingIsNull) {
            _tmpDoctorInfo = null;
          } else {
            final Integer _tmpDoctorId;
            if (_cursor.isNull(_cursorIndexOfDoctorUserId)) {
              _tmpDoctorId = null;
            } else {
              _tmpDoctorId = _cursor.getInt(_cursorIndexOfDoctorUserId);
            }
            final String _tmpDoctorName;
            if (_cursor.isNull(_cursorIndexOfDoctorFirstName)) {
              _tmpDoctorName = null;
            } else {
              _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorFirstName);
            }
            final String _tmpLast_name;
            if (_cursor.isNull(_cursorIndexOfDoctorLastName)) {
              _tmpLast_name = null;
            } else {
              _tmpLast_name = _cursor.getString(_cursorIndexOfDoctorLastName);
            }
            final String _tmpFull_name;
            if (_cursor.isNull(_cursorIndexOfDoctorFullName)) {
              _tmpFull_name = null;
            } else {
              _tmpFull_name = _cursor.getString(_cursorIndexOfDoctorFullName);
            }
            final Integer _tmpDoctorDsoId;
            if (_cursor.isNull(_cursorIndexOfDoctorDsoId)) {
              _tmpDoctorDsoId = null;
            } else {
              _tmpDoctorDsoId = _cursor.getInt(_cursorIndexOfDoctorDsoId);
            }
            final boolean _tmpDoctorHasAllowedDirectMessaging;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDoctorHasAllowedDirectMessaging);
            _tmpDoctorHasAllowedDirectMessaging = _tmp_4 != 0;
            _tmpDoctorInfo = new DoctorInfo(_tmpDoctorId, _tmpDoctorName, _tmpLast_name, _tmpFull_name, _tmpDoctorDsoId, _tmpDoctorHasAllowedDirectMessaging);
          }
          final DBScanConfig _tmpScanConfig;
          final boolean _cursorIndexOfConfigEquipmentIsNull = _cursor.isNull(_cursorIndexOfConfigEquipment);
          final boolean _cursorIndexOfConfigAssistanceIsNull = _cursor.isNull(_cursorIndexOfConfigAssistance);
          if (_cursorIndexOfConfigEquipmentIsNull && _cursorIndexOfConfigAssistanceIsNull) {
            _tmpScanConfig = null;
          } else {
            final String _tmpEquipment;
            _tmpEquipment = _cursor.getString(_cursorIndexOfConfigEquipment);
            final String _tmpAssistance;
            _tmpAssistance = _cursor.getString(_cursorIndexOfConfigAssistance);
            _tmpScanConfig = new DBScanConfig(_tmpEquipment, _tmpAssistance);
          }
          // Practice columns sit at positions 71 to 81. practice_scan_process_version at 80 has no
          // null branch and must hold a known name whenever the group is built.
          final Practice _tmpPractice;
          final boolean _cursorIndexOfPracticeIdIsNull = _cursor.isNull(_cursorIndexOfPracticeId);
          final boolean _cursorIndexOfPracticeNameIsNull = _cursor.isNull(_cursorIndexOfPracticeName);
          final boolean _cursorIndexOfPracticeAddressIsNull = _cursor.isNull(_cursorIndexOfPracticeAddress);
          final boolean _cursorIndexOfPracticeZipCodeIsNull = _cursor.isNull(_cursorIndexOfPracticeZipCode);
          final boolean _cursorIndexOfPracticeCityIsNull = _cursor.isNull(_cursorIndexOfPracticeCity);
          final boolean _cursorIndexOfPracticeCountryIsNull = _cursor.isNull(_cursorIndexOfPracticeCountry);
          final boolean _cursorIndexOfPracticePhoneIsNull = _cursor.isNull(_cursorIndexOfPracticePhone);
          final boolean _cursorIndexOfPracticeEnableAppointmentsIsNull = _cursor.isNull(_cursorIndexOfPracticeEnableAppointments);
          final boolean _cursorIndexOfPracticeEnablePaymentsIsNull = _cursor.isNull(_cursorIndexOfPracticeEnablePayments);
          final boolean _cursorIndexOfPracticeScanProcessVersionIsNull = _cursor.isNull(_cursorIndexOfPracticeScanProcessVersion);
          final boolean _cursorIndexOfPracticeDsoNameIsNull = _cursor.isNull(_cursorIndexOfPracticeDsoName);
          if (_cursorIndexOfPracticeIdIsNull && _cursorIndexOfPracticeNameIsNull && _cursorIndexOfPracticeAddressIsNull && _cursorIndexOfPracticeZipCodeIsNull && _cursorIndexOfPracticeCityIsNull && _cursorIndexOfPracticeCountryIsNull && _cursorIndexOfPracticePhoneIsNull && _cursorIndexOfPracticeEnableAppointmentsIsNull && _cursorIndexOfPracticeEnablePaymentsIsNull && _cursorIndexOfPracticeScanProcessVersionIsNull && _cursorIndexOfPracticeDsoNameIsNull) {
            _tmpPractice = null;
          } else {
            final Integer _tmpId_practice;
            if (_cursor.isNull(_cursorIndexOfPracticeId)) {
              _tmpId_practice = null;
            } else {
              _tmpId_practice = _cursor.getInt(_cursorIndexOfPracticeId);
            }
            final String _tmpName_practice;
            if (_cursor.isNull(_cursorIndexOfPracticeName)) {
              _tmpName_practice = null;
            } else {
              _tmpName_practice = _cursor.getString(_cursorIndexOfPracticeName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfPracticeAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfPracticeAddress);
            }
            final String _tmpZip_code;
            if (_cursor.isNull(_cursorIndexOfPracticeZipCode)) {
              _tmpZip_code = null;
            } else {
              _tmpZip_code = _cursor.getString(_cursorIndexOfPracticeZipCode);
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
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPracticeEnableAppointments);
            _tmpEnableAppointments = _tmp_5 != 0;
            final boolean _tmpEnablePayments;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPracticeEnablePayments);
            _tmpEnablePayments = _tmp_6 != 0;
            final ProtocolVersion _tmpScanProcessVersion;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfPracticeScanProcessVersion);
            _tmpScanProcessVersion = __ProtocolVersion_stringToEnum(_tmp_7);
            final DBDSO _tmpDso;
            if (!_cursor.isNull(_cursorIndexOfPracticeDsoName)) {
              final String _tmpName_dso;
              if (_cursor.isNull(_cursorIndexOfPracticeDsoName)) {
                _tmpName_dso = null;
              } else {
                _tmpName_dso = _cursor.getString(_cursorIndexOfPracticeDsoName);
              }
              _tmpDso = new DBDSO(_tmpName_dso);
            } else {
              _tmpDso = null;
            }
            // Here the practice's version is in _tmpScanProcessVersion, the name that holds the
            // patient's version in getPatientAndAccount.
            _tmpPractice = new Practice(_tmpId_practice, _tmpName_practice, _tmpAddress, _tmpZip_code, _tmpCity, _tmpCountry, _tmpPhone, _tmpDso, _tmpEnableAppointments, _tmpEnablePayments, _tmpScanProcessVersion);
          }
          // Billing columns sit at positions 82 to 85, the last four of the SELECT list.
          final DBBilling _tmpBilling;
          final boolean _cursorIndexOfBillingRemainingIsNull = _cursor.isNull(_cursorIndexOfBillingRemaining);
          final boolean _cursorIndexOfBillingRemainingCurrencyIsNull = _cursor.isNull(_cursorIndexOfBillingRemainingCurrency);
          final boolean _cursorIndexOfBillingCurrentIsNull = _cursor.isNull(_cursorIndexOfBillingCurrent);
          final boolean _cursorIndexOfBillingCurrentCurrencyIsNull = _cursor.isNull(_cursorIndexOfBillingCurrentCurrency);
          if (_cursorIndexOfBillingRemainingIsNull && _cursorIndexOfBillingRemainingCurrencyIsNull && _cursorIndexOfBillingCurrentIsNull && _cursorIndexOfBillingCurrentCurrencyIsNull) {
            _tmpBilling = null;
          } else {
            final Double _tmpRemaining_balance_due;
            if (_cursor.isNull(_cursorIndexOfBillingRemaining)) {
              _tmpRemaining_balance_due = null;
            } else {
              _tmpRemaining_balance_due = _cursor.getDouble(_cursorIndexOfBillingRemaining);
            }
            final String _tmpRemaining_balance_due_currency;
            if (_cursor.isNull(_cursorIndexOfBillingRemainingCurrency)) {
              _tmpRemaining_balance_due_currency = null;
            } else {
              _tmpRemaining_balance_due_currency = _cursor.getString(_cursorIndexOfBillingRemainingCurrency);
            }
            final Double _tmpCurrent_balance;
            if (_cursor.isNull(_cursorIndexOfBillingCurrent)) {
              _tmpCurrent_balance = null;
            } else {
              _tmpCurrent_balance = _cursor.getDouble(_cursorIndexOfBillingCurrent);
            }
            final String _tmpCurrent_balance_currency;
            if (_cursor.isNull(_cursorIndexOfBillingCurrentCurrency)) {
              _tmpCurrent_balance_currency = null;
            } else {
              _tmpCurrent_balance_currency = _cursor.getString(_cursorIndexOfBillingCurrentCurrency);
            }
            _tmpBilling = new DBBilling(_tmpRemaining_balance_due, _tmpRemaining_balance_due_currency, _tmpCurrent_balance, _tmpCurrent_balance_currency);
          }
          final DBPatient _item_1;
          // The argument order must match the DBPatient call in getPatientAndAccount, with
          // _tmpScanProcessVersion_1, the patient's value, in the scan process version slot.
          _item_1 = new DBPatient(_tmpPersistenceId,_tmpUserId,_tmpId,_tmpProfileId,_tmpFirstName,_tmpLastName,_tmpFullName,_tmpEmail,_tmpAccountPersistenceId,_tmpAvatar,_tmpIsMatchingAuthorized,_tmpHasRatedApp,_tmpDontShowTuto,_tmpHasLoadedJournalOnce,_tmpPushNotificationHour,_tmpJournalLastUpdateDate,_tmpCurrentAlignerNumber,_tmpTotalAlignerNumber,_tmpHasScanbox,_tmpMonitoring,_tmpMessageInfo,_tmpMatching,_tmpBeforeAfter,_tmpDoctorInfo,_tmpScanConfig,_tmpForcePhotoMode,_tmpPractice,_tmpAppointmentLastUpdateDate,_tmpPlanningLastUpdateDate,_tmpMessageLastOpenedDate,_tmpPhotosetLastUpdateDate,_tmpAdvancedScanMode,_tmpScanProcessVersion_1,_tmpBilling,_tmpGatewayId,_tmpOnboardingShown,_tmpForceNextGo,_tmpNumGuardians,_tmpDateOfBirth,_tmpPhoneNumber,_tmpLastScanStartedDate,_tmpIsCandidPractice,_tmpNotifyEvent,_tmpAlignersInOrder,_tmpTeethPreviewVisibility,_tmpHasAdapter);
          // Appends to the list the caller put under this key. The patient is then seen through
          // every ItemList that holds that same list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Only the cursor is closed here. An exception thrown while mapping a row reaches the caller
      // after this runs, and any patients already appended stay in their lists.
      _cursor.close();
    }
  }

  /**
   * Replaces the value of each key in the map with the DBAccount whose user_id equals that key.
   * Keys with no account row keep their existing value, which getPatientAndAccount sets to null.
   * If two account rows share a user_id, the later one in cursor order overwrites the earlier. An
   * empty map returns before any query, and a NULL login_date in a matched row throws
   * IllegalStateException.
   */
  public void fillAccountsByUserId(@NonNull final androidx.collection.LongSparseArray<DBAccount> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: load them in batches.
    if (_map.size() > 999) {
      // The false flag marks the values as single objects rather than collections. The accounts
      // stored by each batch must end up in this map for the caller's lookups to find them.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        fillAccountsByUserId(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Lists all 39 account columns in the order of the fixed indexes 0 to 38 below. The WHERE
    // clause compares user_id with the keys, which getPatientAndAccount fills with patient
    // account_persistence_id values.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `user_id`,`profile_id`,`full_name`,`email`,`has_scanbox`,`avatar`,`role_id`,`gw_id`,`practice_ids`,`login_date`,`mfa_enabled`,`mfa_eligible`,`auth_role`,`auth_cookie`,`auth_url`,`auth_name_env`,`auth_auth_url`,`auth_id_token`,`auth_refresh_token`,`auth_logout_endpoint`,`auth_client_id`,`auth_scope`,`auth_token_expiration_date`,`monitoring_start`,`monitoring_end`,`monitoring_resuming_after_pause_date`,`monitoring_image_mode_steps`,`monitoring_hybrid_mode_steps`,`monitoring_make_md`,`monitoring_make_mx`,`monitoring_appliance_md`,`monitoring_appliance_mx`,`monitoring_status`,`monitoring_pause`,`monitoring_is_go_live`,`monitoring_show_due_date`,`monitoring_due_date`,`monitoring_upfront_product`,`monitoring_product_name` FROM `account` WHERE `user_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final androidx.room.RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_stmt, null);
    try {
      // As in the patient fill, a missing key column returns at once and leaves every value in the
      // map unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "user_id");
      if (_itemKeyIndex == -1) {
        return;
      }

      // user_id sits at position 0 and is read twice per row: once as the long key, once as the
      // account's int user_id. Positions 12 to 22 hold the auth columns and 23 to 38 the
      // monitoring columns.
      final int _cursorIndexOfUserId_1 = 0;
      final int _cursorIndexOfProfileId_1 = 1;
      final int _cursorIndexOfFullName_1 = 2;
      final int _cursorIndexOfEmail_1 = 3;
      final int _cursorIndexOfHasScanbox_1 = 4;
      final int _cursorIndexOfAvatar_1 = 5;
      final int _cursorIndexOfRoleId = 6;
      final int _cursorIndexOfGwId = 7;
      final int _cursorIndexOfPracticeIds = 8;
      final int _cursorIndexOfLoginDate = 9;
      final int _cursorIndexOfMfaEnabled = 10;
      final int _cursorIndexOfMfaEligible = 11;
      final int _cursorIndexOfAuthRole = 12;
      final int _cursorIndexOfAuthCookie = 13;
      final int _cursorIndexOfAuthUrl = 14;
      final int _cursorIndexOfAuthNameEnv = 15;
      final int _cursorIndexOfAuthAuthUrl = 16;
      final int _cursorIndexOfAuthIdToken = 17;
      final int _cursorIndexOfAuthRefreshToken = 18;
      final int _cursorIndexOfAuthLogoutEndpoint = 19;
      final int _cursorIndexOfAuthClientId = 20;
      final int _cursorIndexOfAuthScope = 21;
      final int _cursorIndexOfAuthTokenExpirationDate = 22;
      final int _cursorIndexOfMonitoringStart = 23;
      final int _cursorIndexOfMonitoringEnd = 24;
      final int _cursorIndexOfMonitoringResumingAfterPauseDate = 25;
      final int _cursorIndexOfMonitoringImageModeSteps = 26;
      final int _cursorIndexOfMonitoringHybridModeSteps = 27;
      final int _cursorIndexOfMonitoringMakeMd = 28;
      final int _cursorIndexOfMonitoringMakeMx = 29;
      final int _cursorIndexOfMonitoringApplianceMd = 30;
      final int _cursorIndexOfMonitoringApplianceMx = 31;
      final int _cursorIndexOfMonitoringStatus = 32;
      final int _cursorIndexOfMonitoringPause = 33;
      final int _cursorIndexOfMonitoringIsGoLive = 34;
      final int _cursorIndexOfMonitoringShowDueDate = 35;
      final int _cursorIndexOfMonitoringDueDate = 36;
      final int _cursorIndexOfMonitoringUpfrontProduct = 37;
      final int _cursorIndexOfMonitoringProductName = 38;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // containsKey is used here rather than a null check on get, because every key starts out
        // mapped to null. A get could not tell a requested key from one that was never asked for.
        if (_map.containsKey(_tmpKey)) {
          final DBAccount _item_1;
          final int _tmpUserId;
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId_1);
          final String _tmpProfileId;
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId_1);
          final String _tmpFullName;
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName_1);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail_1);
          final boolean _tmpHasScanbox;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasScanbox_1);
          _tmpHasScanbox = _tmp != 0;
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar_1)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar_1);
          }
          final int _tmpRoleId;
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
          final String _tmpGwId;
          if (_cursor.isNull(_cursorIndexOfGwId)) {
            _tmpGwId = null;
          } else {
            _tmpGwId = _cursor.getString(_cursorIndexOfGwId);
          }
          final List<String> _tmpPractice_ids;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfPracticeIds);
          _tmpPractice_ids = __practiceIdsConverter.fromString(_tmp_1);
          final Date _tmpLogin_date;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLoginDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfLoginDate);
          }
          // If this throws, keys handled by earlier rows of this call keep the accounts already
          // put for them, since _map.put runs once per row.
          _tmpLogin_date = __dateConverter.fromTimestamp(_tmp_2);
          if (_tmpLogin_date == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          final boolean _tmpMfa_enabled;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfMfaEnabled);
          _tmpMfa_enabled = _tmp_3 != 0;
          final boolean _tmpMfa_eligible;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfMfaEligible);
          _tmpMfa_eligible = _tmp_4 != 0;
          final DBAuth _tmpAuth;
          final String _tmpRole;
          _tmpRole = _cursor.getString(_cursorIndexOfAuthRole);
          final String _tmpCookie;
          if (_cursor.isNull(_cursorIndexOfAuthCookie)) {
            _tmpCookie = null;
          } else {
            _tmpCookie = _cursor.getString(_cursorIndexOfAuthCookie);
          }
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfAuthUrl);
          final String _tmpName_env;
          _tmpName_env = _cursor.getString(_cursorIndexOfAuthNameEnv);
          final String _tmpAuth_url;
          if (_cursor.isNull(_cursorIndexOfAuthAuthUrl)) {
            _tmpAuth_url = null;
          } else {
            _tmpAuth_url = _cursor.getString(_cursorIndexOfAuthAuthUrl);
          }
          final String _tmpId_token;
          if (_cursor.isNull(_cursorIndexOfAuthIdToken)) {
            _tmpId_token = null;
          } else {
            _tmpId_token = _cursor.getString(_cursorIndexOfAuthIdToken);
          }
          final String _tmpRefresh_token;
          if (_cursor.isNull(_cursorIndexOfAuthRefreshToken)) {
            _tmpRefresh_token = null;
          } else {
            _tmpRefresh_token = _cursor.getString(_cursorIndexOfAuthRefreshToken);
          }
          final String _tmpLogout_endpoint;
          if (_cursor.isNull(_cursorIndexOfAuthLogoutEndpoint)) {
            _tmpLogout_endpoint = null;
          } else {
            _tmpLogout_endpoint = _cursor.getString(_cursorIndexOfAuthLogoutEndpoint);
          }
          final String _tmpClient_id;
          if (_cursor.isNull(_cursorIndexOfAuthClientId)) {
            _tmpClient_id = null;
          } else {
            _tmpClient_id = _cursor.getString(_cursorIndexOfAuthClientId);
          }
          final String _tmpScope;
          if (_cursor.isNull(_cursorIndexOfAuthScope)) {
            _tmpScope = null;
          } else {
            _tmpScope = _cursor.getString(_cursorIndexOfAuthScope);
          }
          final Date _tmpToken_expiration_date;
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfAuthTokenExpirationDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfAuthTokenExpirationDate);
          }
          _tmpToken_expiration_date = __dateConverter.fromTimestamp(_tmp_5);
          // DBAuth always exists, with role, url and name_env read without null checks.
          _tmpAuth = new DBAuth(_tmpRole,_tmpCookie,_tmpUrl,_tmpName_env,_tmpAuth_url,_tmpId_token,_tmpRefresh_token,_tmpLogout_endpoint,_tmpClient_id,_tmpScope,_tmpToken_expiration_date);
          final DBMonitoring _tmpMonitoring;
          final boolean _cursorIndexOfMonitoringStartIsNull = _cursor.isNull(_cursorIndexOfMonitoringStart);
          final boolean _cursorIndexOfMonitoringEndIsNull = _cursor.isNull(_cursorIndexOfMonitoringEnd);
          final boolean _cursorIndexOfMonitoringResumingAfterPauseDateIsNull = _cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate);
          final boolean _cursorIndexOfMonitoringImageModeStepsIsNull = _cursor.isNull(_cursorIndexOfMonitoringImageModeSteps);
          final boolean _cursorIndexOfMonitoringHybridModeStepsIsNull = _cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps);
          final boolean _cursorIndexOfMonitoringMakeMdIsNull = _cursor.isNull(_cursorIndexOfMonitoringMakeMd);
          final boolean _cursorIndexOfMonitoringMakeMxIsNull = _cursor.isNull(_cursorIndexOfMonitoringMakeMx);
          final boolean _cursorIndexOfMonitoringApplianceMdIsNull = _cursor.isNull(_cursorIndexOfMonitoringApplianceMd);
          final boolean _cursorIndexOfMonitoringApplianceMxIsNull = _cursor.isNull(_cursorIndexOfMonitoringApplianceMx);
          final boolean _cursorIndexOfMonitoringStatusIsNull = _cursor.isNull(_cursorIndexOfMonitoringStatus);
          final boolean _cursorIndexOfMonitoringPauseIsNull = _cursor.isNull(_cursorIndexOfMonitoringPause);
          final boolean _cursorIndexOfMonitoringIsGoLiveIsNull = _cursor.isNull(_cursorIndexOfMonitoringIsGoLive);
          final boolean _cursorIndexOfMonitoringShowDueDateIsNull = _cursor.isNull(_cursorIndexOfMonitoringShowDueDate);
          final boolean _cursorIndexOfMonitoringDueDateIsNull = _cursor.isNull(_cursorIndexOfMonitoringDueDate);
          final boolean _cursorIndexOfMonitoringUpfrontProductIsNull = _cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct);
          final boolean _cursorIndexOfMonitoringProductNameIsNull = _cursor.isNull(_cursorIndexOfMonitoringProductName);
          if (_cursorIndexOfMonitoringStartIsNull && _cursorIndexOfMonitoringEndIsNull && _cursorIndexOfMonitoringResumingAfterPauseDateIsNull && _cursorIndexOfMonitoringImageModeStepsIsNull && _cursorIndexOfMonitoringHybridModeStepsIsNull && _cursorIndexOfMonitoringMakeMdIsNull && _cursorIndexOfMonitoringMakeMxIsNull && _cursorIndexOfMonitoringApplianceMdIsNull && _cursorIndexOfMonitoringApplianceMxIsNull && _cursorIndexOfMonitoringStatusIsNull && _cursorIndexOfMonitoringPauseIsNull && _cursorIndexOfMonitoringIsGoLiveIsNull && _cursorIndexOfMonitoringShowDueDateIsNull && _cursorIndexOfMonitoringDueDateIsNull && _cursorIndexOfMonitoringUpfrontProductIsNull && _cursorIndexOfMonitoringProductNameIsNull) {
            _tmpMonitoring = null;
          } else {
            final Long _tmpStart;
            if (_cursor.isNull(_cursorIndexOfMonitoringStart)) {
              _tmpStart = null;
            } else {
              _tmpStart = _cursor.getLong(_cursorIndexOfMonitoringStart);
            }
            final Long _tmpEnd;
            if (_cursor.isNull(_cursorIndexOfMonitoringEnd)) {
              _tmpEnd = null;
            } else {
              _tmpEnd = _cursor.getLong(_cursorIndexOfMonitoringEnd);
            }
            final Long _tmpResumingAfterPauseDate;
            if (_cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate)) {
              _tmpResumingAfterPauseDate = null;
            } else {
              _tmpResumingAfterPauseDate = _cursor.getLong(_cursorIndexOfMonitoringResumingAfterPauseDate);
            }
            final String _tmpImageModeSteps;
            if (_cursor.isNull(_cursorIndexOfMonitoringImageModeSteps)) {
              _tmpImageModeSteps = null;
            } else {
              _tmpImageModeSteps = _cursor.getString(_cursorIndexOfMonitoringImageModeSteps);
            }
            final String _tmpHybridModeSteps;
            if (_cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps)) {
              _tmpHybridModeSteps = null;
            } else {
              _tmpHybridModeSteps = _cursor.getString(_cursorIndexOfMonitoringHybridModeSteps);
            }
            final String _tmpMakeMd;
            if (_cursor.isNull(_cursorIndexOfMonitoringMakeMd)) {
              _tmpMakeMd = null;
            } else {
              _tmpMakeMd = _cursor.getString(_cursorIndexOfMonitoringMakeMd);
            }
            final String _tmpMakeMx;
            if (_cursor.isNull(_cursorIndexOfMonitoringMakeMx)) {
              _tmpMakeMx = null;
            } else {
              _tmpMakeMx = _cursor.getString(_cursorIndexOfMonitoringMakeMx);
            }
            final String _tmpApplianceMd;
            if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMd)) {
              _tmpApplianceMd = null;
            } else {
              _tmpApplianceMd = _cursor.getString(_cursorIndexOfMonitoringApplianceMd);
            }
            final String _tmpApplianceMx;
            if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMx)) {
              _tmpApplianceMx = null;
            } else {
              _tmpApplianceMx = _cursor.getString(_cursorIndexOfMonitoringApplianceMx);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfMonitoringStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfMonitoringStatus);
            }
            final Long _tmpPause;
            if (_cursor.isNull(_cursorIndexOfMonitoringPause)) {
              _tmpPause = null;
            } else {
              _tmpPause = _cursor.getLong(_cursorIndexOfMonitoringPause);
            }
            final boolean _tmpIsGoLive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMonitoringIsGoLive);
            _tmpIsGoLive = _tmp_6 != 0;
            final boolean _tmpShowDueDate;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMonitoringShowDueDate);
            _tmpShowDueDate = _tmp_7 != 0;
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfMonitoringDueDate)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfMonitoringDueDate);
            }
            final HealthService _tmpUpfrontProduct;
            if (_cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct)) {
              _tmpUpfrontProduct = null;
            } else {
              _tmpUpfrontProduct = __HealthService_stringToEnum(_cursor.getString(_cursorIndexOfMonitoringUpfrontProduct));
            }
            final Product _tmpProduct;
            if (!_cursor.isNull(_cursorIndexOfMonitoringProductName)) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfMonitoringProductName);
              _tmpProduct = new Product(_tmpName);
            } else {
              _tmpProduct = null;
            }
            _tmpMonitoring = new DBMonitoring(_tmpStart, _tmpEnd, _tmpResumingAfterPauseDate, _tmpImageModeSteps, _tmpHybridModeSteps, _tmpMakeMd, _tmpMakeMx, _tmpApplianceMd, _tmpApplianceMx, _tmpStatus, _tmpPause, _tmpIsGoLive, _tmpProduct, _tmpShowDueDate, _tmpDueDate, _tmpUpfrontProduct);
          }
          // Same positional order as the DBAccount call in getAccountsWithPatients.
          _item_1 = new DBAccount(_tmpUserId, _tmpProfileId, _tmpFullName, _tmpEmail, _tmpHasScanbox, _tmpAuth, _tmpMonitoring, _tmpAvatar, _tmpRoleId, _tmpGwId, _tmpPractice_ids, _tmpLogin_date, _tmpMfa_enabled, _tmpMfa_eligible);
          // put overwrites the key's null with the built account. A later row with the same
          // user_id would overwrite it again, so the last such row in the cursor wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Matches the exact, case-sensitive text First or Last to the Anchor constant of that name. Any
   * other text, such as first, throws IllegalArgumentException with the value in its message. A
   * null argument makes the String switch throw NullPointerException before any case is tried. The
   * patient mappings call it only after an isNull check.
   */
  @NonNull
  public static Anchor __Anchor_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "First": {
        return Anchor.First;
      }
      case "Last": {
        return Anchor.Last;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Used for both the patient's and the practice's scan process version, with no null check at
   * either call site. Only Version1 and Version2 are accepted, each mapped to the constant of the
   * same name. Any other name throws IllegalArgumentException with the value in its message, and
   * the calling query then fails.
   */
  @NonNull
  public static ProtocolVersion __ProtocolVersion_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Version1": {
        return ProtocolVersion.Version1;
      }
      case "Version2": {
        return ProtocolVersion.Version2;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Returns a plain int instead of an enum constant, and the result is stored as the patient's
   * teeth preview visibility. Three exact names map to three distinct numbers, and anything else
   * throws IllegalArgumentException. The order of the cases has no effect on the result. Changing
   * a returned number changes what every mapped patient carries in this field.
   */
  public static int __SyncMode_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Always": {
        return 2;
      }
      case "Never": {
        return 3;
      }
      case "Auto": {
        return 1;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Converts the monitoring upfront product text into one of two HealthService constants named
   * exactly like the text. All three callers check the column for NULL before calling, and unknown
   * text throws IllegalArgumentException with the value in its message.
   */
  @NonNull
  public static HealthService __HealthService_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "NHS": {
        return HealthService.NHS;
      }
      case "HSE": {
        return HealthService.HSE;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
