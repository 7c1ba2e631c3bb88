/*
 * Holds the SchemaMigration objects for early schema versions, a strict converter from plain
 * objects to ContentValues entries, and a routine that adds a migration_flag row for each account.
 * The three parts share no state; each static method works only on the database or ContentValues
 * it is given.
 */
package app.database.migrations;

import android.content.ContentValues;
import android.database.Cursor;

import app.database.SchemaMigration;
import app.domain.user.Codecs;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class MigrationHelper {
    /**
     * Each field pairs a start and end version with a third integer whose meaning is set by
     * SchemaMigration; the fields are built once when the class loads.
     */
    public static final SchemaMigration migration10To11 = new SchemaMigration(10, 11, 7);
    public static final SchemaMigration migration12To13 = new SchemaMigration(12, 13, 8);
    public static final SchemaMigration migration13To14 = new SchemaMigration(13, 14, 9);
    public static final SchemaMigration migration14To15 = new SchemaMigration(14, 15, 10);
    public static final SchemaMigration migration15To16 = new SchemaMigration(15, 16, 11);
    public static final SchemaMigration migration16To17 = new SchemaMigration(16, 17, 12);
    public static final SchemaMigration migration1To2 = new SchemaMigration(1, 2, 13);
    public static final SchemaMigration migration2To3 = new SchemaMigration(2, 3, 14);
    public static final SchemaMigration migration3To4 = new SchemaMigration(3, 4, 15);
    public static final SchemaMigration migration4To5 = new SchemaMigration(4, 5, 16);
    public static final SchemaMigration migration5To6 = new SchemaMigration(5, 6, 17);
    public static final SchemaMigration migration6To7 = new SchemaMigration(6, 7, 18);
    public static final SchemaMigration migration7To8 = new SchemaMigration(7, 8, 19);
    public static final SchemaMigration migration8To9 = new SchemaMigration(8, 9, 20);
    public static final SchemaMigration migration9To10 = new SchemaMigration(9, 10, 21);

    /**
     * Accepts only null, String and Integer; any other type, such as Long or Boolean, throws
     * IllegalStateException rather than being converted.
     */
    // The 56 to 57 migration (callbacks.DependencyCallback) writes its rows through this name.
    public static final void put(ContentValues contentValues, String key, Object obj) {
        // Exists only as a second name for putValue and adds no behaviour of its own.
        putValue(contentValues, key, obj);
    }

    /**
     * Checks null first so a missing value becomes an SQL NULL; for example, value 5 is stored as
     * Integer 5, while 5L throws with the message "5 is not supported".
     */
    public static final void putValue(ContentValues contentValues, String key, Object obj) {
        if (obj == null) {
            contentValues.putNull(key);
            return;
        }
        if (obj instanceof String) {
            contentValues.put(key, (String) obj);
        } else {
            if (!(obj instanceof Integer)) {
                throw new IllegalStateException((obj + " is not supported").toString());
            }
            contentValues.put(key, (Integer) obj);
        }
    }

    // Adds an unshown migration flag for every existing account.
    public static final void insertMigrationFlags(SupportSQLiteDatabase database, int i, String str) {
        // User ids are collected and the cursor closed before any INSERT runs; with no accounts
        // the loop inserts nothing.
        Cursor cursor = database.query("SELECT user_id FROM account");
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            arrayList.add(Integer.valueOf(cursor.getInt(0)));
        }
        cursor.close();
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            // Each row gets shown set to 0, the flag name produced by Codecs.flagName(i) and str
            // as version, all placed as quoted text, including the account id.
            database.execSQL("INSERT INTO migration_flag (account_id, flag_name, shown, version ) VALUES ( '" + ((Number) iterator.next()).intValue() + "','" + Codecs.flagName(i) + "', 0 , '" + str + "') ");
        }
    }
}
