/*
 * Builds a two-element ArrayList whose second slot holds obj2 only on Android API level 33 or
 * later.
 */
package app.collections;

import android.os.Build;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ListFactory {

    public static final ArrayList createList(ListFactory listFactory, Object obj, Object obj2) {
        // getClass() makes a null listFactory throw NullPointerException before the list is built.
        listFactory.getClass();
        // Below API 33 the second slot is null, so the list always has two entries; callers must
        // accept a null second element.
        return CollectionsKt.arrayListOf(new Object[]{obj, Build.VERSION.SDK_INT < 33 ? null : obj2});
    }
}
