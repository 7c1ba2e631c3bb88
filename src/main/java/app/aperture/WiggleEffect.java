package app.aperture;

import app.animation.AnimationController;

import com.google.android.filament.gltfio.Animator;

import java.util.List;

/** The looping wiggle of the open-aperture arrows. */
public final class WiggleEffect extends AnimationController {
    public WiggleEffect(Animator animator, List animationNames) {
        super(animator, animationNames);
    }
}
