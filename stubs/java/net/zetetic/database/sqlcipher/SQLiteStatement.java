// Stand-in for SQLCipher's compiled statement (see SupportOpenHelperFactory): the framework's
// SQLiteStatement does the work.
package net.zetetic.database.sqlcipher;

public class SQLiteStatement implements java.io.Closeable {

    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void execute() {
        statement.execute();
    }

    @Override
    public void close() {
        statement.close();
    }
}
