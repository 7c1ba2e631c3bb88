/*
 * Business-services event without data, used through its INSTANCE constant.
 */
package app.events;

public final class Search extends BusinessServices {
    public static final Search INSTANCE = new Search();
}
