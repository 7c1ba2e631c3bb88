/*
 * One animation of one Filament animator: its index within that animator, its duration in seconds,
 * and the animator that applies it.
 */
package app.animation;

import com.google.android.filament.gltfio.Animator;

public final class KeyFrameTrack {
    public final float duration;
    public final int index;
    public final Animator target;

    public KeyFrameTrack(int i, float f, Animator animator) {
        this.index = i;
        this.duration = f;
        this.target = animator;
    }
}
