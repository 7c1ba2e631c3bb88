/*
 * At class load, checks whether java.sql.Date can be loaded, records the answer in
 * SQL_TYPES_SUPPORTED, and fills the five static factory fields only when it can. When the check
 * fails, every factory field is null, so callers must test SQL_TYPES_SUPPORTED before using any of
 * them.
 */
package db.sql.adapters;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Defines SQL Types adapter factories in case that SQL Type classes are supported by the current platform
 */
public abstract class SqlTypesSupport {

    public static final boolean SQL_TYPES_SUPPORTED;

    /**
     * These fields are not final, unlike the flag, and both branches of the static block assign
     * them.
     */
    public static SqlTypeAdapterFactory DATE_ADAPTER_FACTORY;
    public static SqlTypeAdapterFactory TIMESTAMP_ADAPTER_FACTORY;

    public static SqlDateFactory SQL_DATE_FACTORY;
    public static SqlTimeFactory SQL_TIME_FACTORY;
    public static SqlTimestampFactory SQL_TIMESTAMP_FACTORY;

    static {
        boolean sqlTypesSupported = false;
        try {
            // Loading by name turns a missing class into a ClassNotFoundException here, which
            // leaves the flag false.
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException classNotFoundException) {
            //do nothing
        }

        SQL_TYPES_SUPPORTED = sqlTypesSupported;

        if (SQL_TYPES_SUPPORTED) {
            DATE_ADAPTER_FACTORY = new SqlTypeAdapterFactory(0, Date.class);
            TIMESTAMP_ADAPTER_FACTORY = new SqlTypeAdapterFactory(1, Timestamp.class);

            // These reuse the single factory instance held by each adapter class, so every caller
            // shares the same objects.
            SQL_DATE_FACTORY = SqlDateAdapter.FACTORY;
            SQL_TIME_FACTORY = SqlTimeAdapter.FACTORY;
            SQL_TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            DATE_ADAPTER_FACTORY = null;
            TIMESTAMP_ADAPTER_FACTORY = null;

            SQL_DATE_FACTORY = null;
            SQL_TIME_FACTORY = null;
            SQL_TIMESTAMP_FACTORY = null;
        }
    }
}
