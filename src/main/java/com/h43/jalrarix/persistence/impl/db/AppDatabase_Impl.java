/*
 * Supplies Room with the open helper, the invalidation tracker, the bulk delete and the DAO
 * instances for AppDatabase. createOpenHelper wires a RoomOpenHelper delegate that builds all
 * seventeen tables on a new file and drops them on a destructive fallback. On every open, the
 * delegate turns foreign keys on and starts the invalidation tracker before user callbacks run.
 * The tracker watches the same seventeen table names, and clearAllTables empties them in one
 * transaction. Each DAO getter builds its DAO once per database instance under a lock on the
 * database, then returns that same instance.
 */
package com.h43.jalrarix.persistence.impl.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.persistence.dao.AccountDao;
import app.persistence.dao.AccountScanDao;
import app.persistence.dao.AppointmentDao;
import app.persistence.dao.BadgeEventDao;
import app.persistence.dao.DatabaseDaos;
import app.persistence.dao.EventUserDao;
import app.persistence.dao.EventUserDao2;
import app.persistence.dao.PatientAndAccountDao;
import app.persistence.dao.PatientDaoImpl;
import app.persistence.dao.PersistenceDaos;
import app.persistence.dao.PreviousScanDao;
import app.persistence.dao.RegulatoryDocumentDao;
import app.persistence.dao.RepositoryHolder;
import app.persistence.dao.SecondaryDaoHolder;
import app.persistence.dao.UserInfoDao;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation that Room's annotation processor makes for AppDatabase, written by hand
 * because the processor is not run. Room.databaseBuilder finds it by name. The tables are those
 * of the DAOs' insert adapters at schema version 64, with the keys, foreign keys and indexes that
 * the migrations give them.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO cache starts null and is written once inside its getter's synchronized block;
     * volatile lets a thread that skips the lock see a fully built DAO.
     */
    private volatile UserInfoDao _userInfoDao;
    private volatile AccountDao _accountDao;
    /**
     * Backs scanDao; each field is named after its DAO class, not after its getter.
     */
    private volatile AccountScanDao _accountScanDao;
    private volatile PreviousScanDao _previousScanDao;
    private volatile RegulatoryDocumentDao _regulatoryDocumentDao;
    private volatile AppointmentDao _appointmentDao;
    /**
     * Backs patientSecondaryDao.
     */
    private volatile PatientAndAccountDao _patientAndAccountDao;
    private volatile BadgeEventDao _badgeEventDao;
    /**
     * Backs settingsDao.
     */
    private volatile SecondaryDaoHolder _secondaryDaoHolder;
    /**
     * Backs dashboardInfoDao.
     */
    private volatile PersistenceDaos _persistenceDaos;
    /**
     * Backs scanFileDao.
     */
    private volatile DatabaseDaos _databaseDaos;
    private volatile PatientDaoImpl _patientDaoImpl;
    /**
     * Backs eventDao.
     */
    private volatile EventUserDao _eventUserDao;
    /**
     * Backs messageDao.
     */
    private volatile EventUserDao2 _eventUserDao2;
    /**
     * Backs migrationFlagDao.
     */
    private volatile RepositoryHolder _repositoryHolder;

    /**
     * Room calls this once while it sets up the database. The helper it returns opens the file
     * lazily, so none of the delegate methods below run before the first read or write.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 64 is the schema version. RoomOpenHelper compares the file's stored version with it to
        // decide whether to create, migrate or just open. The two hash strings passed after the
        // delegate must equal the one written into room_master_table, or opening an existing file
        // fails Room's integrity check.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(64) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // account is keyed by user_id, the column every account foreign key in this schema
                // points at. The DEFAULT clauses fill NOT NULL columns that an insert leaves out,
                // so an insert without login_date stores 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`user_id` INTEGER NOT NULL, `profile_id` TEXT NOT NULL, `full_name` TEXT NOT NULL, `email` TEXT NOT NULL, `has_scanbox` INTEGER NOT NULL, `avatar` TEXT, `role_id` INTEGER NOT NULL, `gw_id` TEXT, `practice_ids` TEXT NOT NULL, `login_date` INTEGER NOT NULL DEFAULT 1, `mfa_enabled` INTEGER NOT NULL DEFAULT 0, `mfa_eligible` INTEGER NOT NULL DEFAULT 0, `auth_role` TEXT NOT NULL, `auth_cookie` TEXT, `auth_url` TEXT NOT NULL, `auth_name_env` TEXT NOT NULL, `auth_auth_url` TEXT, `auth_id_token` TEXT, `auth_refresh_token` TEXT, `auth_logout_endpoint` TEXT, `auth_client_id` TEXT, `auth_scope` TEXT, `auth_token_expiration_date` INTEGER, `monitoring_start` INTEGER, `monitoring_end` INTEGER, `monitoring_resuming_after_pause_date` INTEGER, `monitoring_image_mode_steps` TEXT, `monitoring_hybrid_mode_steps` TEXT, `monitoring_make_md` TEXT, `monitoring_make_mx` TEXT, `monitoring_appliance_md` TEXT, `monitoring_appliance_mx` TEXT, `monitoring_status` TEXT, `monitoring_pause` INTEGER, `monitoring_is_go_live` INTEGER, `monitoring_show_due_date` INTEGER DEFAULT 1, `monitoring_due_date` INTEGER, `monitoring_upfront_product` TEXT, `monitoring_product_name` TEXT, PRIMARY KEY(`user_id`))");
                // account_persistence_id holds the owning account's user_id. Deleting an account
                // deletes its patients, and that cascades on to their scan, message, appointment,
                // appointment_slot and badge_event rows. This works only while foreign keys are
                // on, which onOpen sets.
                db.execSQL("CREATE TABLE IF NOT EXISTS `patient` (`persistence_id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` INTEGER NOT NULL, `id` INTEGER NOT NULL DEFAULT 0, `profile_id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `full_name` TEXT NOT NULL DEFAULT '', `email` TEXT NOT NULL, `account_persistence_id` INTEGER NOT NULL, `avatar` TEXT, `is_matching_authorized` INTEGER NOT NULL, `has_rated_app` INTEGER NOT NULL, `dont_show_tuto` INTEGER NOT NULL, `has_loaded_journal_once` INTEGER NOT NULL, `push_notification_hour` INTEGER, `journal_last_update_date` INTEGER, `current_aligner_number` INTEGER, `total_aligner_number` INTEGER, `has_scanbox` INTEGER NOT NULL, `force_photo_mode` INTEGER NOT NULL, `appointment_last_update_date` INTEGER, `planning_last_update_date` INTEGER, `message_last_opened_date` INTEGER, `photoset_last_update_date` INTEGER, `advanced_scan_mode` INTEGER NOT NULL DEFAULT 0, `scan_process_version` TEXT NOT NULL DEFAULT 'Version1', `gw_id` TEXT, `onboarding_shown` INTEGER NOT NULL DEFAULT 1, `force_next_go` INTEGER NOT NULL DEFAULT 0, `num_guardians` INTEGER NOT NULL DEFAULT 0, `date_of_birth` INTEGER, `phone_number` TEXT, `last_scan_started_date` INTEGER, `is_candid_practice` INTEGER NOT NULL DEFAULT 1, `notify_event` INTEGER NOT NULL DEFAULT 1, `aligners_in_order` TEXT, `teeth_preview_visibility` TEXT NOT NULL DEFAULT 'Auto', `has_adapter` INTEGER NOT NULL DEFAULT 0, `monitoring_start` INTEGER, `monitoring_end` INTEGER, `monitoring_resuming_after_pause_date` INTEGER, `monitoring_image_mode_steps` TEXT, `monitoring_hybrid_mode_steps` TEXT, `monitoring_make_md` TEXT, `monitoring_make_mx` TEXT, `monitoring_appliance_md` TEXT, `monitoring_appliance_mx` TEXT, `monitoring_status` TEXT, `monitoring_pause` INTEGER, `monitoring_is_go_live` INTEGER, `monitoring_show_due_date` INTEGER DEFAULT 1, `monitoring_due_date` INTEGER, `monitoring_upfront_product` TEXT, `monitoring_product_name` TEXT, `message_info_last_update` INTEGER, `message_info_unread` INTEGER, `matching_last_update_date` INTEGER, `matching_photos` TEXT, `before_after_date_before` INTEGER, `before_after_date_after` INTEGER, `before_after_video_url` TEXT, `before_after_after_url` TEXT, `before_after_before_url` TEXT, `doctor_user_id` INTEGER, `doctor_first_name` TEXT, `doctor_last_name` TEXT, `doctor_full_name` TEXT, `doctor_dso_id` INTEGER, `doctor_has_allowed_direct_messaging` INTEGER, `config_equipment` TEXT, `config_assistance` TEXT, `practice_id` INTEGER, `practice_name` TEXT, `practice_address` TEXT, `practice_zip_code` TEXT, `practice_city` TEXT, `practice_country` TEXT, `practice_phone` TEXT, `practice_enable_appointments` INTEGER, `practice_enable_payments` INTEGER, `practice_scan_process_version` TEXT, `practice_dso_name` TEXT, `billing_remaining` REAL, `billing_remaining_currency` TEXT, `billing_current` REAL, `billing_current_currency` TEXT, FOREIGN KEY(`account_persistence_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Allows one patient row per user per account. The index also gives the parent key
                // that badge_event's two-column foreign key needs; without it, SQLite fails writes
                // to badge_event with a foreign key mismatch.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_patient_user_id_account_persistence_id` ON `patient` (`user_id`, `account_persistence_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `scan` (`persistence_id` INTEGER PRIMARY KEY AUTOINCREMENT, `patient_persistence_id` INTEGER NOT NULL, `message` TEXT, `due_date` INTEGER NOT NULL, `photoset_id` TEXT, `time_out_millis` INTEGER NOT NULL, `monitoring_protocol_id` INTEGER NOT NULL, `revision_protocol_id` INTEGER NOT NULL, `expiration_date` INTEGER, `current_aligner_number` INTEGER, `advanced_mode` INTEGER NOT NULL, `patient_comment` TEXT, `type` TEXT NOT NULL, `created_by_patient` INTEGER NOT NULL, `scan_process_version` TEXT NOT NULL DEFAULT 'Version1', `has_adapter` INTEGER NOT NULL DEFAULT 0, `capture_start_date` INTEGER, `capture_upload_state` INTEGER, `capture_total_bytes` INTEGER, `capture_uploaded_bytes` INTEGER, `config_equipment` TEXT, `config_assistance` TEXT, FOREIGN KEY(`patient_persistence_id`) REFERENCES `patient`(`persistence_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Allows at most one scan row per patient, so inserting a second scan for the same
                // patient_persistence_id breaks this index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scan_patient_persistence_id` ON `scan` (`patient_persistence_id`)");
                // step has no foreign key to scan, so deleting a scan, directly or by cascade,
                // leaves its step rows in place. An insert that omits mode stores hybrid.
                db.execSQL("CREATE TABLE IF NOT EXISTS `step` (`persistence_id` INTEGER PRIMARY KEY AUTOINCREMENT, `scan_persistence_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `step_index` INTEGER NOT NULL, `mode` TEXT NOT NULL DEFAULT 'hybrid', `capture_file_path` TEXT, `capture_take_date` INTEGER, `capture_file_size` INTEGER, `capture_exifs` TEXT, `capture_exifs_array` TEXT, `capture_upload_state` INTEGER, `capture_metadata_file_path` TEXT)");
                // previous_scan holds patient_persistence_id without a foreign key, so its rows
                // outlive the patient. Most later columns default to 0 or empty text when an
                // insert leaves them out.
                db.execSQL("CREATE TABLE IF NOT EXISTS `previous_scan` (`persistence_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER NOT NULL, `status` TEXT NOT NULL, `patient_persistence_id` INTEGER NOT NULL, `photoset_id` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `last_update_date` INTEGER NOT NULL DEFAULT 0, `upload_date` INTEGER NOT NULL DEFAULT 0, `upload_done` INTEGER NOT NULL, `publication_date` INTEGER, `upload_and_computation_done` INTEGER NOT NULL, `public_status` TEXT NOT NULL DEFAULT 'validated', `comment` TEXT NOT NULL DEFAULT '', `steps` TEXT, `photosetPhotos` TEXT, `type` TEXT NOT NULL DEFAULT 'REGULAR', `created_by_patient` INTEGER NOT NULL DEFAULT 0, `patient_comment` TEXT NOT NULL DEFAULT '', `cancelled_reason` TEXT NOT NULL DEFAULT '', `cancelled_by_patient` INTEGER NOT NULL DEFAULT 0, `aligner_action` TEXT, `due_date` INTEGER NOT NULL DEFAULT 0, `exam_id` TEXT, `aligner_index` INTEGER, `is_extra` INTEGER NOT NULL DEFAULT 0, `monitoring_id` INTEGER NOT NULL DEFAULT 0, `has_adapter` INTEGER NOT NULL DEFAULT 0)");
                // The key joins account, patient and scan id, so the same scan id may appear under
                // different patients of one account. Only the account link cascades.
                db.execSQL("CREATE TABLE IF NOT EXISTS `previous_scan_v2` (`account_user_id` INTEGER NOT NULL, `patient_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `due_date` INTEGER NOT NULL, `expired_date` INTEGER, `start_date` INTEGER, `upload_date` INTEGER, `publication_date` INTEGER, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `expected_image_mode_steps` TEXT NOT NULL, `expected_hybrid_mode_steps` TEXT NOT NULL, `steps` TEXT NOT NULL, `aligner_index` INTEGER, `aligner_change_instruction` TEXT, `aligner_change_comment` TEXT, `patient_comments` TEXT NOT NULL, `doctor_comments` TEXT NOT NULL, `scanbox` TEXT, `has_adapter` INTEGER NOT NULL DEFAULT 0, `monitoring_start` INTEGER, `monitoring_end` INTEGER, `monitoring_resuming_after_pause_date` INTEGER, `monitoring_image_mode_steps` TEXT, `monitoring_hybrid_mode_steps` TEXT, `monitoring_make_md` TEXT, `monitoring_make_mx` TEXT, `monitoring_appliance_md` TEXT, `monitoring_appliance_mx` TEXT, `monitoring_status` TEXT, `monitoring_pause` INTEGER, `monitoring_is_go_live` INTEGER, `monitoring_show_due_date` INTEGER DEFAULT 1, `monitoring_due_date` INTEGER, `monitoring_upfront_product` TEXT, `monitoring_product_name` TEXT, `photos_cropped` TEXT NOT NULL, `photos_extracted` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`account_user_id`, `patient_id`, `id`), FOREIGN KEY(`account_user_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Message ids are unique per patient only, through the composite key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`patient_persistence_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `sent` INTEGER NOT NULL, `text` TEXT, `type` TEXT, `subtype` TEXT, `photoset_id` INTEGER, `is_from_doctor` INTEGER NOT NULL, `is_from_dso` INTEGER NOT NULL DEFAULT 0, `attachment_url` TEXT, `attachment_mime_type` TEXT, `aligner_info_action` TEXT, `aligner_info_from_aligner_number` INTEGER, `aligner_info_current_aligner_number` INTEGER, `aligner_info_total_aligner_number` INTEGER, `aligner_notif_aligner_remaining` INTEGER, PRIMARY KEY(`patient_persistence_id`, `id`), FOREIGN KEY(`patient_persistence_id`) REFERENCES `patient`(`persistence_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // A document id can repeat across accounts; each account keeps its own row for it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `regulatory_document` (`id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `signDate` INTEGER NOT NULL, PRIMARY KEY(`id`, `account_id`), FOREIGN KEY(`account_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // appointment is keyed by cancel_path alone, so two appointments with the same
                // cancel path collide, even across patients. book_type stays nullable, with a
                // default.
                db.execSQL("CREATE TABLE IF NOT EXISTS `appointment` (`patient_persistence_id` INTEGER NOT NULL, `date` INTEGER, `timezone` TEXT NOT NULL, `status` TEXT NOT NULL, `book_type` TEXT DEFAULT 'InTreatment', `cancel_path` TEXT NOT NULL, `office_address` TEXT NOT NULL, `office_phone` TEXT NOT NULL, `info_patient` TEXT NOT NULL, `info_type` TEXT NOT NULL, `info_description` TEXT NOT NULL, `info_duration` TEXT NOT NULL, PRIMARY KEY(`cancel_path`), FOREIGN KEY(`patient_persistence_id`) REFERENCES `patient`(`persistence_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // One slot per patient per start time.
                db.execSQL("CREATE TABLE IF NOT EXISTS `appointment_slot` (`patient_persistence_id` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, PRIMARY KEY(`patient_persistence_id`, `startDate`), FOREIGN KEY(`patient_persistence_id`) REFERENCES `patient`(`persistence_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // A flag is stored per account, name and version, so the same flag name gets a new
                // row for each new version value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `migration_flag` (`account_id` INTEGER NOT NULL, `flag_name` TEXT NOT NULL, `shown` INTEGER NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`account_id`, `flag_name`, `version`), FOREIGN KEY(`account_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`persistence_id` INTEGER PRIMARY KEY AUTOINCREMENT, `account_persistence_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `creation_date` INTEGER NOT NULL, `type` TEXT NOT NULL, `action_required` INTEGER NOT NULL, `is_resolved` INTEGER NOT NULL, `level` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `metadata` TEXT NOT NULL, `by_user_id` INTEGER NOT NULL, `about_user_id` INTEGER NOT NULL, `review_status` TEXT, `about_scan_id` INTEGER, FOREIGN KEY(`account_persistence_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Event ids are unique per account through this index. It also gives message_v2's
                // foreign key on event_id and account_persistence_id its unique parent key.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_event_account_persistence_id_id` ON `event` (`account_persistence_id`, `id`)");
                // A message_v2 row goes away with its account, and also with the event it belongs
                // to.
                db.execSQL("CREATE TABLE IF NOT EXISTS `message_v2` (`account_persistence_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `on_user_id` INTEGER NOT NULL, `creation_date` INTEGER NOT NULL, `event_id` INTEGER NOT NULL, `from_user_id` INTEGER NOT NULL, `to_user_id` INTEGER NOT NULL, `content_original_url` TEXT, `content_original_mime_type` TEXT, `content_text` TEXT, PRIMARY KEY(`account_persistence_id`, `id`), FOREIGN KEY(`account_persistence_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`event_id`, `account_persistence_id`) REFERENCES `event`(`id`, `account_persistence_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // One dashboard row per account.
                db.execSQL("CREATE TABLE IF NOT EXISTS `dashboard` (`account_persistence_id` INTEGER NOT NULL, `unread_messages` TEXT, `unread_event` TEXT, `unread_comfort_scan` TEXT, `unread_event_all` TEXT, `unread_event_info` TEXT, `unread_event_warning` TEXT, `unread_event_goal` TEXT, `unread_event_alert` TEXT, PRIMARY KEY(`account_persistence_id`), FOREIGN KEY(`account_persistence_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Users are keyed per account, so the same user id can appear once under each
                // account.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`account_persistence_id` INTEGER NOT NULL, `fullname` TEXT NOT NULL, `type` TEXT NOT NULL, `firstname` TEXT, `lastname` TEXT, `email` TEXT, `id` INTEGER NOT NULL, `profile_id` TEXT, `avatar_url` TEXT, `role` TEXT, PRIMARY KEY(`account_persistence_id`, `id`), FOREIGN KEY(`account_persistence_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // One row per account with nine NOT NULL flags and no defaults, so an insert must
                // supply every one of them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_app_settings` (`account_persistence_id` INTEGER NOT NULL, `comfort_scan_cancelled_by_patient` INTEGER NOT NULL, `comfort_scan_published` INTEGER NOT NULL, `message_sent_to_team` INTEGER NOT NULL, `patient_aligners_modified_by_patient` INTEGER NOT NULL, `patient_goal_overdue` INTEGER NOT NULL, `patient_sent_message_to_doctor` INTEGER NOT NULL, `planning_scan_published` INTEGER NOT NULL, `support_sent_message_about_patient` INTEGER NOT NULL, `timeframe_notification_published` INTEGER NOT NULL, PRIMARY KEY(`account_persistence_id`), FOREIGN KEY(`account_persistence_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // badge_event points at patient by user id and account, not by persistence_id. Its
                // primary key lets one badge type hold several indicator values per patient.
                db.execSQL("CREATE TABLE IF NOT EXISTS `badge_event` (`badge_type` TEXT NOT NULL, `patient_user_id` INTEGER NOT NULL, `account_user_id` INTEGER NOT NULL, `indicator` INTEGER NOT NULL, `acknowledged` INTEGER NOT NULL, PRIMARY KEY(`badge_type`, `indicator`, `patient_user_id`, `account_user_id`), FOREIGN KEY(`patient_user_id`, `account_user_id`) REFERENCES `patient`(`user_id`, `account_persistence_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Room's bookkeeping table; dropAllTables leaves it in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under the id RoomOpenHelper reads back.
                // Running createAllTables again after a destructive drop therefore rewrites the
                // hash instead of failing on a duplicate key.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '31466d8253f24439961fa0dd639e310d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs when no migration path reaches 64 and the builder allows destructive
                // fallback; Room then calls createAllTables. Every table created there needs a
                // matching drop here, or the create would keep its old rows.
                db.execSQL("DROP TABLE IF EXISTS `account`");
                db.execSQL("DROP TABLE IF EXISTS `patient`");
                db.execSQL("DROP TABLE IF EXISTS `scan`");
                db.execSQL("DROP TABLE IF EXISTS `step`");
                db.execSQL("DROP TABLE IF EXISTS `previous_scan`");
                db.execSQL("DROP TABLE IF EXISTS `previous_scan_v2`");
                db.execSQL("DROP TABLE IF EXISTS `message`");
                db.execSQL("DROP TABLE IF EXISTS `regulatory_document`");
                db.execSQL("DROP TABLE IF EXISTS `appointment`");
                db.execSQL("DROP TABLE IF EXISTS `appointment_slot`");
                db.execSQL("DROP TABLE IF EXISTS `migration_flag`");
                db.execSQL("DROP TABLE IF EXISTS `event`");
                db.execSQL("DROP TABLE IF EXISTS `message_v2`");
                db.execSQL("DROP TABLE IF EXISTS `dashboard`");
                db.execSQL("DROP TABLE IF EXISTS `user_info`");
                db.execSQL("DROP TABLE IF EXISTS `doctor_app_settings`");
                db.execSQL("DROP TABLE IF EXISTS `badge_event`");
                // mCallbacks is null when the builder registered no callbacks.
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        // Lets each callback react to the loss of all data.
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs only for a brand-new file, after createAllTables.
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is stored first, so callbacks run below can already use this database.
                mDatabase = db;
                // SQLite starts each connection with foreign keys off. Without this line the
                // CASCADE clauses never fire, and rows pointing at absent parents are accepted.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Runs before the callbacks below, so the tracker is ready when they touch tables.
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's full-text sync triggers before migrating. createAllTables makes
                // no full-text tables, so on this schema there is normally nothing to drop.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // There is nothing to restore after migrating, since the schema has no full-text
            // tables or views.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            /**
             * Older schemas reach version 64 through the migrations, which keep some columns the
             * entities no longer name, so the tables are not compared column by column here.
             */
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "31466d8253f24439961fa0dd639e310d", "31466d8253f24439961fa0dd639e310d");
        // config.name is the file name given to the builder; a null name gives an in-memory
        // database.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        // The factory comes from the builder, so the helper is built by whichever SupportSQLite
        // implementation was configured there.
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no full-text shadow tables and no views. The names
        // must match createAllTables: observing a table that is not listed here throws.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "account", "patient", "scan", "step", "previous_scan", "previous_scan_v2", "message", "regulatory_document", "appointment", "appointment_slot", "migration_flag", "event", "message_v2", "dashboard", "user_info", "doctor_app_settings", "badge_event");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is begun through super, so Room's own transaction handling applies.
            super.beginTransaction();
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // With foreign keys on, this delete already cascades to every table that links to
            // account or patient, so several of the later deletes find no rows. They still clear
            // tables without such a link, such as step and previous_scan.
            db.execSQL("DELETE FROM `account`");
            db.execSQL("DELETE FROM `patient`");
            db.execSQL("DELETE FROM `scan`");
            db.execSQL("DELETE FROM `step`");
            db.execSQL("DELETE FROM `previous_scan`");
            db.execSQL("DELETE FROM `previous_scan_v2`");
            db.execSQL("DELETE FROM `message`");
            db.execSQL("DELETE FROM `regulatory_document`");
            db.execSQL("DELETE FROM `appointment`");
            db.execSQL("DELETE FROM `appointment_slot`");
            db.execSQL("DELETE FROM `migration_flag`");
            db.execSQL("DELETE FROM `event`");
            db.execSQL("DELETE FROM `message_v2`");
            db.execSQL("DELETE FROM `dashboard`");
            db.execSQL("DELETE FROM `user_info`");
            db.execSQL("DELETE FROM `doctor_app_settings`");
            db.execSQL("DELETE FROM `badge_event`");
            // If any delete throws before this line, endTransaction rolls back every delete.
            super.setTransactionSuccessful();
        } finally {
            // Runs after both commit and rollback, so the checkpoint and vacuum below also follow
            // a failed clear.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an
            // outer one; otherwise it shrinks the file after the deletes.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // An empty map means the builder need not supply any type converter instances.
        return new HashMap<Class<?>, List<Class<?>>>();
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means the builder is asked for no auto-migration spec instances.
        return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(
            Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // With no auto-migrations, upgrades to 64 rely only on the migrations and the fallback set
        // on the builder.
        return Collections.emptyList();
    }

    /**
     * Returns this database's single UserInfoDao, built on the first call.
     */
    @Override
    public UserInfoDao userInfoDao() {
        // Once the DAO exists, this path returns it without locking.
        if (_userInfoDao != null) {
            return _userInfoDao;
        }
        // Locks on the database instance, the same lock every DAO getter here uses, so a first
        // build of one DAO briefly blocks first builds of the others.
        synchronized (this) {
            // Checked again under the lock, so two threads that both saw null above build only one
            // DAO.
            if (_userInfoDao == null) {
                _userInfoDao = new UserInfoDao(this);
            }
            return _userInfoDao;
        }
    }

    /**
     * Same build-once pattern, for AccountDao.
     */
    @Override
    public AccountDao accountDao() {
        if (_accountDao != null) {
            return _accountDao;
        }
        synchronized (this) {
            if (_accountDao == null) {
                _accountDao = new AccountDao(this);
            }
            return _accountDao;
        }
    }

    /**
     * Named scanDao; builds and caches an AccountScanDao in _accountScanDao.
     */
    @Override
    public AccountScanDao scanDao() {
        if (_accountScanDao != null) {
            return _accountScanDao;
        }
        synchronized (this) {
            if (_accountScanDao == null) {
                _accountScanDao = new AccountScanDao(this);
            }
            return _accountScanDao;
        }
    }

    /**
     * Same build-once pattern, for PreviousScanDao.
     */
    @Override
    public PreviousScanDao previousScanDao() {
        if (_previousScanDao != null) {
            return _previousScanDao;
        }
        synchronized (this) {
            if (_previousScanDao == null) {
                _previousScanDao = new PreviousScanDao(this);
            }
            return _previousScanDao;
        }
    }

    /**
     * Same build-once pattern, for RegulatoryDocumentDao.
     */
    @Override
    public RegulatoryDocumentDao regulatoryDocumentDao() {
        if (_regulatoryDocumentDao != null) {
            return _regulatoryDocumentDao;
        }
        synchronized (this) {
            if (_regulatoryDocumentDao == null) {
                _regulatoryDocumentDao = new RegulatoryDocumentDao(this);
            }
            return _regulatoryDocumentDao;
        }
    }

    /**
     * Same build-once pattern, for AppointmentDao.
     */
    @Override
    public AppointmentDao appointmentDao() {
        if (_appointmentDao != null) {
            return _appointmentDao;
        }
        synchronized (this) {
            if (_appointmentDao == null) {
                _appointmentDao = new AppointmentDao(this);
            }
            return _appointmentDao;
        }
    }

    /**
     * Named patientSecondaryDao; builds and caches a PatientAndAccountDao.
     */
    @Override
    public PatientAndAccountDao patientSecondaryDao() {
        if (_patientAndAccountDao != null) {
            return _patientAndAccountDao;
        }
        synchronized (this) {
            if (_patientAndAccountDao == null) {
                _patientAndAccountDao = new PatientAndAccountDao(this);
            }
            return _patientAndAccountDao;
        }
    }

    /**
     * Same build-once pattern, for BadgeEventDao.
     */
    @Override
    public BadgeEventDao badgeEventDao() {
        if (_badgeEventDao != null) {
            return _badgeEventDao;
        }
        synchronized (this) {
            if (_badgeEventDao == null) {
                _badgeEventDao = new BadgeEventDao(this);
            }
            return _badgeEventDao;
        }
    }

    /**
     * Named settingsDao; builds and caches a SecondaryDaoHolder.
     */
    @Override
    public SecondaryDaoHolder settingsDao() {
        if (_secondaryDaoHolder != null) {
            return _secondaryDaoHolder;
        }
        synchronized (this) {
            if (_secondaryDaoHolder == null) {
                _secondaryDaoHolder = new SecondaryDaoHolder(this);
            }
            return _secondaryDaoHolder;
        }
    }

    /**
     * Named dashboardInfoDao; builds and caches a PersistenceDaos.
     */
    @Override
    public PersistenceDaos dashboardInfoDao() {
        if (_persistenceDaos != null) {
            return _persistenceDaos;
        }
        synchronized (this) {
            if (_persistenceDaos == null) {
                _persistenceDaos = new PersistenceDaos(this);
            }
            return _persistenceDaos;
        }
    }

    /**
     * Named scanFileDao; builds and caches a DatabaseDaos.
     */
    @Override
    public DatabaseDaos scanFileDao() {
        if (_databaseDaos != null) {
            return _databaseDaos;
        }
        synchronized (this) {
            if (_databaseDaos == null) {
                _databaseDaos = new DatabaseDaos(this);
            }
            return _databaseDaos;
        }
    }

    /**
     * Same build-once pattern, for PatientDaoImpl.
     */
    @Override
    public PatientDaoImpl patientDao() {
        if (_patientDaoImpl != null) {
            return _patientDaoImpl;
        }
        synchronized (this) {
            if (_patientDaoImpl == null) {
                _patientDaoImpl = new PatientDaoImpl(this);
            }
            return _patientDaoImpl;
        }
    }

    /**
     * Named eventDao; builds and caches an EventUserDao.
     */
    @Override
    public EventUserDao eventDao() {
        if (_eventUserDao != null) {
            return _eventUserDao;
        }
        synchronized (this) {
            if (_eventUserDao == null) {
                _eventUserDao = new EventUserDao(this);
            }
            return _eventUserDao;
        }
    }

    /**
     * Named messageDao; builds and caches an EventUserDao2 in _eventUserDao2.
     */
    @Override
    public EventUserDao2 messageDao() {
        if (_eventUserDao2 != null) {
            return _eventUserDao2;
        }
        synchronized (this) {
            if (_eventUserDao2 == null) {
                _eventUserDao2 = new EventUserDao2(this);
            }
            return _eventUserDao2;
        }
    }

    /**
     * Named migrationFlagDao; builds and caches a RepositoryHolder.
     */
    @Override
    public RepositoryHolder migrationFlagDao() {
        if (_repositoryHolder != null) {
            return _repositoryHolder;
        }
        synchronized (this) {
            if (_repositoryHolder == null) {
                _repositoryHolder = new RepositoryHolder(this);
            }
            return _repositoryHolder;
        }
    }
}
