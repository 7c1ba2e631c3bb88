// Stand-in for SQLCipher's Room open helper factory (net.zetetic:sqlcipher-android). SQLCipher's
// native library is built for Android devices only, so on this machine the database is opened by
// the framework's SQLite (androidx.sqlite's framework helper) and the passphrase encrypts nothing.
package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    public SupportOpenHelperFactory(byte[] password) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
