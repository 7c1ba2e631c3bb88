package app.format;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Small string and statement helpers shared by the generated-style code.
 */
public final class StatementBindingHelper {
    private StatementBindingHelper() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Binds NULL to each of the given 1-based indexes.
     */
    public static void bindNulls(SupportSQLiteStatement statement, int... indexes) {
        for (int index : indexes) {
            statement.bindNull(index);
        }
    }
}
