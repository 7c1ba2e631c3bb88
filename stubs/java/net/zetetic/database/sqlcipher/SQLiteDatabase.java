// Stand-in for SQLCipher's database (see SupportOpenHelperFactory): the framework's SQLite opens
// the file and the key encrypts nothing. An ATTACH's KEY clause is dropped, and
// sqlcipher_export('main', 'schema') copies the attached database's tables, rows, indexes,
// views and triggers into main, as SQLCipher's function does.
package net.zetetic.database.sqlcipher;

import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase implements java.io.Closeable {

    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    private static final Pattern EXPORT = Pattern.compile("(?i)SELECT\\s+sqlcipher_export\\('main',\\s*'(\\w+)'\\)");

    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public static SQLiteDatabase openDatabase(String path, byte[] password,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags,
            DatabaseErrorHandler errorHandler, Object hook) {
        // OPEN_READWRITE is 0, so a read-write open adds CREATE_IF_NECESSARY and a missing file is
        // created. SQLCipher's openDatabase uses only the flags given, so without that flag it
        // fails on a missing file.
        int create = (flags & OPEN_READONLY) == 0 ? android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY : 0;
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags | create, errorHandler));
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void setVersion(int version) {
        database.setVersion(version);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(database.compileStatement(sql.replaceFirst("(?i)\\s+KEY\\s+'[^']*'\\s*$", "")));
    }

    public void rawExecSQL(String sql) {
        // Only the two-argument form that copies into 'main' is handled. The other
        // sqlcipher_export forms that SQLCipher takes go to execSQL here, and the framework's
        // SQLite has no function of that name.
        Matcher export = EXPORT.matcher(sql.trim());
        if (export.matches()) {
            export(export.group(1));
        } else {
            database.execSQL(sql);
        }
    }

    /** Tables first, each with its rows; then indexes, views and triggers. Tables main has already (android_metadata) stay as they are. */
    private void export(String schema) {
        List<String[]> entries = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT type, name, sql FROM " + schema
                + ".sqlite_master WHERE sql IS NOT NULL AND name NOT LIKE 'sqlite_%' ORDER BY type <> 'table'", null)) {
            while (cursor.moveToNext()) {
                entries.add(new String[] {cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        }
        for (String[] entry : entries) {
            if (entry[0].equals("table")) {
                try (Cursor exists = database.rawQuery("SELECT 1 FROM main.sqlite_master WHERE type = 'table' AND name = ?", new String[] {entry[1]})) {
                    if (exists.moveToFirst()) {
                        continue;
                    }
                }
                database.execSQL(entry[2]);
                String table = "\"" + entry[1].replace("\"", "\"\"") + "\"";
                database.execSQL("INSERT INTO main." + table + " SELECT * FROM " + schema + "." + table);
            } else {
                database.execSQL(entry[2]);
            }
        }
    }

    @Override
    public void close() {
        database.close();
    }
}
