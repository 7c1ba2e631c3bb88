/*
 * Groups migration objects by their start key a, keeping for each key a TreeMap keyed by b, so the
 * entries under one start key iterate in ascending b order. The constructor picks the outer map's
 * ordering: argument 1 gives access order and any other value gives insertion order.
 */
package lambda.filter;

import io.sentry.android.core.z;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class MigrationContainer {
    public final LinkedHashMap migrations;

    public MigrationContainer(int i) {
        switch (i) {
            case 1:
                // In access-order mode each get moves its key to the end of iteration, including
                // the lookup done in addMigrations.
                this.migrations = new LinkedHashMap(0, 0.75f, true);
                return;
            case 2:
                this.migrations = new LinkedHashMap();
                return;
            default:
                this.migrations = new LinkedHashMap();
                return;
        }
    }

    public void addMigrations(k4.a_2... migrations) {
        for (k4.a_2 migration : migrations) {
            Object startKey = Integer.valueOf(migration.a);
            LinkedHashMap linkedHashMap = this.migrations;
            Object obj = linkedHashMap.get(startKey);
            if (obj == null) {
                obj = new TreeMap();
                linkedHashMap.put(startKey, obj);
            }
            TreeMap treeMap = (TreeMap) obj;
            int i = migration.b;
            // A repeated (a, b) pair is logged under the ROOM tag, and the later migration
            // replaces the earlier one.
            if (treeMap.containsKey(Integer.valueOf(i))) {
                z.p("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(i)) + " with " + migration);
            }
            treeMap.put(Integer.valueOf(i), migration);
        }
    }
}
