/*
 * Builds an in-memory SQLite database with hand-made account and patient tables, runs single
 * migration steps on it and checks the rows and tables they leave behind. open runs before each
 * test and close after it, so every test starts from the same two empty tables. Each test first
 * creates any further table or column its step needs and inserts the rows it checks. The two
 * private helpers read the first column of the first result row.
 */
package app.database.migrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MigrationsTest {

    /**
     * Helper and database live for one test only; open sets both and close releases them.
     */
    private SupportSQLiteOpenHelper helper;
    private SupportSQLiteDatabase db;

    @Before
    public void open() {
        // A null name asks the helper for an in-memory database, so nothing is left on disk
        // between tests.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    // Left empty so the helper adds no schema of its own; the tables come only
                    // from the statements below.
                    @Override
                    public void onCreate(SupportSQLiteDatabase database) {
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase database, int oldVersion, int newVersion) {
                    }
                })
                .build();
        helper = new FrameworkSQLiteOpenHelperFactory().create(configuration);
        // Getting the writable database is what opens it, so the CREATE statements must come after
        // this call.
        db = helper.getWritableDatabase();
        // Only the columns the tested steps read or write are declared; a step that touches
        // another column needs it added in its test, as the payments test does.
        db.execSQL("CREATE TABLE account (user_id INTEGER PRIMARY KEY, auth_role TEXT)");
        db.execSQL("CREATE TABLE patient (persistence_id INTEGER PRIMARY KEY, account_persistence_id INTEGER, config_scanbox INTEGER, config_cheek_retractor INTEGER, config_mirror INTEGER, config_equipment TEXT, config_assistance TEXT)");
    }

    @After
    public void close() {
        // Closing drops the in-memory database, so rows from one test never reach the next.
        helper.close();
    }

    /**
     * Fails the test when the query returns no row, then returns the first column as a string,
     * which for an INTEGER column is its digits, for example "1".
     */
    private String text(String sql) {
        try (Cursor cursor = db.query(sql)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    /**
     * Meant for COUNT(*) queries, which always return exactly one row, so the result of
     * moveToFirst is not checked.
     */
    private int count(String sql) {
        try (Cursor cursor = db.query(sql)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void migration17To18GivesEveryPreviousScanAnEmptyComment() {
        // The table has no comment column before the step runs; the assertion below reads one that
        // the step created.
        db.execSQL("CREATE TABLE previous_scan (id INTEGER PRIMARY KEY)");
        db.execSQL("INSERT INTO previous_scan (id) VALUES (7)");
        Migration17To18.migration.migrate(db);
        assertEquals(17, Migration17To18.migration.startVersion);
        assertEquals(18, Migration17To18.migration.endVersion);
        // The existing row must hold an empty string, not NULL.
        assertEquals("", text("SELECT comment FROM previous_scan WHERE id = 7"));
    }

    @Test
    public void patientConfigPrefersScanboxAndMapsMirrorToAssistance() {
        // Row 1 sets all three flags, so Scanbox must win over the cheek retractor; row 2 has only
        // the retractor; row 3 uses the value 2, which must count as not set, giving None.
        db.execSQL("INSERT INTO patient (persistence_id, config_scanbox, config_cheek_retractor, config_mirror) VALUES (1, 1, 1, 1)");
        db.execSQL("INSERT INTO patient (persistence_id, config_scanbox, config_cheek_retractor, config_mirror) VALUES (2, 0, 1, 0)");
        db.execSQL("INSERT INTO patient (persistence_id, config_scanbox, config_cheek_retractor, config_mirror) VALUES (3, 2, 0, 2)");
        // The same table is passed as both source and target, so the step rewrites rows in place.
        Migration34To35.migratePatientConfig(db, "patient", "patient");
        assertEquals("Scanbox", text("SELECT config_equipment FROM patient WHERE persistence_id = 1"));
        assertEquals("Mirror", text("SELECT config_assistance FROM patient WHERE persistence_id = 1"));
        assertEquals("CheekRetractor", text("SELECT config_equipment FROM patient WHERE persistence_id = 2"));
        assertEquals("None", text("SELECT config_assistance FROM patient WHERE persistence_id = 2"));
        assertEquals("None", text("SELECT config_equipment FROM patient WHERE persistence_id = 3"));
    }

    @Test
    public void migrationFlagsAreAddedUnshownForEveryAccount() {
        // Columns are NOT NULL, so the step must supply every value for each row it inserts.
        db.execSQL("CREATE TABLE migration_flag (account_id INTEGER NOT NULL, flag_name TEXT NOT NULL, shown INTEGER NOT NULL, version TEXT NOT NULL)");
        db.execSQL("INSERT INTO account (user_id) VALUES (1)");
        db.execSQL("INSERT INTO account (user_id) VALUES (2)");
        // With two accounts present, the query below expects exactly two unshown Journal flags
        // tagged with the given version, one per account.
        MigrationHelper.insertMigrationFlags(db, 2, "5.17.0");
        assertEquals(2, count("SELECT COUNT(*) FROM migration_flag WHERE flag_name = 'Journal' AND shown = 0 AND version = '5.17.0'"));
    }

    @Test
    public void step26RemovesDoctorAccountsWithTheirPatients() {
        db.execSQL("CREATE TABLE dashboard (account_persistence_id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE previous_scan_v2 (id INTEGER PRIMARY KEY)");
        db.execSQL("INSERT INTO account (user_id, auth_role) VALUES (1, 'doctor')");
        db.execSQL("INSERT INTO account (user_id, auth_role) VALUES (2, 'patient')");
        db.execSQL("INSERT INTO patient (persistence_id, account_persistence_id) VALUES (10, 1)");
        db.execSQL("INSERT INTO patient (persistence_id, account_persistence_id) VALUES (20, 2)");
        // Afterwards the doctor account and its patient are gone, the other account's patient
        // stays, and a doctor_app_settings table exists.
        SchemaMigration.MIGRATION_26.invoke(db);
        assertEquals(0, count("SELECT COUNT(*) FROM account WHERE user_id = 1"));
        assertEquals(0, count("SELECT COUNT(*) FROM patient WHERE account_persistence_id = 1"));
        assertEquals(1, count("SELECT COUNT(*) FROM patient WHERE account_persistence_id = 2"));
        assertEquals(1, count("SELECT COUNT(*) FROM sqlite_master WHERE name = 'doctor_app_settings'"));
    }

    @Test
    public void paymentsFlagIsCopiedFromAppointmentsFlag() {
        // The base patient table lacks this column, so the step's source column is added here.
        db.execSQL("ALTER TABLE patient ADD COLUMN practice_enable_appointments INTEGER");
        db.execSQL("INSERT INTO patient (persistence_id, practice_enable_appointments) VALUES (1, 1)");
        db.execSQL("INSERT INTO patient (persistence_id) VALUES (2)");
        // Row 1 has 1 to copy; row 2 left the appointments flag NULL, and the payments flag must
        // stay NULL rather than become 0.
        Migration63To64.migration.migrate(db);
        assertEquals("1", text("SELECT practice_enable_payments FROM patient WHERE persistence_id = 1"));
        try (Cursor cursor = db.query("SELECT practice_enable_payments FROM patient WHERE persistence_id = 2")) {
            cursor.moveToFirst();
            assertTrue(cursor.isNull(0));
        }
        // The step must not leave a transaction open on the database it was given.
        assertFalse(db.inTransaction());
    }
}
