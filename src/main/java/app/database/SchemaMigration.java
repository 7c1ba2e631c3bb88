/*
 * Performs one schema upgrade, chosen by step, on the database passed to migrate. The start and
 * end versions given to the Migration superclass only tell Room which version range this runs for.
 * Steps that must change existing column constraints or keys rebuild the table: create a copy in
 * the new shape, copy the rows, drop the old table, then rename the copy. Any step outside 0 to
 * 20, negatives included, runs the message rebuild in the default branch.
 */
package app.database;

public final class SchemaMigration extends androidx.room.migration.Migration {

    // Selects which schema change this migration applies
    public final int step;

    /**
     * step is independent of the version pair, so the caller must pair each version range with the
     * step that produces that version's schema.
     */
    public SchemaMigration(int startVersion, int endVersion,int step) {
        super(startVersion, endVersion);
        this.step=step;
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database){

        switch (step){
            case 0:
                // Rebuilds account with user_id as primary key and with monitoring_show_due_date
                // defaulting to 1. SQLite's ALTER TABLE cannot change the constraints or defaults
                // of an existing column, so a copy is made instead.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_account` (`user_id` INTEGER NOT NULL, `profile_id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `full_name` TEXT NOT NULL, `email` TEXT NOT NULL, `has_scanbox` INTEGER NOT NULL, `avatar` TEXT, `allowed_scanbox_pro` INTEGER NOT NULL, `role_id` INTEGER, `gw_id` TEXT, `practice_ids` TEXT NOT NULL, `auth_cookie` TEXT NOT NULL, `auth_profile_id` TEXT NOT NULL, `auth_cookie_name` TEXT NOT NULL, `auth_session_id` TEXT NOT NULL, `auth_role` TEXT NOT NULL, `auth_url` TEXT NOT NULL, `auth_name_env` TEXT NOT NULL, `monitoring_start` INTEGER, `monitoring_end` INTEGER, `monitoring_resuming_after_pause_date` INTEGER, `monitoring_image_mode_steps` TEXT, `monitoring_hybrid_mode_steps` TEXT, `monitoring_make_md` TEXT, `monitoring_make_mx` TEXT, `monitoring_appliance_md` TEXT, `monitoring_appliance_mx` TEXT, `monitoring_status` TEXT, `monitoring_pause` INTEGER, `monitoring_is_go_live` INTEGER, `monitoring_show_due_date` INTEGER DEFAULT 1, `monitoring_due_date` INTEGER, `monitoring_product_name` TEXT, PRIMARY KEY(`user_id`))");
                // Columns are copied by name, so the old account table must have every listed
                // column or the statement fails. Any old column not listed is lost when the table
                // is dropped.
                database.execSQL("INSERT INTO `_new_account` (`user_id`,`profile_id`,`first_name`,`last_name`,`full_name`,`email`,`has_scanbox`,`avatar`,`allowed_scanbox_pro`,`role_id`,`gw_id`,`practice_ids`,`auth_cookie`,`auth_profile_id`,`auth_cookie_name`,`auth_session_id`,`auth_role`,`auth_url`,`auth_name_env`,`monitoring_start`,`monitoring_end`,`monitoring_resuming_after_pause_date`,`monitoring_image_mode_steps`,`monitoring_hybrid_mode_steps`,`monitoring_make_md`,`monitoring_make_mx`,`monitoring_appliance_md`,`monitoring_appliance_mx`,`monitoring_status`,`monitoring_pause`,`monitoring_is_go_live`,`monitoring_show_due_date`,`monitoring_due_date`,`monitoring_product_name`) SELECT `user_id`,`profile_id`,`first_name`,`last_name`,`full_name`,`email`,`has_scanbox`,`avatar`,`allowed_scanbox_pro`,`role_id`,`gw_id`,`practice_ids`,`auth_cookie`,`auth_profile_id`,`auth_cookie_name`,`auth_session_id`,`auth_role`,`auth_url`,`auth_name_env`,`monitoring_start`,`monitoring_end`,`monitoring_resuming_after_pause_date`,`monitoring_image_mode_steps`,`monitoring_hybrid_mode_steps`,`monitoring_make_md`,`monitoring_make_mx`,`monitoring_appliance_md`,`monitoring_appliance_mx`,`monitoring_status`,`monitoring_pause`,`monitoring_is_go_live`,`monitoring_show_due_date`,`monitoring_due_date`,`monitoring_product_name` FROM `account`");
                // The drop must come after the copy and before the rename, because the new table
                // cannot take the name account while the old one still holds it.
                database.execSQL("DROP TABLE `account`");
                database.execSQL("ALTER TABLE `_new_account` RENAME TO `account`");
                break;
            case 1:
                // SQLite accepts a NOT NULL column in ADD COLUMN only with a non-null default.
                // Existing patients read 1.
                database.execSQL("ALTER TABLE `patient` ADD COLUMN `is_candid_practice` INTEGER NOT NULL DEFAULT 1");
                break;
            case 2:
                // Existing patients read NULL until a value is written.
                database.execSQL("ALTER TABLE `patient` ADD COLUMN `aligners_in_order` TEXT DEFAULT NULL");
                break;

            case 3:
                // Adds the same nullable column to three tables, and existing rows in each read
                // NULL.
                database.execSQL("ALTER TABLE `account` ADD COLUMN `monitoring_upfront_product` TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE `patient` ADD COLUMN `monitoring_upfront_product` TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE `previous_scan_v2` ADD COLUMN `monitoring_upfront_product` TEXT DEFAULT NULL");
                break;
            case 4:
                // Existing patients get the text value Auto.
                database.execSQL("ALTER TABLE `patient` ADD COLUMN `teeth_preview_visibility` TEXT NOT NULL DEFAULT 'Auto'");
                break;
            case 5:
                // Four tables gain has_adapter, and existing rows in each read 0.
                database.execSQL("ALTER TABLE `scan` ADD COLUMN `has_adapter` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `previous_scan` ADD COLUMN `has_adapter` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `patient` ADD COLUMN `has_adapter` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `previous_scan_v2` ADD COLUMN `has_adapter` INTEGER NOT NULL DEFAULT 0");
                break;
            case 6:
                // The two MFA flags read 0 for existing accounts, and auth_logout_endpoint stays
                // NULL.
                database.execSQL("ALTER TABLE `account` ADD COLUMN `mfa_enabled` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `account` ADD COLUMN `mfa_eligible` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `account` ADD COLUMN `auth_logout_endpoint` TEXT DEFAULT NULL");
                break;
            case 7:
                // SQLite accepts single-quoted names as identifiers here. The first new column has
                // no default, so existing users read NULL; the second reads 1.
                database.execSQL("ALTER TABLE 'user'  ADD COLUMN 'patient_info_push_notification_hour' INTEGER");
                database.execSQL("ALTER TABLE 'user' ADD COLUMN 'patient_info_local_scan_reminder_enabled' INTEGER default 1");
                break;
            case 8:
                // Rows are keyed by id and account_id together. When foreign key enforcement is
                // on, ON DELETE CASCADE removes them along with their account row.
                database.execSQL("CREATE TABLE regulatory_document ('id' INTEGER NOT NULL, 'account_id' INTEGER NOT NULL, 'title' TEXT NOT NULL, 'url' TEXT NOT NULL, 'signDate' INTEGER NOT NULL, PRIMARY KEY('id', 'account_id'),FOREIGN KEY('account_id') REFERENCES account('user_id') ON DELETE CASCADE)");
                // Every step starts as hybrid. The update below then sets it to photo when the
                // name does not start with h.
                database.execSQL("ALTER TABLE step ADD COLUMN mode TEXT NOT NULL DEFAULT 'hybrid'");
                // With SQLite's LIKE, which ignores ASCII case, a step named hybrid_1 or H2 stays
                // hybrid while front becomes photo. A NULL name makes NOT LIKE yield NULL, so that
                // row stays hybrid.
                database.execSQL("UPDATE step SET mode = 'photo' WHERE name NOT LIKE 'h%'");
                break;
            case 9:
                // All four columns are nullable with no default, so existing rows read NULL.
                database.execSQL("ALTER TABLE patient ADD COLUMN current_aligner_number INTEGER");
                database.execSQL("ALTER TABLE patient ADD COLUMN total_aligner_number INTEGER");
                database.execSQL("ALTER TABLE scan ADD COLUMN current_aligner_number INTEGER");
                database.execSQL("ALTER TABLE patient ADD COLUMN journal_last_update_date INTEGER");
                break;
            case 10:
                // Rebuilds patient so that persistence_id autoincrements and
                // account_persistence_id references account(user_id) with cascading delete. SQLite
                // cannot add a foreign key to an existing table.
                database.execSQL("CREATE TABLE patient_new ('persistence_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'user_id' INTEGER NOT NULL, 'profile_id' TEXT NOT NULL, 'first_name' TEXT NOT NULL, 'last_name' TEXT NOT NULL, 'account_persistence_id' INTEGER NOT NULL, 'avatar' TEXT, 'is_matching_authorized' INTEGER NOT NULL, 'has_rated_app' INTEGER NOT NULL, 'has_loaded_journal_once' INTEGER NOT NULL, 'push_notification_hour' INTEGER, 'journal_last_update_date' INTEGER, 'current_aligner_number' INTEGER, 'total_aligner_number' INTEGER, 'monitoring_start' INTEGER, 'monitoring_end' INTEGER, 'monitoring_image_mode_steps' TEXT, 'monitoring_hybrid_mode_steps' TEXT, 'monitoring_make_md' TEXT, 'monitoring_make_mx' TEXT, 'message_info_last_update' INTEGER, 'message_info_unread' INTEGER, 'matching_last_update_date' INTEGER, 'matching_photos' TEXT, 'before_after_date_before' INTEGER, 'before_after_date_after' INTEGER, 'before_after_tar_url' TEXT, 'doctor_first_name' TEXT, 'doctor_last_name' TEXT, 'doctor_has_allowed_direct_messaging' INTEGER, FOREIGN KEY('account_persistence_id') REFERENCES account('user_id') ON UPDATE NO ACTION ON DELETE CASCADE )");
                // persistence_id values are copied explicitly, so existing ids are kept.
                // AUTOINCREMENT then continues above the largest copied id.
                database.execSQL("INSERT INTO patient_new (persistence_id,user_id,profile_id,first_name,last_name,account_persistence_id,avatar,is_matching_authorized,has_rated_app,has_loaded_journal_once,push_notification_hour,journal_last_update_date,current_aligner_number,total_aligner_number,monitoring_start,monitoring_end,monitoring_image_mode_steps,monitoring_hybrid_mode_steps,monitoring_make_md,monitoring_make_mx,message_info_last_update,message_info_unread,matching_last_update_date,matching_photos,before_after_date_before,before_after_date_after,before_after_tar_url,doctor_first_name,doctor_last_name,doctor_has_allowed_direct_messaging) SELECT persistence_id,user_id,profile_id,first_name,last_name,account_persistence_id,avatar,is_matching_authorized,has_rated_app,has_loaded_journal_once,push_notification_hour,journal_last_update_date,current_aligner_number,total_aligner_number,monitoring_start,monitoring_end,monitoring_image_mode_steps,monitoring_hybrid_mode_steps,monitoring_make_md,monitoring_make_mx,message_info_last_update,message_info_unread,matching_last_update_date,matching_photos,before_after_date_before,before_after_date_after,before_after_tar_url,doctor_first_name,doctor_last_name,doctor_has_allowed_direct_messaging FROM patient");
                database.execSQL("DROP TABLE patient");
                database.execSQL("ALTER TABLE patient_new RENAME TO patient");
                break;
            case 11:
                // Nullable with no default in both tables, so existing rows read NULL.
                database.execSQL("ALTER TABLE patient ADD COLUMN monitoring_is_go_live INTEGER");
                database.execSQL("ALTER TABLE account ADD COLUMN monitoring_is_go_live INTEGER");
                break;
            case 12:
                // has_scanbox reads 0 in both tables. The two video-seen dates stay NULL, and the
                // two dont_show flags read 0.
                database.execSQL("ALTER TABLE patient ADD COLUMN has_scanbox INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE account ADD COLUMN has_scanbox INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE patient ADD COLUMN scanbox_scan_video_seen_date INTEGER");
                database.execSQL("ALTER TABLE patient ADD COLUMN pair_up_video_seen_date INTEGER");
                database.execSQL("ALTER TABLE patient ADD COLUMN dont_show_scanbox_tuto INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE patient ADD COLUMN dont_show_calibration INTEGER NOT NULL DEFAULT 0");
                break;
            case 13:
                database.execSQL("ALTER TABLE 'message'  ADD COLUMN 'action' TEXT");
                // The rebuild is what gives message a foreign key to user(user_id), which ALTER
                // TABLE cannot add.
                database.execSQL("CREATE TABLE message_new (id INTEGER NOT NULL, sent INTEGER NOT NULL, text TEXT, 'action' TEXT, 'is_from_doctor' INTEGER NOT NULL,'to_user_id' INTEGER NOT NULL, FOREIGN KEY(to_user_id) REFERENCES user(user_id), PRIMARY KEY(id))");
                database.execSQL("INSERT INTO message_new (id, sent, text, 'action', is_from_doctor, to_user_id) SELECT id, sent, text, 'action', is_from_doctor, to_user_id FROM message");
                database.execSQL("DROP TABLE message");
                database.execSQL("ALTER TABLE message_new RENAME TO message");
                break;
            case 14:
                // Removes started_scan with all its rows. Without IF EXISTS the statement fails
                // when the table is absent, which stops this migration.
                database.execSQL("DROP TABLE started_scan");
                break;
            case 15:
                // Existing users read 0.
                database.execSQL("ALTER TABLE 'user'  ADD COLUMN 'patient_info_has_rated_app' INTEGER default 0");
                break;
            case 16:
                // Existing previous scans read the text validated.
                database.execSQL("ALTER TABLE 'previous_scan'  ADD COLUMN 'public_status' TEXT default 'validated'");
                break;
            case 17:
                // Existing users read 0.
                database.execSQL("ALTER TABLE 'user'  ADD COLUMN 'patient_info_has_loaded_journal_once' INTEGER default 0");
                break;
            case 18:
                // Three nullable text columns across two tables, so existing rows read NULL.
                database.execSQL("ALTER TABLE 'user'  ADD COLUMN 'patient_info_monitoringimage_mode_steps' TEXT");
                database.execSQL("ALTER TABLE 'user'  ADD COLUMN 'patient_info_monitoringhybrid_mode_steps' TEXT");
                database.execSQL("ALTER TABLE 'previous_scan'  ADD COLUMN 'photoset_photos' TEXT");
                break;
            case 19:
                database.execSQL("ALTER TABLE 'user'  ADD COLUMN 'patient_info_monitoringmake_md' TEXT");
                database.execSQL("ALTER TABLE 'user'  ADD COLUMN 'patient_info_monitoringmake_mx' TEXT");
                // IF NOT EXISTS lets this run on a database that already has db_migration_flag.
                // Rows are keyed by flag_name, so each flag name appears at most once.
                database.execSQL("CREATE TABLE IF NOT EXISTS db_migration_flag ('flag_name' TEXT NOT NULL, shown INTEGER NOT NULL, 'version' TEXT NOT NULL, PRIMARY KEY('flag_name'))");
                break;
            case 20:
                // The doctor name columns read NULL, direct messaging reads 0 for existing users,
                // and message gains a nullable type column.
                database.execSQL("ALTER TABLE 'user'  ADD COLUMN 'patient_info_doctor_first_name' TEXT");
                database.execSQL("ALTER TABLE 'user'  ADD COLUMN 'patient_info_doctor_last_name' TEXT");
                database.execSQL("ALTER TABLE 'user' ADD COLUMN 'patient_info_doctor_has_allowed_direct_messaging' INTEGER default 0");
                database.execSQL("ALTER TABLE 'message'  ADD COLUMN 'type' TEXT");
                break;
            default:
                // Rebuilds message without the action column and adds the aligner_info columns.
                // The three aligner number columns are not filled by the copy below, so they start
                // as NULL.
                database.execSQL("CREATE TABLE message_new (id INTEGER NOT NULL, sent INTEGER NOT NULL, text TEXT, 'is_from_doctor' INTEGER NOT NULL, 'to_user_id' INTEGER NOT NULL,'type' TEXT, 'aligner_info_action' TEXT, 'aligner_info_from_aligner_number' INTEGER, 'aligner_info_current_aligner_number' INTEGER, 'aligner_info_total_aligner_number' INTEGER, FOREIGN KEY(to_user_id) REFERENCES user(user_id), PRIMARY KEY(id))");
                // The square brackets make [action] a column reference, so each row's action value
                // moves into aligner_info_action. The old table must already have both action and
                // type, which cases 13 and 20 add.
                database.execSQL("INSERT INTO message_new (id, sent, text, is_from_doctor, to_user_id, type, aligner_info_action) SELECT id, sent, text, is_from_doctor, to_user_id, type, [action] FROM message");
                // Dropped only after the copy succeeds, and then the rename frees no name
                // conflict, since message no longer exists.
                database.execSQL("DROP TABLE message");
                database.execSQL("ALTER TABLE message_new RENAME TO message");
                break;

        }

    }

}
