/*
 * Collects a name, a current i_2 entry that starts as "V" with no info, and a list of column
 * entries. setCurrent and addEntry both turn their StyleRule array into a LinkedHashMap by walking
 * an indexed view and putting each element's a and b, then wrap the map in a DbStepCapture.
 * setCurrent replaces current on every call, while addEntry appends to columns and records null
 * info when no qualifiers are given.
 */
package lambda.filter;

import Pf.d_2;
import Pf.u_2;

import io.sentry.android.sqlite.a_2;
import io.sentry.l1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import le.i_2;
import me.C_2;
import me.p_2;
import me.y_2;

public final class TableInfoBuilder {
    public final String name;
    public final ArrayList columns;
   
    public i_2 current;

    public TableInfoBuilder(l1_2 scanContinuation, String name) {
        this.name = name;
        this.columns = new ArrayList();
        this.current = new i_2("V", null);
    }

    public final void setCurrent(String str, StyleRule... qualifiers) {
        u_2 indexed = new u_2(3,new a_2(7,qualifiers));
        // Capacity comes from C_2.f applied to p_2.r(indexed, 10) and never drops below 16, so
        // even zero or one qualifier gets a 16-slot map.
        int capacity = C_2.f(p_2.r(indexed, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = indexed.iterator();
        while (true) {
            // The loop ends when the iterator's Y has no next element; each y_2 element adds its a
            // as key and its b as value, and a repeated key keeps the last value.
            d_2 indexIterator = (d_2) it;
            if (!indexIterator.Y.hasNext()) {
                break;
            }
            y_2 entry = (y_2) indexIterator.next();
            linkedHashMap.put(entry.a, entry.b);
        }
        // Unlike addEntry, an empty qualifier array still produces a DbStepCapture around an empty
        // map.
        this.current = new i_2(str, new DbStepCapture(linkedHashMap));
    }

    public final void addEntry(String str, StyleRule... qualifiers) {
        DbStepCapture info;
        // With zero qualifiers the map is skipped entirely, and the entry is recorded with null
        // info.
        if (qualifiers.length != 0) {
            u_2 indexed = new u_2(3,new a_2(7,qualifiers));
            int capacity = C_2.f(p_2.r(indexed, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            Iterator it = indexed.iterator();
            while (true) {
                d_2 indexIterator = (d_2) it;
                if (!indexIterator.Y.hasNext()) {
                    break;
                }
                y_2 entry = (y_2) indexIterator.next();
                linkedHashMap.put(entry.a, entry.b);
            }
            info = new DbStepCapture(linkedHashMap);
        } else {
            info = null;
        }
        this.columns.add(new i_2(str, info));
    }
}
