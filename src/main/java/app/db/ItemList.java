/*
 * Mutable holder pairing an owning DBAccount with a raw list of items; both fields start null.
 */
package app.db;

import java.util.ArrayList;

public final class ItemList {

    public DBAccount owner;
    public ArrayList items;
}
