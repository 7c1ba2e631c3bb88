/*
 * Three fixed Billing instances named none, partial and full; the class adds no fields.
 */
package app.di;

public final class DataState extends Billing {
    public static final DataState none = new DataState();
    public static final DataState partial = new DataState();
    public static final DataState full = new DataState();
}
