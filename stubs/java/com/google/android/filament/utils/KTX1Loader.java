// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament.utils;

import com.google.android.filament.Engine;
import com.google.android.filament.IndirectLight;

import java.nio.Buffer;

public final class KTX1Loader {
    public static final KTX1Loader INSTANCE = new KTX1Loader();

    public IndirectLight createIndirectLight(Engine engine, Buffer buffer, Options options) {
        return new IndirectLight();
    }

    public static final class Options {
    }
}
