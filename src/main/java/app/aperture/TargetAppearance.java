package app.aperture;

import app.animation.AnimationController;
import app.scene.ItemScanRowBinding;

import java.util.List;

/** The appear animation of the target instances, played once; the callbacks run when it ends. */
public final class TargetAppearance extends AnimationController {
    public TargetAppearance(List animators, List animationNames, float startKeyFrame, Float endKeyFrame, boolean loop, ItemScanRowBinding callbacks) {
        super(animators, animationNames, startKeyFrame, endKeyFrame, loop, callbacks);
    }
}
