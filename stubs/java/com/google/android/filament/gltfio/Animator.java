// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament.gltfio;

/** An asset here holds no animation. */
public class Animator {
    Animator() {
    }

    public int getAnimationCount() {
        return 0;
    }

    public String getAnimationName(int animationIndex) {
        throw new IndexOutOfBoundsException("No animation #" + animationIndex);
    }

    public float getAnimationDuration(int animationIndex) {
        throw new IndexOutOfBoundsException("No animation #" + animationIndex);
    }

    public void applyAnimation(int animationIndex, float time) {
    }
}
