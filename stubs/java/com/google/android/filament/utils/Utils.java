// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament.utils;

import com.google.android.filament.Filament;

public final class Utils {
    public static final Utils INSTANCE = new Utils();

    public void init() {
        Filament.init();
    }
}
