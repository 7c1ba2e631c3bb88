// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament.android;

import android.graphics.Bitmap;

import com.google.android.filament.Engine;
import com.google.android.filament.Texture;

public final class TextureHelper {
    private TextureHelper() {
    }

    public static void setBitmap(Engine engine, Texture texture, int level, Bitmap bitmap) {
    }
}
