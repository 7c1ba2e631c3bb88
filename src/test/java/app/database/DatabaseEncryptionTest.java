/*
 * A plain jalrarix.db with a table, an index, one row and user version 64 is built at the app's
 * database path, and then DatabaseEncryption.encryptDatabase runs with a key. The file must still
 * exist with its row, index and version, and no encrypted_db temporary copy may stay in the cache
 * directory. A second test checks that a missing file fails before any copy is made.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The conversion of a plain text jalrarix.db that PreferenceStore runs before Room opens it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseEncryptionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void convertsTheFileInPlaceKeepingRowsIndexesAndVersion() throws Exception {
        File file = context.getDatabasePath("jalrarix.db");
        // The database directory is created first so that opening the file can succeed.
        file.getParentFile().mkdirs();
        // try-with-resources closes the plain database before the conversion, so the conversion
        // reads a closed, complete file.
        try (SQLiteDatabase plain = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            plain.execSQL("CREATE TABLE account (id INTEGER PRIMARY KEY, name TEXT)");
            plain.execSQL("CREATE INDEX account_name ON account (name)");
            plain.execSQL("INSERT INTO account (name) VALUES (?)", new Object[] {"Ada"});
            plain.setVersion(64);
        }

        DatabaseEncryption.encryptDatabase(context, "key".getBytes());

        assertTrue(file.exists());
        assertEquals(0, leftovers());
        // The file is opened read only, so the checks cannot change it.
        try (SQLiteDatabase converted = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor rows = converted.rawQuery("SELECT name FROM account", null);
                Cursor index = converted.rawQuery("SELECT name FROM sqlite_master WHERE type = 'index' AND name = 'account_name'", null)) {
            assertEquals(64, converted.getVersion());
            assertTrue(rows.moveToFirst());
            assertEquals("Ada", rows.getString(0));
            assertEquals(1, rows.getCount());
            // A count of 1 shows that the index survived under its own name.
            assertEquals(1, index.getCount());
        }
    }

    @Test
    public void aMissingFileFailsBeforeAnythingIsCreated() {
        // No file exists at the path in this test, so the conversion must throw
        // FileNotFoundException, and zero leftovers shows the failure comes before any copy is
        // made.
        assertThrows(FileNotFoundException.class, () -> DatabaseEncryption.encryptDatabase(context, "key".getBytes()));
        assertEquals(0, leftovers());
    }

    /** Temporary copies that the conversion left in the cache directory. */
    private int leftovers() {
        // File.list gives null when the cache directory cannot be listed, and that case counts as
        // no copies left.
        String[] names = context.getCacheDir().list((dir, name) -> name.startsWith("encrypted_db"));
        return names == null ? 0 : names.length;
    }
}
