/*
 * Applies one numbered step of a SQLite schema upgrade to the database it is given, through a
 * single-argument function interface. The constructor id picks which block runs inside invoke: ids
 * 0 through 28 each have their own block, and every other id runs the final else block. Most
 * blocks add columns with ALTER TABLE; where a table's columns or keys must change, a block
 * creates a replacement table, copies the rows, drops the original and renames the copy into its
 * place. A few blocks also rewrite or delete rows, or call MigrationHelper or Migration34To35 at a
 * set point between those statements. Later blocks read columns that earlier ones add (case 16
 * copies columns added by cases 5 to 15), so the steps must run in ascending id order; the
 * companion holds one prebuilt instance for each id from 0 to 29.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import extensions.executeAll
import kotlin.jvm.internal.Lambda

/**
 * Holds only the step number. Lambda<Unit>(1) records an arity of one, which matches the single
 * SupportSQLiteDatabase parameter of the function type the class also implements, so an instance
 * can be passed wherever a (SupportSQLiteDatabase) -> Unit is expected.
 */
@Suppress("FunctionNaming", "ClassNaming", "MagicNumber", "LargeClass", "StringLiteralDuplication", "StringShouldBeRawString")
class SchemaMigration(val id: Int) : Lambda<Unit>(1), (SupportSQLiteDatabase) -> Unit {

    /**
     * Runs synchronously against db and returns nothing. Any SQL error raised by execSQL, query or
     * executeAll propagates out of this method, so the statements after the failing one in that
     * block are never run.
     */
    override fun invoke(db: SupportSQLiteDatabase) {
        // Dispatch matches id exactly and has no range check: a negative id or one above 28 does
        // not fail but runs the else block.
        when (id) {
            0 -> {
                // SQLite only accepts ALTER TABLE ADD COLUMN for a NOT NULL column when a non-null
                // default is given; every existing previous_scan row receives that default.
                db.execSQL("ALTER TABLE previous_scan ADD COLUMN comment TEXT NOT NULL DEFAULT ''")
            }
            // Rebuilds message so it gets a composite primary key on (patient_persistence_id, id)
            // and a cascading foreign key to patient, neither of which ALTER TABLE can add to an
            // existing table. The four statements must stay in this order: the copy needs both
            // tables to exist, and the rename needs the old name freed by the drop.
            1 -> {
                // GROUP BY id, patient_persistence_id collapses rows that share both values into
                // one, because the new primary key would reject the second of them. For example,
                // two old rows with id 7 and patient 3 become a single row, with its other columns
                // taken from one of those rows.
                db.executeAll(
                    """CREATE TABLE IF NOT EXISTS `message_new` (`patient_persistence_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `sent` INTEGER NOT NULL, `text` TEXT, `type` TEXT, `is_from_doctor` INTEGER NOT NULL, `aligner_info_action` TEXT, `aligner_info_from_aligner_number` INTEGER, `aligner_info_current_aligner_number` INTEGER, `aligner_info_total_aligner_number` INTEGER, PRIMARY KEY(`patient_persistence_id`, `id`), FOREIGN KEY(`patient_persistence_id`) REFERENCES `patient`(`persistence_id`) ON UPDATE NO ACTION ON DELETE CASCADE )""",
                    """INSERT INTO message_new (patient_persistence_id, id, sent, text, type, is_from_doctor, aligner_info_action, aligner_info_from_aligner_number, aligner_info_current_aligner_number, aligner_info_total_aligner_number) select patient_persistence_id, id, sent, text, type, is_from_doctor, aligner_info_action, aligner_info_from_aligner_number, aligner_info_current_aligner_number, aligner_info_total_aligner_number from message group by id, patient_persistence_id""",
                    "DROP TABLE message",
                    "ALTER TABLE message_new RENAME TO message"
                )

                // Patient and account gain the same nullable column; existing rows of both tables
                // hold NULL in it until written.
                db.execSQL("ALTER TABLE patient ADD COLUMN 'monitoring_resuming_after_pause_date' INTEGER ")
                db.execSQL("ALTER TABLE account ADD COLUMN 'monitoring_resuming_after_pause_date' INTEGER ")
            }
            // Both attachment columns are nullable with a NULL default, so every message that
            // already exists reads back NULL in each.
            2 -> {
                db.execSQL("ALTER TABLE message ADD COLUMN attachment_url TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE message ADD COLUMN attachment_mime_type TEXT DEFAULT NULL")
            }
            3 -> {
                db.execSQL("ALTER TABLE patient ADD COLUMN 'doctor_user_id' INTEGER DEFAULT NULL")
            }
            // The first batch adds the config columns to scan and the product name to account; the
            // second batch then rebuilds patient.
            4 -> {
                db.executeAll(
                    """ALTER TABLE account ADD COLUMN `monitoring_product_name` TEXT""",
                    """ALTER TABLE scan ADD COLUMN `config_scanbox` INTEGER""",
                    """ALTER TABLE scan ADD COLUMN `config_cheek_retractor` INTEGER""",
                    """ALTER TABLE scan ADD COLUMN `config_mirror` INTEGER"""
                )

                // Rebuilds patient from the column list in CREATE TABLE patient_new. Columns that
                // exist in patient_new but are not named in the INSERT take their declared
                // defaults, so monitoring_product_name and the three config columns start as NULL
                // for every copied row. persistence_id values are copied unchanged, so rows in
                // other tables that refer to a patient by that id still match it. The SELECT reads
                // monitoring_resuming_after_pause_date and doctor_user_id, which cases 1 and 3
                // add, so those steps must already have run.
                db.executeAll(
                    """CREATE TABLE patient_new ('persistence_id' INTEGER PRIMARY KEY AUTOINCREMENT, 
'user_id' INTEGER NOT NULL, 
'profile_id' TEXT NOT NULL, 
'first_name' TEXT NOT NULL, 
'last_name' TEXT NOT NULL, 
'account_persistence_id' INTEGER NOT NULL, 
'avatar' TEXT, 
'is_matching_authorized' INTEGER NOT NULL, 
'has_rated_app' INTEGER NOT NULL, 
'dont_show_tuto' INTEGER NOT NULL DEFAULT 0, 
'has_loaded_journal_once' INTEGER NOT NULL, 
'push_notification_hour' INTEGER, 
'journal_last_update_date' INTEGER, 
'current_aligner_number' INTEGER, 
'total_aligner_number' INTEGER, 
'has_scanbox' INTEGER NOT NULL DEFAULT 0, 
'monitoring_start' INTEGER, 
'monitoring_end' INTEGER, 
'monitoring_resuming_after_pause_date' INTEGER, 
'monitoring_image_mode_steps' TEXT, 
'monitoring_hybrid_mode_steps' TEXT, 
'monitoring_make_md' TEXT, 
'monitoring_make_mx' TEXT, 
'monitoring_is_go_live' INTEGER, 
'monitoring_product_name' TEXT, 
'message_info_last_update' INTEGER, 
'message_info_unread' INTEGER, 
'matching_last_update_date' INTEGER, 
'matching_photos' TEXT, 
'before_after_date_before' INTEGER, 
'before_after_date_after' INTEGER, 
'before_after_tar_url' TEXT, 
'doctor_user_id' INTEGER DEFAULT NULL, 
'doctor_first_name' TEXT, 
'doctor_last_name' TEXT, 
'doctor_has_allowed_direct_messaging' INTEGER, 
'config_scanbox' INTEGER, 
'config_cheek_retractor' INTEGER, 
'config_mirror' INTEGER,
FOREIGN KEY('account_persistence_id') REFERENCES account('user_id') 
ON UPDATE NO ACTION ON DELETE CASCADE )""",
                    """INSERT INTO patient_new (
persistence_id, user_id, profile_id, first_name, last_name,
 account_persistence_id, avatar, is_matching_authorized, 
has_rated_app, has_loaded_journal_once, push_notification_hour,
 journal_last_update_date, current_aligner_number, 
total_aligner_number, has_scanbox, monitoring_start,
 monitoring_end, monitoring_resuming_after_pause_date, 
monitoring_image_mode_steps, monitoring_hybrid_mode_steps, 
monitoring_make_md, monitoring_make_mx, 
monitoring_is_go_live, message_info_last_update, 
message_info_unread, matching_last_update_date, 
matching_photos, before_after_date_before, before_after_date_after,
 before_after_tar_url, doctor_user_id, 
doctor_first_name, doctor_last_name, doctor_has_allowed_direct_messaging 
) SELECT 
persistence_id, user_id, profile_id, first_name, last_name, 
account_persistence_id, avatar, is_matching_authorized, 
has_rated_app,  has_loaded_journal_once, push_notification_hour, 
journal_last_update_date, current_aligner_number, 
total_aligner_number, has_scanbox, monitoring_start, monitoring_end, 
monitoring_resuming_after_pause_date, 
monitoring_image_mode_steps,  monitoring_hybrid_mode_steps, 
monitoring_make_md, monitoring_make_mx, 
monitoring_is_go_live, message_info_last_update, message_info_unread, 
matching_last_update_date, 
matching_photos, before_after_date_before, before_after_date_after,
 before_after_tar_url, doctor_user_id, 
doctor_first_name, doctor_last_name, doctor_has_allowed_direct_messaging 
FROM patient""",
                    "DROP TABLE patient",
                    "ALTER TABLE patient_new RENAME TO patient"
                )
            }
            // The NOT NULL column needs its default 0, and every existing patient row receives it.
            5 -> {
                db.execSQL("ALTER TABLE patient ADD COLUMN 'force_photo_mode' INTEGER NOT NULL DEFAULT 0")
            }
            6 -> {
                // DEFAULT 1 is written into every existing row of both tables, not just into rows
                // inserted later.
                db.execSQL("ALTER TABLE patient ADD COLUMN 'monitoring_show_due_date' INTEGER DEFAULT 1")
                db.execSQL("ALTER TABLE account ADD COLUMN 'monitoring_show_due_date' INTEGER DEFAULT 1")
            }
            7 -> {
                // As in case 0, a NOT NULL column added by ALTER TABLE needs a non-null default,
                // which every existing row in both tables then holds.
                db.execSQL("ALTER TABLE patient ADD COLUMN 'email' TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE account ADD COLUMN 'email' TEXT NOT NULL DEFAULT ''")
            }
            8 -> {
                // Existing messages all get 0 in is_from_dso, while doctor_dso_id on patient stays
                // nullable.
                db.execSQL("ALTER TABLE message ADD COLUMN 'is_from_dso' INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE patient ADD COLUMN 'doctor_dso_id' INTEGER DEFAULT NULL")
            }
            9 -> {
                // Adds patient fields in batches of four statements. The patient id column is NOT
                // NULL, so every existing patient row gets 0 in it.
                db.executeAll(
                    "ALTER TABLE patient ADD COLUMN 'before_after_video_url' TEXT",
                    "ALTER TABLE patient ADD COLUMN 'appointment_last_update_date' INTEGER",
                    "ALTER TABLE patient ADD COLUMN 'id' INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE patient ADD COLUMN 'practice_id' INTEGER"
                )
                db.executeAll(
                    "ALTER TABLE patient ADD COLUMN 'practice_name' TEXT",
                    "ALTER TABLE patient ADD COLUMN 'practice_address' TEXT",
                    "ALTER TABLE patient ADD COLUMN 'practice_zip_code' TEXT",
                    "ALTER TABLE patient ADD COLUMN 'practice_city' TEXT"
                )
                db.executeAll(
                    "ALTER TABLE patient ADD COLUMN 'practice_country' TEXT",
                    "ALTER TABLE patient ADD COLUMN 'practice_phone' TEXT",
                    "ALTER TABLE patient ADD COLUMN 'practice_dso_name' TEXT",
                    "ALTER TABLE patient ADD COLUMN 'practice_enable_appointments' INTEGER"
                )
                // The appointment table uses cancel_path as its only primary key, so two
                // appointments with the same cancel_path cannot both be stored. Its foreign key
                // removes a patient's appointments when the patient row is deleted, but only while
                // SQLite foreign key enforcement is on.
                db.executeAll(
                    "ALTER TABLE patient ADD COLUMN 'monitoring_due_date' INTEGER",
                    "ALTER TABLE account ADD COLUMN 'monitoring_due_date' INTEGER",
                    "ALTER TABLE account ADD COLUMN 'avatar' TEXT",
                    "CREATE TABLE 'appointment' ('patient_persistence_id' INTEGER NOT NULL, 'date' INTEGER, 'timezone' TEXT NOT NULL, 'status' TEXT NOT NULL, 'cancel_path' TEXT NOT NULL, 'office_address' TEXT NOT NULL, 'office_phone' TEXT NOT NULL, 'info_patient' TEXT NOT NULL, 'info_type' TEXT NOT NULL, 'info_description' TEXT NOT NULL, 'info_duration' TEXT NOT NULL, PRIMARY KEY('cancel_path'), FOREIGN KEY('patient_persistence_id') REFERENCES 'patient'('persistence_id') ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                // appointment_slot allows one row per patient and start date. Existing scan rows
                // get the type 'REGULAR' and 0 in created_by_patient from the NOT NULL defaults.
                db.executeAll(
                    "CREATE TABLE 'appointment_slot' ('patient_persistence_id' INTEGER NOT NULL, 'startDate' INTEGER NOT NULL, 'endDate' INTEGER NOT NULL, PRIMARY KEY('patient_persistence_id', 'startDate'), FOREIGN KEY('patient_persistence_id') REFERENCES 'patient'('persistence_id') ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "ALTER TABLE scan ADD COLUMN 'patient_comment' TEXT",
                    "ALTER TABLE scan ADD COLUMN 'type' TEXT NOT NULL DEFAULT 'REGULAR'",
                    "ALTER TABLE scan ADD COLUMN 'created_by_patient' INTEGER NOT NULL DEFAULT 0"
                )
                // previous_scan gets the same type default as scan, and each added NOT NULL column
                // is given a default so the ALTER succeeds on a table that already has rows.
                db.executeAll(
                    "ALTER TABLE previous_scan ADD COLUMN 'type' TEXT NOT NULL DEFAULT 'REGULAR'",
                    "ALTER TABLE previous_scan ADD COLUMN 'patient_comment' TEXT NOT NULL DEFAULT ''",
                    "ALTER TABLE previous_scan ADD COLUMN 'created_by_patient' INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE previous_scan ADD COLUMN 'cancelled_reason' TEXT NOT NULL DEFAULT ''"
                )
                // DROP TABLE without IF EXISTS throws when migration_flag is absent, so this step
                // requires the table to exist. Its rows are discarded here, not copied into the
                // new table.
                db.execSQL("DROP TABLE migration_flag")
                // The key (account_id, flag_name, version) lets the same flag name be stored once
                // per version for each account, and the foreign key ties each row to an account.
                db.execSQL("""CREATE TABLE migration_flag (`account_id` INTEGER NOT NULL, `flag_name` TEXT NOT NULL, `shown` INTEGER NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`account_id`, `flag_name`, `version`), FOREIGN KEY(`account_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE)""")
                // Runs only after migration_flag has been recreated, empty, by the two statements
                // above.
                MigrationHelper.insertMigrationFlags(db, 2, "5.17.0")
            }
            10 -> {
                db.execSQL("ALTER TABLE patient ADD COLUMN 'planning_last_update_date' INTEGER")
                // Every existing account gets 0 in allowed_offline from the NOT NULL default.
                db.execSQL("ALTER TABLE account ADD COLUMN 'allowed_offline' INTEGER NOT NULL DEFAULT 0")
            }
            11 -> {
                // Both NOT NULL columns need defaults; every existing previous_scan row starts
                // with 0 in each.
                db.execSQL("ALTER TABLE previous_scan ADD COLUMN 'last_update_date' INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE previous_scan ADD COLUMN 'cancelled_by_patient' INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE patient ADD COLUMN 'message_last_opened_date' INTEGER")
            }
            12 -> {
                // due_date is NOT NULL, so existing previous_scan rows get 0; the other three
                // columns are nullable.
                db.executeAll(
                    "ALTER TABLE patient ADD COLUMN 'before_after_after_url' TEXT",
                    "ALTER TABLE patient ADD COLUMN 'before_after_before_url' TEXT",
                    "ALTER TABLE previous_scan ADD COLUMN 'aligner_action' TEXT ",
                    "ALTER TABLE previous_scan ADD COLUMN 'due_date' INTEGER NOT NULL DEFAULT 0"
                )
            }
            13 -> {
                db.execSQL("ALTER TABLE previous_scan ADD COLUMN 'exam_id' TEXT")
            }
            14 -> {
                // The schema is not changed by this step; it only calls MigrationHelper, with a
                // different version text than case 9 uses.
                MigrationHelper.insertMigrationFlags(db, 2, "6.0.4")
            }
            15 -> {
                db.execSQL("ALTER TABLE patient ADD COLUMN 'photoset_last_update_date' INTEGER")
            }
            16 -> {
                // Rebuilds patient so that config_scanbox, config_cheek_retractor and
                // config_mirror are replaced by config_equipment and config_assistance. The three
                // old columns do not exist in new_patient, so their values disappear with the DROP
                // below unless migratePatientConfig has written something derived from them first.
                db.execSQL("""CREATE TABLE IF NOT EXISTS `new_patient` (`persistence_id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` INTEGER NOT NULL, `id` INTEGER NOT NULL DEFAULT 0, `profile_id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT NOT NULL, `account_persistence_id` INTEGER NOT NULL, `avatar` TEXT, `is_matching_authorized` INTEGER NOT NULL, `has_rated_app` INTEGER NOT NULL, `dont_show_tuto` INTEGER NOT NULL, `has_loaded_journal_once` INTEGER NOT NULL, `push_notification_hour` INTEGER, `journal_last_update_date` INTEGER, `current_aligner_number` INTEGER, `total_aligner_number` INTEGER, `has_scanbox` INTEGER NOT NULL, `force_photo_mode` INTEGER NOT NULL, `appointment_last_update_date` INTEGER, `planning_last_update_date` INTEGER, `message_last_opened_date` INTEGER, `photoset_last_update_date` INTEGER, `monitoring_start` INTEGER, `monitoring_end` INTEGER, `monitoring_resuming_after_pause_date` INTEGER, `monitoring_image_mode_steps` TEXT, `monitoring_hybrid_mode_steps` TEXT, `monitoring_make_md` TEXT, `monitoring_make_mx` TEXT, `monitoring_is_go_live` INTEGER, `monitoring_show_due_date` INTEGER DEFAULT 1, `monitoring_due_date` INTEGER, `monitoring_product_name` TEXT, `message_info_last_update` INTEGER, `message_info_unread` INTEGER, `matching_last_update_date` INTEGER, `matching_photos` TEXT, `before_after_date_before` INTEGER, `before_after_date_after` INTEGER, `before_after_tar_url` TEXT, `before_after_video_url` TEXT, `before_after_after_url` TEXT, `before_after_before_url` TEXT, `doctor_user_id` INTEGER, `doctor_first_name` TEXT, `doctor_last_name` TEXT, `doctor_dso_id` INTEGER, `doctor_has_allowed_direct_messaging` INTEGER, `config_equipment` TEXT, `config_assistance` TEXT, `practice_id` INTEGER, `practice_name` TEXT, `practice_address` TEXT, `practice_zip_code` TEXT, `practice_city` TEXT, `practice_country` TEXT, `practice_phone` TEXT, `practice_enable_appointments` INTEGER, `practice_dso_name` TEXT, FOREIGN KEY(`account_persistence_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )""")
                // The SELECT writes the literal text 'None' into both new config columns for every
                // copied row; every other column is copied under the same name.
                db.execSQL("""INSERT INTO new_patient (persistence_id, user_id, id, profile_id, first_name, last_name, email, account_persistence_id, avatar, is_matching_authorized, has_rated_app, dont_show_tuto, has_loaded_journal_once, push_notification_hour, journal_last_update_date, current_aligner_number, total_aligner_number, has_scanbox, force_photo_mode, appointment_last_update_date, planning_last_update_date, message_last_opened_date, photoset_last_update_date, monitoring_start, monitoring_end, monitoring_resuming_after_pause_date, monitoring_image_mode_steps, monitoring_hybrid_mode_steps, monitoring_make_md, monitoring_make_mx, monitoring_is_go_live, monitoring_show_due_date, monitoring_due_date, monitoring_product_name, message_info_last_update, message_info_unread, matching_last_update_date, matching_photos, before_after_date_before, before_after_date_after, before_after_tar_url, before_after_video_url, before_after_after_url, before_after_before_url, doctor_user_id, doctor_first_name, doctor_last_name, doctor_dso_id, doctor_has_allowed_direct_messaging, config_equipment, config_assistance, practice_id, practice_name, practice_address, practice_zip_code, practice_city, practice_country, practice_phone, practice_enable_appointments, practice_dso_name) SELECT persistence_id, user_id, id, profile_id, first_name, last_name, email, account_persistence_id, avatar, is_matching_authorized, has_rated_app, dont_show_tuto, has_loaded_journal_once, push_notification_hour, journal_last_update_date, current_aligner_number, total_aligner_number, has_scanbox, force_photo_mode, appointment_last_update_date, planning_last_update_date, message_last_opened_date, photoset_last_update_date, monitoring_start, monitoring_end, monitoring_resuming_after_pause_date, monitoring_image_mode_steps, monitoring_hybrid_mode_steps, monitoring_make_md, monitoring_make_mx, monitoring_is_go_live, monitoring_show_due_date, monitoring_due_date, monitoring_product_name, message_info_last_update, message_info_unread, matching_last_update_date, matching_photos, before_after_date_before, before_after_date_after, before_after_tar_url, before_after_video_url, before_after_after_url, before_after_before_url, doctor_user_id, doctor_first_name, doctor_last_name, doctor_dso_id, doctor_has_allowed_direct_messaging, 'None', 'None', practice_id, practice_name, practice_address, practice_zip_code, practice_city, practice_country, practice_phone, practice_enable_appointments, practice_dso_name FROM patient""")
                // Runs while the old and the new table both exist. It is given the old table name,
                // and that table is dropped on the next line, so this call must stay before the
                // DROP.
                Migration34To35.migratePatientConfig(db, "patient", "new_patient")
                db.execSQL("DROP TABLE patient")
                db.execSQL("ALTER TABLE new_patient RENAME TO patient")

                // Rebuilds scan the same way, replacing the three config columns added in case 4
                // with config_equipment and config_assistance, which start as 'None' for every
                // copied row.
                db.execSQL("""CREATE TABLE IF NOT EXISTS `new_scan` (`persistence_id` INTEGER PRIMARY KEY AUTOINCREMENT, `patient_persistence_id` INTEGER NOT NULL, `message` TEXT, `due_date` INTEGER NOT NULL, `photoset_id` TEXT, `is_extra` INTEGER NOT NULL, `time_out_millis` INTEGER NOT NULL, `monitoring_protocol_id` INTEGER NOT NULL, `revision_protocol_id` INTEGER NOT NULL, `expiration_date` INTEGER, `current_aligner_number` INTEGER, `patient_comment` TEXT, `type` TEXT NOT NULL, `created_by_patient` INTEGER NOT NULL, `capture_start_date` INTEGER, `capture_upload_state` INTEGER, `capture_total_bytes` INTEGER, `capture_uploaded_bytes` INTEGER, `config_equipment` TEXT, `config_assistance` TEXT, FOREIGN KEY(`patient_persistence_id`) REFERENCES `patient`(`persistence_id`) ON UPDATE NO ACTION ON DELETE CASCADE )""")
                db.execSQL("""INSERT INTO new_scan (persistence_id, patient_persistence_id, message, due_date, photoset_id, is_extra, time_out_millis, monitoring_protocol_id, revision_protocol_id, expiration_date, current_aligner_number, patient_comment, type, created_by_patient, capture_start_date, capture_upload_state, capture_total_bytes, capture_uploaded_bytes, config_equipment, config_assistance) SELECT persistence_id, patient_persistence_id, message, due_date, photoset_id, is_extra, time_out_millis, monitoring_protocol_id, revision_protocol_id, expiration_date, current_aligner_number, patient_comment, type, created_by_patient, capture_start_date, capture_upload_state, capture_total_bytes, capture_uploaded_bytes, 'None', 'None' FROM scan""")
                // As with patient above, this must run before DROP TABLE scan, while the table
                // named in its second argument still exists.
                Migration34To35.migratePatientConfig(db, "scan", "new_scan")
                db.execSQL("DROP TABLE scan")
                db.execSQL("ALTER TABLE new_scan RENAME TO scan")
                // DROP TABLE also removes the old table's indexes, so the unique index is created
                // on the renamed table. Creating it fails if two scans share a
                // patient_persistence_id, and after it exists each patient can have at most one
                // scan row.
                db.executeAll(
                    """CREATE UNIQUE INDEX IF NOT EXISTS `index_scan_patient_persistence_id` ON `scan` (`patient_persistence_id`)""",
                    "ALTER TABLE account ADD COLUMN 'allowed_scanbox_pro' INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE patient ADD COLUMN 'doctor_has_allowed_scanbox_pro' INTEGER",
                    "ALTER TABLE previous_scan ADD COLUMN 'upload_date' INTEGER NOT NULL DEFAULT 0"
                )
            }
            17 -> {
                // The added column is nullable, so existing previous_scan rows hold NULL in
                // aligner_index.
                db.execSQL("ALTER TABLE previous_scan ADD COLUMN 'aligner_index' INTEGER")
            }
            18 -> {
                db.execSQL("ALTER TABLE message ADD COLUMN 'subtype' TEXT DEFAULT NULL")
                // Both message columns default to NULL, so existing messages have neither a
                // subtype nor a photoset_id value.
                db.execSQL("ALTER TABLE message ADD COLUMN 'photoset_id' INTEGER DEFAULT NULL")
            }
            19 -> {
                db.execSQL("ALTER TABLE message ADD COLUMN 'aligner_notif_aligner_remaining' INTEGER DEFAULT NULL")
            }
            20 -> {
                // The billing amounts are stored as REAL and the currency fields as TEXT; all four
                // are nullable and start as NULL.
                db.executeAll(
                    "ALTER TABLE patient ADD COLUMN 'billing_current_currency' TEXT DEFAULT NULL",
                    "ALTER TABLE patient ADD COLUMN 'billing_remaining_currency' TEXT DEFAULT NULL",
                    "ALTER TABLE patient ADD COLUMN 'billing_remaining' REAL DEFAULT NULL",
                    "ALTER TABLE patient ADD COLUMN 'billing_current' REAL DEFAULT NULL"
                )
                db.execSQL("ALTER TABLE patient ADD COLUMN 'gw_id' TEXT DEFAULT NULL")
                // account gains role_id and gw_id, matching the gw_id just added to patient; both
                // start as NULL.
                db.execSQL("ALTER TABLE account ADD COLUMN 'role_id' INTEGER DEFAULT NULL")
                db.execSQL("ALTER TABLE account ADD COLUMN 'gw_id' TEXT DEFAULT NULL")
            }
            21 -> {
                // Reads all matching user ids into a list and closes the cursor before any UPDATE
                // runs. When no account matches, the list stays empty and nothing is updated.
                val cursor = db.query("SELECT user_id FROM account where auth_url='https://old-test-api.example'")
                val list = ArrayList<Int>()
                while (cursor.moveToNext()) {
                    list.add(cursor.getInt(0))
                }
                cursor.close()
                // Each id comes from cursor.getInt, so the interpolated WHERE clause is a numeric
                // literal; each matching account has auth_url set to one fixed value.
                list.forEach { user ->
                    db.execSQL("UPDATE account SET auth_url = 'https://test-api.example'  WHERE user_id = $user ")
                }
            }
            22 -> {
                // Rebuilds scan without the is_extra column, which is added to previous_scan at
                // the end of this case; every other listed column is copied under the same name.
                db.executeAll(
                    """CREATE TABLE scan_new (
    `persistence_id` INTEGER PRIMARY KEY AUTOINCREMENT,
    `patient_persistence_id` INTEGER NOT NULL,
    `message` TEXT,
    `due_date` INTEGER NOT NULL,
    `photoset_id` TEXT,
    `time_out_millis` INTEGER NOT NULL,
    `monitoring_protocol_id` INTEGER NOT NULL,
    `revision_protocol_id` INTEGER NOT NULL,
    `expiration_date` INTEGER,
    `current_aligner_number` INTEGER,
    `advanced_mode` INTEGER NOT NULL,
    `patient_comment` TEXT,
    `type` TEXT NOT NULL,
    `created_by_patient` INTEGER NOT NULL,
    `capture_start_date` INTEGER,
    `capture_upload_state` INTEGER,
    `capture_total_bytes` INTEGER,
    `capture_uploaded_bytes` INTEGER,
    `config_equipment` TEXT,
    `config_assistance` TEXT,
FOREIGN KEY(`patient_persistence_id`) 
REFERENCES `patient`(`persistence_id`) ON UPDATE NO ACTION ON DELETE CASCADE )""",

                    "INSERT INTO scan_new (\n" +
                        "    persistence_id, patient_persistence_id, message, due_date, photoset_id,  \n" +
                        "    time_out_millis, monitoring_protocol_id, revision_protocol_id, expiration_date, \n" +
                        "    current_aligner_number, advanced_mode, patient_comment, type, created_by_patient, \n" +
                        "    capture_start_date, capture_upload_state, capture_total_bytes,\n" +
                        "    capture_uploaded_bytes, config_equipment, config_assistance\n" +
                        ") SELECT \n" +
                        "    persistence_id, patient_persistence_id, message, due_date, photoset_id,\n" +
                        "    time_out_millis, monitoring_protocol_id,\n" +
                        "    revision_protocol_id, expiration_date, current_aligner_number, advanced_mode, \n" +
                        "    patient_comment, type, created_by_patient, capture_start_date, capture_upload_state,\n" +
                        "    capture_total_bytes, capture_uploaded_bytes, config_equipment, config_assistance\n" +
                        "FROM scan",

                    "DROP TABLE scan",
                    "ALTER TABLE scan_new RENAME TO scan"
                )
                // Dropping the old scan also dropped this unique index, so it is created again on
                // the renamed table, with the same one-scan-per-patient rule as in case 16.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scan_patient_persistence_id` ON `scan` (`patient_persistence_id`)")

                // Both columns are NOT NULL with default 0, so every existing previous_scan row
                // starts with 0 in each.
                db.execSQL("ALTER TABLE previous_scan ADD COLUMN is_extra INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE previous_scan ADD COLUMN monitoring_id INTEGER NOT NULL DEFAULT 0")
            }
            23 -> {
                // onboarding_shown defaults to 1, so every existing patient row has it set. The
                // UPDATE statements have no WHERE clause and set these columns to NULL for every
                // patient.
                db.executeAll(
                    "ALTER TABLE patient ADD COLUMN 'onboarding_shown' INTEGER NOT NULL DEFAULT 1",
                    "UPDATE patient SET journal_last_update_date = NULL",
                    "UPDATE patient SET message_info_unread = NULL",
                    "UPDATE patient SET message_info_last_update = NULL"
                )
                // Two more patient columns are set to NULL for every row, as in the batch above.
                db.execSQL("UPDATE patient SET message_last_opened_date = NULL")
                db.execSQL("UPDATE patient SET photoset_last_update_date = NULL")
                // No WHERE clause: every message row is deleted.
                db.execSQL("DELETE FROM message")
            }
            24 -> {
                // Rebuilds account with user_id as its primary key and only the columns listed in
                // account_new. Account columns that are not listed, such as allowed_offline from
                // case 10, are lost when the old table is dropped. account_new itself declares no
                // foreign keys.
                db.executeAll(
                    """CREATE TABLE account_new (
    `user_id` INTEGER NOT NULL,
    `profile_id` TEXT NOT NULL,
    `first_name` TEXT NOT NULL,
    `last_name` TEXT NOT NULL,
    `email` TEXT NOT NULL,
    `has_scanbox` INTEGER NOT NULL,
    `avatar` TEXT,
    `allowed_scanbox_pro` INTEGER NOT NULL,
    `role_id` INTEGER,
    `gw_id` TEXT,
    `auth_cookie` TEXT NOT NULL,
    `auth_profile_id` TEXT NOT NULL,
    `auth_cookie_name` TEXT NOT NULL,
    `auth_session_id` TEXT NOT NULL,
    `auth_role` TEXT NOT NULL,
    `auth_url` TEXT NOT NULL,
    `auth_name_env` TEXT NOT NULL,
    `monitoring_start` INTEGER,
    `monitoring_end` INTEGER,
    `monitoring_resuming_after_pause_date` INTEGER,
    `monitoring_image_mode_steps` TEXT,
    `monitoring_hybrid_mode_steps` TEXT,
    `monitoring_make_md` TEXT,
    `monitoring_make_mx` TEXT,
    `monitoring_is_go_live` INTEGER,
    `monitoring_show_due_date` INTEGER DEFAULT 1,
    `monitoring_due_date` INTEGER,
    `monitoring_product_name` TEXT,
    PRIMARY KEY(`user_id`)
)""",
                    """INSERT INTO account_new (
    user_id, profile_id, first_name, last_name, email, has_scanbox, avatar, 
    allowed_scanbox_pro, role_id, gw_id, auth_cookie, auth_profile_id, auth_cookie_name,
    auth_session_id, auth_role, auth_url, auth_name_env, monitoring_start, 
    monitoring_end, monitoring_resuming_after_pause_date, monitoring_image_mode_steps,
    monitoring_hybrid_mode_steps, monitoring_make_md, monitoring_make_mx, 
    monitoring_is_go_live, monitoring_show_due_date, monitoring_due_date, 
    monitoring_product_name
) SELECT 
    user_id, profile_id, first_name, last_name, email, has_scanbox, avatar, 
    allowed_scanbox_pro, role_id, gw_id, auth_cookie, auth_profile_id, auth_cookie_name,
    auth_session_id, auth_role, auth_url, auth_name_env, monitoring_start, 
    monitoring_end, monitoring_resuming_after_pause_date, monitoring_image_mode_steps,
    monitoring_hybrid_mode_steps, monitoring_make_md, monitoring_make_mx, 
    monitoring_is_go_live, monitoring_show_due_date, monitoring_due_date, 
    monitoring_product_name
FROM account""",
                    "DROP TABLE account",
                    "ALTER TABLE account_new RENAME TO account"
                )
                // These columns are all nullable, so existing accounts start with NULL in each.
                db.executeAll(
                    "ALTER TABLE account ADD COLUMN `monitoring_appliance_md` TEXT",
                    "ALTER TABLE account ADD COLUMN `monitoring_appliance_mx` TEXT",
                    "ALTER TABLE account ADD COLUMN `monitoring_status` TEXT",
                    "ALTER TABLE account ADD COLUMN `monitoring_pause` INTEGER"
                )
                // full_name, force_next_go and num_guardians are NOT NULL and get their defaults
                // on every existing patient row; monitoring_appliance_md stays nullable.
                db.executeAll(
                    "ALTER TABLE patient ADD COLUMN `monitoring_appliance_md` TEXT",
                    "ALTER TABLE patient ADD COLUMN `full_name` TEXT NOT NULL DEFAULT ''",
                    "ALTER TABLE patient ADD COLUMN `force_next_go` INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE patient ADD COLUMN `num_guardians` INTEGER NOT NULL DEFAULT 0"
                )
                db.executeAll(
                    "ALTER TABLE patient ADD COLUMN `doctor_full_name` TEXT",
                    "ALTER TABLE patient ADD COLUMN `monitoring_appliance_mx` TEXT",
                    "ALTER TABLE patient ADD COLUMN `monitoring_status` TEXT",
                    "ALTER TABLE patient ADD COLUMN `monitoring_pause` INTEGER"
                )
                // IF NOT EXISTS turns each CREATE into a no-op when the object is already present.
                // event is created before message_v2, whose composite foreign key refers to
                // event's id and account_persistence_id, and the unique index covers those two
                // columns of event. The new tables cascade from account, so deleting an account
                // removes their rows while foreign key enforcement is on.
                db.executeAll(
                    """CREATE TABLE IF NOT EXISTS `event` (`persistence_id` INTEGER PRIMARY KEY AUTOINCREMENT, `account_persistence_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `creation_date` INTEGER NOT NULL, `type` TEXT NOT NULL, `action_required` INTEGER NOT NULL, `is_resolved` INTEGER NOT NULL, `level` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `metadata` TEXT NOT NULL, `by_user_id` INTEGER NOT NULL, `about_user_id` INTEGER NOT NULL, `review_status` TEXT, FOREIGN KEY(`account_persistence_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )""",
                    """CREATE TABLE IF NOT EXISTS `message_v2` (`account_persistence_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `on_user_id` INTEGER NOT NULL, `creation_date` INTEGER NOT NULL, `event_id` INTEGER NOT NULL, `from_user_id` INTEGER NOT NULL, `to_user_id` INTEGER NOT NULL, `content_original_url` TEXT, `content_original_mime_type` TEXT, `content_text` TEXT, PRIMARY KEY(`account_persistence_id`, `id`), FOREIGN KEY(`account_persistence_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`event_id`, `account_persistence_id`) REFERENCES `event`(`id`, `account_persistence_id`) ON UPDATE NO ACTION ON DELETE CASCADE )""",
                    """CREATE UNIQUE INDEX IF NOT EXISTS `index_event_account_persistence_id_id` ON `event` (`account_persistence_id`, `id`)""",
                    """CREATE TABLE IF NOT EXISTS `dashboard` (`account_persistence_id` INTEGER NOT NULL, `unread_messages` TEXT, `unread_event` TEXT, `unread_comfort_scan` TEXT, PRIMARY KEY(`account_persistence_id`), FOREIGN KEY(`account_persistence_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )""",
                )
                // user_info holds one row per account and id, and it cascades from account like
                // the tables above.
                db.execSQL("""CREATE TABLE IF NOT EXISTS `user_info` (`account_persistence_id` INTEGER NOT NULL, `fullname` TEXT NOT NULL, `type` TEXT NOT NULL, `firstname` TEXT, `lastname` TEXT, `email` TEXT, `id` INTEGER NOT NULL, `profile_id` TEXT, `avatar_url` TEXT, `role` TEXT, PRIMARY KEY(`account_persistence_id`, `id`), FOREIGN KEY(`account_persistence_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )""")
            }
            25 -> {
                // Adds patient contact fields and the account practice fields in batches of four
                // statements.
                db.executeAll(
                    "ALTER TABLE patient ADD COLUMN 'date_of_birth' INTEGER DEFAULT NULL",
                    "ALTER TABLE patient ADD COLUMN 'phone_number' TEXT DEFAULT NULL",
                    "ALTER TABLE account ADD COLUMN `practice_id` INTEGER",
                    "ALTER TABLE account ADD COLUMN `practice_name` TEXT"
                )
                db.executeAll(
                    "ALTER TABLE account ADD COLUMN `practice_address` TEXT",
                    "ALTER TABLE account ADD COLUMN `practice_zip_code` TEXT",
                    "ALTER TABLE account ADD COLUMN `practice_city` TEXT",
                    "ALTER TABLE account ADD COLUMN `practice_country` TEXT"
                )
                // full_name on account is NOT NULL, so it needs a default for the rows that
                // already exist.
                db.executeAll(
                    "ALTER TABLE account ADD COLUMN `practice_phone` TEXT",
                    "ALTER TABLE account ADD COLUMN `practice_enable_appointments` INTEGER",
                    "ALTER TABLE account ADD COLUMN `practice_dso_name` TEXT",
                    "ALTER TABLE account ADD COLUMN `full_name` TEXT NOT NULL DEFAULT ''"
                )
                // previous_scan_v2 is keyed on (account_user_id, patient_id, id) and cascades from
                // account. It is created empty: no rows are copied from previous_scan, and
                // previous_scan is left in place.
                db.execSQL("""CREATE TABLE IF NOT EXISTS `previous_scan_v2` (`account_user_id` INTEGER NOT NULL, `patient_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `due_date` INTEGER NOT NULL, `expired_date` INTEGER, `start_date` INTEGER, `upload_date` INTEGER, `publication_date` INTEGER, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `expected_image_mode_steps` TEXT NOT NULL, `expected_hybrid_mode_steps` TEXT NOT NULL, `steps` TEXT NOT NULL, `aligner_index` INTEGER, `aligner_change_instruction` TEXT, `aligner_change_comment` TEXT, `patient_comments` TEXT NOT NULL, `doctor_comments` TEXT NOT NULL, `scanbox` TEXT, `monitoring_start` INTEGER, `monitoring_end` INTEGER, `monitoring_resuming_after_pause_date` INTEGER, `monitoring_image_mode_steps` TEXT, `monitoring_hybrid_mode_steps` TEXT, `monitoring_make_md` TEXT, `monitoring_make_mx` TEXT, `monitoring_appliance_md` TEXT, `monitoring_appliance_mx` TEXT, `monitoring_status` TEXT, `monitoring_pause` INTEGER, `monitoring_is_go_live` INTEGER, `monitoring_show_due_date` INTEGER DEFAULT 1, `monitoring_due_date` INTEGER, `monitoring_product_name` TEXT, `photos_cropped` TEXT NOT NULL, PRIMARY KEY(`account_user_id`, `patient_id`, `id`), FOREIGN KEY(`account_user_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )""")
                // about_scan_id is nullable, so existing events hold NULL in it.
                db.execSQL("ALTER TABLE event ADD COLUMN 'about_scan_id' INTEGER DEFAULT NULL")
            }
            26 -> {
                // Collects the ids of every account whose auth_role is doctor, closing the cursor
                // before any delete runs. When no account matches, nothing is deleted.
                val cursor = db.query("SELECT user_id FROM account WHERE auth_role = 'doctor'")
                val list = ArrayList<Int>()
                while (cursor.moveToNext()) {
                    list.add(cursor.getInt(0))
                }
                cursor.close()
                // In each iteration the account's patients are deleted before the account itself;
                // SQLite only applies the ON DELETE CASCADE on patient's foreign key while
                // enforcement is on. The id is quoted, but because the compared columns are
                // INTEGER, SQLite converts the text literal to a number before comparing, so '12'
                // still matches user_id 12.
                list.forEach { user ->
                    db.execSQL("DELETE FROM patient WHERE account_persistence_id = '$user'")
                    db.execSQL("DELETE FROM account WHERE user_id = '$user'")
                }

                // The dashboard columns are nullable TEXT, so existing dashboard rows start with
                // NULL in each.
                db.executeAll(
                    "ALTER TABLE dashboard ADD COLUMN `unread_event_all` TEXT",
                    "ALTER TABLE dashboard ADD COLUMN `unread_event_info` TEXT",
                    "ALTER TABLE dashboard ADD COLUMN `unread_event_warning` TEXT",
                    "ALTER TABLE dashboard ADD COLUMN `unread_event_goal` TEXT"
                )
                db.execSQL("ALTER TABLE dashboard ADD COLUMN `unread_event_alert` TEXT")
                // photos_extracted is NOT NULL, so the default is required, and any
                // previous_scan_v2 rows that already exist receive it.
                db.execSQL("ALTER TABLE previous_scan_v2 ADD COLUMN `photos_extracted` TEXT NOT NULL DEFAULT ''")
                // doctor_app_settings allows one row per account, and it is removed along with
                // that account through the cascade.
                db.execSQL("CREATE TABLE IF NOT EXISTS `doctor_app_settings` (`account_persistence_id` INTEGER NOT NULL, `comfort_scan_cancelled_by_patient` INTEGER NOT NULL, `comfort_scan_published` INTEGER NOT NULL, `message_sent_to_team` INTEGER NOT NULL, `patient_aligners_modified_by_patient` INTEGER NOT NULL, `patient_goal_overdue` INTEGER NOT NULL, `patient_sent_message_to_doctor` INTEGER NOT NULL, `planning_scan_published` INTEGER NOT NULL, `support_sent_message_about_patient` INTEGER NOT NULL, `timeframe_notification_published` INTEGER NOT NULL, PRIMARY KEY(`account_persistence_id`), FOREIGN KEY(`account_persistence_id`) REFERENCES `account`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            }
            27 -> {
                db.execSQL("ALTER TABLE patient ADD COLUMN `last_scan_started_date` INTEGER DEFAULT NULL")
                // Adds a nullable column to the step table; existing step rows hold NULL.
                db.execSQL("ALTER TABLE step ADD COLUMN `capture_metadata_file_path` TEXT DEFAULT NULL")
            }
            28 -> {
                // The schema is not changed here; this step only calls MigrationHelper, as cases 9
                // and 14 do, with its own version text.
                MigrationHelper.insertMigrationFlags(db, 2, "7.8.0")
            }
            else -> {
                // The unique index on patient (user_id, account_persistence_id) comes first in
                // this batch; badge_event's composite foreign key refers to those same two
                // columns. Creating the index fails if two patients share both values. login_date
                // is NOT NULL with default 1, and that default is overwritten for every row at the
                // end of this block.
                db.executeAll(
                    """CREATE UNIQUE INDEX IF NOT EXISTS `index_patient_user_id_account_persistence_id` ON `patient` (`user_id`, `account_persistence_id`)""",
                    """CREATE TABLE IF NOT EXISTS `badge_event` (`badge_type` TEXT NOT NULL, `patient_user_id` INTEGER NOT NULL, `account_user_id` INTEGER NOT NULL, `indicator` INTEGER NOT NULL, `acknowledged` INTEGER NOT NULL, PRIMARY KEY(`badge_type`, `indicator`, `patient_user_id`, `account_user_id`), FOREIGN KEY(`patient_user_id`, `account_user_id`) REFERENCES `patient`(`user_id`, `account_persistence_id`) ON UPDATE NO ACTION ON DELETE CASCADE )""",
                    "ALTER TABLE account ADD COLUMN login_date INTEGER NOT NULL default 1",
                    "ALTER TABLE previous_scan ADD COLUMN publication_date INTEGER default NULL"
                )
                // Every existing patient row gets 'Original' in mascot from the NOT NULL default.
                db.execSQL(
                    "ALTER TABLE patient ADD COLUMN `mascot` TEXT NOT NULL DEFAULT 'Original'"
                )
                // notify_event defaults to 1, so every existing patient row has it set.
                db.execSQL(
                    "ALTER TABLE patient ADD COLUMN `notify_event` INTEGER NOT NULL DEFAULT 1"
                )
                // now is read only once, so every account receives the same value. The UPDATE has
                // no WHERE clause and replaces the default 1 written above on every row. For
                // example, with now = 1,000,000,000,000 each row stores 999,991,360,000.
                val now = System.currentTimeMillis()
                // Sets every account's login date to 8,640,000 ms (2.4 hours) before now
                db.execSQL("UPDATE account SET login_date = ${now - 8640000L}")
            }
        }
    }

    /**
     * Each field is a separate instance that holds only its id; they share no state, so invoking
     * one never affects another.
     */
    companion object {

        @JvmField val MIGRATION_0 = SchemaMigration(0)
        @JvmField val MIGRATION_1 = SchemaMigration(1)
        @JvmField val MIGRATION_2 = SchemaMigration(2)
        @JvmField val MIGRATION_3 = SchemaMigration(3)
        @JvmField val MIGRATION_4 = SchemaMigration(4)
        @JvmField val MIGRATION_5 = SchemaMigration(5)
        @JvmField val MIGRATION_6 = SchemaMigration(6)
        @JvmField val MIGRATION_7 = SchemaMigration(7)
        @JvmField val MIGRATION_8 = SchemaMigration(8)
        @JvmField val MIGRATION_9 = SchemaMigration(9)
        @JvmField val MIGRATION_10 = SchemaMigration(10)
        @JvmField val MIGRATION_11 = SchemaMigration(11)
        @JvmField val MIGRATION_12 = SchemaMigration(12)
        @JvmField val MIGRATION_13 = SchemaMigration(13)
        @JvmField val MIGRATION_14 = SchemaMigration(14)
        @JvmField val MIGRATION_15 = SchemaMigration(15)
        @JvmField val MIGRATION_16 = SchemaMigration(16)
        @JvmField val MIGRATION_17 = SchemaMigration(17)
        @JvmField val MIGRATION_18 = SchemaMigration(18)
        @JvmField val MIGRATION_19 = SchemaMigration(19)
        @JvmField val MIGRATION_20 = SchemaMigration(20)
        @JvmField val MIGRATION_21 = SchemaMigration(21)
        @JvmField val MIGRATION_22 = SchemaMigration(22)
        @JvmField val MIGRATION_23 = SchemaMigration(23)
        @JvmField val MIGRATION_24 = SchemaMigration(24)
        @JvmField val MIGRATION_25 = SchemaMigration(25)
        @JvmField val MIGRATION_26 = SchemaMigration(26)
        @JvmField val MIGRATION_27 = SchemaMigration(27)
        @JvmField val MIGRATION_28 = SchemaMigration(28)
        /**
         * Id 29 has no case of its own and so runs the else block, as any other id without a case
         * would.
         */
        @JvmField val MIGRATION_29 = SchemaMigration(29)
    }
}
