/*
 * Runs the 56 to 57 database migration when invoked with the open database. Every old environment
 * name in account.auth_name_env is rewritten to its new name, and the device settings' current
 * environment is renamed the same way. Then account is rebuilt as account_new: first and last name
 * are joined into full_name, and patients without a role id take their patient row id. The six new
 * auth token columns start null, and the old table is dropped and replaced. The renaming has to
 * come before the copy, so the copied rows already carry the new names.
 */
package callbacks

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.migrations.MigrationHelper
import app.settings2.DeviceSettings

/**
 * The 56 to 57 database migration (kind 29 and above of the merged ActionLambda2, moved here):
 * renames the stored environment names and rebuilds the account table with the new auth columns.
 * captured is the device settings, whose current environment is renamed with the rows.
 */
class DependencyCallback(val caseIndex: Int, val captured: Any?) : (Any?) -> Any? {

    /**
     * Every caseIndex reaches the else branch. o must be the SupportSQLiteDatabase under
     * migration, and the result is always Unit.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            else -> {
                val a = o as SupportSQLiteDatabase
                // Keys are old environment names and values are new ones. For example,
                // "staging-eu2" becomes "dmeu2-staging" and "demo-dtg" becomes "stmn-demo". A
                // linked map keeps this insertion order for the UPDATE loop and the lookup below.
                val map = linkedMapOf(
                    Pair("production-eu1", "dmeu1-production"),
                    Pair("production-eu2", "dmeu2-production"),
                    Pair("production-aspen", "aspen-production"),
                    Pair("production-dtg", "stmn-production"),
                    Pair("staging-eu1", "dmeu1-staging"),
                    Pair("staging-eu2", "dmeu2-staging"),
                    Pair("staging-aspen", "aspen-staging"),
                    Pair("staging-dtg", "stmn-staging"),
                    Pair("demo-eu1", "dmeu1-demo"),
                    Pair("demo-eu2", "dmeu2-demo"),
                    Pair("demo-aspen", "aspen-demo"),
                    Pair("demo-dtg", "stmn-demo"),
                    Pair("preprod-eu1", "dmeu1-preprod"),
                    Pair("preprod-eu2", "dmeu2-preprod"),
                    Pair("preprod-aspen", "aspen-preprod"),
                    Pair("preprod-dtg", "stmn-preprod"),
                    Pair("integration-eu1", "dmeu1-integration"),
                    Pair("integration-eu2", "dmeu2-integration"),
                    Pair("integration-aspen", "aspen-integration"),
                    Pair("integration-dtg", "stmn-integration"),
                    Pair("testing-eu1", "dmeu1-testing"),
                    Pair("testing-eu2", "dmeu2-testing"),
                    Pair("testing-aspen", "aspen-testing"),
                    Pair("testing-dtg", "stmn-testing")
                )
                // Adds the six names that have no region suffix, such as "preprod" to
                // "sd-preprod". They are distinct keys from the suffixed ones, so no entry above
                // is replaced, and the map holds 30 entries.
                map.putAll(
                    mapOf(
                        Pair("production", "sd-production"),
                        Pair("staging", "sd-staging"),
                        Pair("demo", "sd-demo"),
                        Pair("preprod", "sd-preprod"),
                        Pair("integration", "sd-integration"),
                        Pair("testing", "sd-testing")
                    )
                )
                // Issues one UPDATE per entry, with the names written into the SQL as quoted
                // literals. No new name is also an old key, so a row renamed by one statement is
                // not matched again by a later one.
                map.entries.forEach {
                    a.execSQL("UPDATE account SET auth_name_env = '${it.value}' WHERE auth_name_env = '${it.key}'")
                }
                val c = captured as DeviceSettings
                val b = c.getCurrentEnvironment()
                // s1 is null when the stored environment is not an old name, for instance one
                // already renamed. In that case the settings are left as they are.
                val s1 = map.get(b)
                if (s1 != null) {
                    // Stores the new name under "currentEnv" and also publishes it on
                    // currentEnvChannel, so current observers see the rename. apply() writes the
                    // preference asynchronously.
                    val editor = c.networkStateContainer.sharedPreferences.edit()
                    editor.putString("currentEnv", s1)
                    editor.apply()
                    c.currentEnvChannel.value = s1
                }
                // The new table holds full_name in place of the first and last name columns, adds
                // the six auth token columns, and keeps user_id as the primary key.
                a.execSQL(
                    "CREATE TABLE IF NOT EXISTS `account_new` (`user_id` INTEGER NOT NULL, `profile_id` TEXT NOT NULL, `full_name` TEXT NOT NULL, `email` TEXT NOT NULL, `has_scanbox` INTEGER NOT NULL, `avatar` TEXT, `role_id` INTEGER NOT NULL, `gw_id` TEXT, `practice_ids` TEXT NOT NULL, `login_date` INTEGER NOT NULL DEFAULT 1, `auth_profile_id` TEXT NOT NULL, `auth_role` TEXT NOT NULL, `auth_cookie` TEXT, `auth_url` TEXT NOT NULL, `auth_name_env` TEXT NOT NULL, `auth_auth_url` TEXT, `auth_id_token` TEXT, `auth_refresh_token` TEXT, `auth_client_id` TEXT, `auth_scope` TEXT, `auth_token_expiration_date` INTEGER, `monitoring_start` INTEGER, `monitoring_end` INTEGER, `monitoring_resuming_after_pause_date` INTEGER, `monitoring_image_mode_steps` TEXT, `monitoring_hybrid_mode_steps` TEXT, `monitoring_make_md` TEXT, `monitoring_make_mx` TEXT, `monitoring_appliance_md` TEXT, `monitoring_appliance_mx` TEXT, `monitoring_status` TEXT, `monitoring_pause` INTEGER, `monitoring_is_go_live` INTEGER, `monitoring_show_due_date` INTEGER DEFAULT 1, `monitoring_due_date` INTEGER, `monitoring_product_name` TEXT, PRIMARY KEY(`user_id`))"
                )
                // The selected columns line up with the positions read below: 0 to 12 are the kept
                // columns, 13 is auth_name_env, 14 is auth_url, 15 to 20 are NULL placeholders for
                // the new auth columns, and 21 to 35 are the monitoring columns.
                val cursor = a.query(
                    "SELECT \nuser_id, \nprofile_id, \nfirst_name || ' ' || last_name, \nemail, \nhas_scanbox, \navatar, \nrole_id, \ngw_id, \npractice_ids, \nlogin_date, \nauth_profile_id, \nauth_role, \nauth_cookie, \nauth_name_env, \nauth_url, \nNULL,\nNULL, \nNULL, \nNULL, \nNULL, \nNULL, \nmonitoring_start, \nmonitoring_end, \nmonitoring_resuming_after_pause_date, \nmonitoring_image_mode_steps, \nmonitoring_hybrid_mode_steps, \nmonitoring_make_md, \nmonitoring_make_mx, \nmonitoring_appliance_md, \nmonitoring_appliance_mx, \nmonitoring_status, \nmonitoring_pause, \nmonitoring_is_go_live, \nmonitoring_show_due_date, \nmonitoring_due_date, \nmonitoring_product_name \nFROM account"
                )
                while (cursor.moveToNext()) {
                    val i1 = cursor.getInt(0)
                    // role_id is null-checked before reading, because a null role is what sends
                    // patient accounts to the lookup below.
                    var integer = if (cursor.isNull(6)) null else cursor.getInt(6)
                    val string = cursor.getString(11)
                    // patients without a role id take their patient row id
                    if (integer == null && string == "patient") {
                        // Takes the id from the first patient row with this user_id. For example,
                        // a patient account with user_id 7 and no role gets the id of the patient
                        // row whose user_id is 7.
                        val cursor1 = a.query("SELECT id FROM patient WHERE user_id = $i1")
                        cursor1.moveToNext()
                        integer = cursor1.getInt(0)
                        cursor1.close()
                    }
                    // Each value is keyed by column name, so the order of the puts need not follow
                    // the table's column order.
                    val values = ContentValues()
                    MigrationHelper.put(values, "user_id", i1)
                    MigrationHelper.put(values, "profile_id", cursor.getString(1))
                    MigrationHelper.put(values, "full_name", cursor.getString(2))
                    MigrationHelper.put(values, "email", cursor.getString(3))
                    MigrationHelper.put(values, "has_scanbox", cursor.getInt(4))
                    MigrationHelper.put(values, "avatar", if (cursor.isNull(5)) null else cursor.getString(5))
                    MigrationHelper.put(values, "role_id", integer)
                    MigrationHelper.put(values, "gw_id", if (cursor.isNull(7)) null else cursor.getString(7))
                    MigrationHelper.put(values, "practice_ids", cursor.getString(8))
                    MigrationHelper.put(values, "login_date", cursor.getInt(9))
                    MigrationHelper.put(values, "auth_profile_id", cursor.getString(10))
                    MigrationHelper.put(values, "auth_role", string)
                    MigrationHelper.put(
                        values,
                        "auth_cookie",
                        if (cursor.isNull(12)) null else cursor.getString(12)
                    )
                    // This is read after the UPDATE loop, so it is already the new environment
                    // name.
                    MigrationHelper.put(values, "auth_name_env", cursor.getString(13))
                    MigrationHelper.put(values, "auth_url", cursor.getString(14))
                    // The placeholder columns 15 to 20 are never read. The new auth columns are
                    // set to null directly.
                    values.putNull("auth_auth_url")
                    values.putNull("auth_id_token")
                    values.putNull("auth_refresh_token")
                    values.putNull("auth_client_id")
                    values.putNull("auth_scope")
                    values.putNull("auth_token_expiration_date")
                    // Each nullable monitoring column is checked with isNull first, so a stored
                    // null stays null rather than becoming whatever getInt or getString returns
                    // for it.
                    MigrationHelper.put(
                        values,
                        "monitoring_start",
                        if (cursor.isNull(21)) null else cursor.getInt(21)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_end",
                        if (cursor.isNull(22)) null else cursor.getInt(22)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_resuming_after_pause_date",
                        if (cursor.isNull(23)) null else cursor.getInt(23)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_image_mode_steps",
                        if (cursor.isNull(24)) null else cursor.getString(24)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_hybrid_mode_steps",
                        if (cursor.isNull(25)) null else cursor.getString(25)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_make_md",
                        if (cursor.isNull(26)) null else cursor.getString(26)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_make_mx",
                        if (cursor.isNull(27)) null else cursor.getString(27)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_appliance_md",
                        if (cursor.isNull(28)) null else cursor.getString(28)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_appliance_mx",
                        if (cursor.isNull(29)) null else cursor.getString(29)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_status",
                        if (cursor.isNull(30)) null else cursor.getString(30)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_pause",
                        if (cursor.isNull(31)) null else cursor.getInt(31)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_is_go_live",
                        if (cursor.isNull(32)) null else cursor.getInt(32)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_show_due_date",
                        if (cursor.isNull(33)) null else cursor.getInt(33)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_due_date",
                        if (cursor.isNull(34)) null else cursor.getInt(34)
                    )
                    MigrationHelper.put(
                        values,
                        "monitoring_product_name",
                        if (cursor.isNull(35)) null else cursor.getString(35)
                    )
                    // user_id comes from the old table's primary key, so every inserted row has
                    // its own key.
                    a.insert("account_new", SQLiteDatabase.CONFLICT_NONE, values)
                }
                cursor.close()
                // The old table is dropped only after the cursor over it is closed. The rename
                // then gives the rebuilt table the name the rest of the schema uses.
                a.execSQL("DROP TABLE account")
                a.execSQL("ALTER TABLE account_new RENAME TO account")
                // Unit is the function's result once the migration steps have all run.
                return Unit
            }
        }
    }
}
