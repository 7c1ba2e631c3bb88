package app.aperture;

import app.animation.AnimationController;

import com.google.android.filament.gltfio.Animator;

import java.util.List;

/** The looping animation of the close-aperture arrows. */
public final class ActionEffect extends AnimationController {
    public ActionEffect(Animator animator, List animationNames) {
        super(animator, animationNames);
    }
}
