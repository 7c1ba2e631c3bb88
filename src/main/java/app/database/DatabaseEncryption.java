/*
 * Converts the plain text jalrarix.db into an encrypted SQLCipher database at the same path. It
 * reads the schema version from the plain file, exports all of its content into a new encrypted
 * file in the cache directory, and writes the version into that file explicitly. Only then does it
 * delete the original and rename the new file onto the original's path.
 */
package app.database;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public abstract class DatabaseEncryption {

    /**
     * Replaces the plain text jalrarix.db with a copy encrypted under passphrase, keeping
     * the same path. Throws FileNotFoundException before loading the native library when the file
     * is missing.
     */
    public static void encryptDatabase(Context context,byte[] passphrase) throws IOException {
        File originalFile = context.getDatabasePath("jalrarix.db");
        if (!originalFile.exists()) {
            throw new FileNotFoundException(originalFile.getAbsolutePath() + " not found");
        }
        System.loadLibrary("sqlcipher");

        // Read the schema version of the plain text database
        SQLiteDatabase database = null;
        int version;
        try {
            // Opened read-only, so reading the version cannot change the plain file before it is
            // exported.
            database = SQLiteDatabase.openDatabase(originalFile.getAbsolutePath(), new byte[0], null, SQLiteDatabase.OPEN_READONLY, null, null);
            version = database.getVersion();
        } finally {
            if (database != null) {
                database.close();
            }
        }

        File newFile = File.createTempFile("encrypted_db", "tmp", context.getCacheDir());
        // Opening the temporary file with the passphrase makes it the encrypted main database that
        // the export below writes into.
        SQLiteDatabase encryptedDB = SQLiteDatabase.openDatabase(newFile.getAbsolutePath(), passphrase, null, SQLiteDatabase.OPEN_READWRITE, null, null);

        // The original path is bound as a parameter rather than joined into the SQL. It is
        // attached under the schema name plaintext, so one connection can see both files.
        SQLiteStatement statement = encryptedDB.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''");
        statement.bindString(1, originalFile.getAbsolutePath());
        try {
            statement.execute();
        } finally {
            statement.close();
        }

        // sqlcipher_export copies the tables, indexes and rows of the attached plaintext schema
        // into the encrypted main schema.
        encryptedDB.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')");
        encryptedDB.rawExecSQL("DETACH DATABASE plaintext");
        // Carries over the version read at the start, so later version checks and migrations see
        // the same schema version as before.
        encryptedDB.setVersion(version);
        encryptedDB.close();

        // If the delete fails, the plain file stays where it was and the encrypted copy is left in
        // the cache directory.
        if (!originalFile.delete()) {
            String errorMsg = "Error while deleting the plain text database file: " + originalFile;
            throw new IllegalStateException(errorMsg.toString());
        }

        if (!newFile.renameTo(originalFile)) {
            String errorMsg = "Error while renaming the encrypted database file from '" + newFile + "' to '" + originalFile + "'";
            throw new IllegalStateException(errorMsg.toString());
        }
    }
}
