/*
 * Plays named glTF animations from one or more Filament animators between a start and an end key
 * frame, as a Playable driven by repeated seekTo calls with a clock time. The constructor builds
 * one KeyFrameTrack for each matching animation in each animator, then checks the key frame range
 * against their durations. seekTo moves the current key frame by the time since the previous call,
 * wraps it when looping or clamps it otherwise, and applies it to every track. Once a non-looping
 * run ends, it resets each instance's "Target torus" transform and runs the finish callback.
 */
package app.animation;

import app.aperture.DentalApertureView;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import app.scene.ItemScanRowBinding;
import animation.FieldHelper;
import support.FilamentHelpers;

import com.google.android.filament.TransformManager;
import com.google.android.filament.gltfio.Animator;
import com.google.android.filament.gltfio.FilamentInstance;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;

public abstract class AnimationController implements Playable {
    public final List animators;
    public final List animationNames;
    public final float startKeyFrame;
    /**
     * The constructor always sets this to false.
     */
    public final boolean reverse;
    public final boolean loop;
    /**
     * Optional holder of the view, the model instances and the finish callback that are used when
     * playback ends.
     */
    public final ItemScanRowBinding callbacks;
    public final List tracks;
    public final float endKeyFrame;
    /**
     * Key frame time in seconds, within the start to end range after each seekTo.
     */
    public float currentKeyFrame;
    /**
     * End minus start, used as the modulus when wrapping a loop.
     */
    public final float loopLength;
    /**
     * Null until the first seekTo, which therefore moves nothing and only applies the start frame.
     */
    public Float lastTime;
    public boolean isFinished;

    public AnimationController(List animators, List animationNames, float startKeyFrame, Float endKeyFrame, boolean loop, ItemScanRowBinding callbacks) {
        this.animators = animators;
        this.animationNames = animationNames;
        this.startKeyFrame = startKeyFrame;
        this.reverse = false;
        this.loop = loop;
        this.callbacks = callbacks;
        // Each animator is searched, and every animation whose name is in the list becomes a
        // track.
        List trackBuilder = CollectionsKt.createListBuilder();
        for (Object obj : animators) {
            Animator animator = (Animator) obj;
            for (int i = 0; i < animator.getAnimationCount(); i++) {
                if (animationNames.contains(animator.getAnimationName(i))) {
                    trackBuilder.add(new KeyFrameTrack(i, animator.getAnimationDuration(i), animator));
                }
            }
        }
        List builtTracks = CollectionsKt.build(trackBuilder);
        // Fails when no animator has any of the names.
        if (!(!builtTracks.isEmpty())) {
            throw new IllegalArgumentException(("No animation found with the names: " + animationNames).toString());
        }
        // Expects each name once in each animator. Example: 2 names across 3 animators must give 6
        // tracks, so a name missing from one animator throws.
        if (animationNames.size() * this.animators.size() != builtTracks.size()) {
            throw new IllegalArgumentException(("Some animation or animator from the provided animationNames (" + animationNames + ") were not found.").toString());
        }
        this.tracks = builtTracks;
        float end;
        if (endKeyFrame != null) {
            end = endKeyFrame.floatValue();
        } else {
            // Without an explicit end, stop at the shortest matching animation
            Iterator iterator = this.tracks.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            end = ((KeyFrameTrack) iterator.next()).duration;
            while (iterator.hasNext()) {
                end = Math.min(end, ((KeyFrameTrack) iterator.next()).duration);
            }
        }
        this.endKeyFrame = end;
        // Playback starts at the start frame, or at the end frame when reversing.
        this.currentKeyFrame = this.reverse ? this.endKeyFrame : startKeyFrame;
        float length = this.endKeyFrame - startKeyFrame;
        this.loopLength = length;
        // Zero is accepted here, and only negative starts throw.
        if (!(startKeyFrame >= 0.0f)) {
            throw new IllegalArgumentException(("startKeyFrame (" + startKeyFrame + ") must be positive."));
        }
        if (!(startKeyFrame < this.endKeyFrame)) {
            throw new IllegalArgumentException(("startKeyFrame (" + startKeyFrame + ") must be lower than endKeyFrame (" + endKeyFrame + "). For playing an animation backward, use the 'reverse' parameter.").toString());
        }
        // An explicit end frame must fit inside every track's duration. The default end frame, the
        // shortest duration, always does.
        for (Object obj : this.tracks) {
            KeyFrameTrack keyFrameTrack = (KeyFrameTrack) obj;
            float duration = keyFrameTrack.duration;
            if (!(this.endKeyFrame <= duration)) {
                throw new IllegalArgumentException(("endKeyFrame (" + this.endKeyFrame + ") is bigger than the duration stored in the model animation #" + keyFrameTrack.index + " (" + duration + "s)").toString());
            }
        }
    }

    /**
     * Convenience form: one animator, start at 0, end at the shortest matching animation, looping,
     * and no finish callback.
     */
    public AnimationController(Animator animator, List list) {
        this(Collections.singletonList(animator), list, 0.0f, null, true, null);
    }

    @Override // app.animation.Playable
    public final boolean isAtEnd() {
        return this.isFinished;
    }

    @Override // app.animation.Playable
    public final void seekTo(float time) {
        // The first call has no previous time, so elapsed stays 0.
        float elapsed = 0.0f;
        Float previousTime = this.lastTime;
        if (previousTime != null) {
            elapsed = time - previousTime.floatValue();
        }
        if (this.reverse) {
            this.currentKeyFrame -= elapsed;
        } else {
            this.currentKeyFrame += elapsed;
        }
        if (this.loop) {
            float length = this.loopLength;
            float start = this.startKeyFrame;
            float end = this.endKeyFrame;
            float current = this.currentKeyFrame;
            // Example with start 0, end 2 and length 2: a current frame of 2.5 wraps to 0.5.
            if (current > end) {
                this.currentKeyFrame = (current % length) + start;
            } else if (current < start) {
                this.currentKeyFrame = end - (current % length);
            }
        } else {
            // Without looping, the frame stops at the range limits instead of wrapping.
            this.currentKeyFrame = RangesKt.coerceIn(this.currentKeyFrame, this.startKeyFrame, this.endKeyFrame);
        }
        for (Object obj : this.tracks) {
            KeyFrameTrack keyFrameTrack = (KeyFrameTrack) obj;
            float keyFrame = this.currentKeyFrame;
            // Each track applies the same key frame time to its own animation index in its own
            // animator.
            keyFrameTrack.target.applyAnimation(keyFrameTrack.index, keyFrame);
        }
        this.lastTime = Float.valueOf(time);
        if (this.loop) {
            // A looping controller never reports itself finished.
            this.isFinished = false;
        } else {
            float keyFrame = this.currentKeyFrame;
            this.isFinished = this.reverse ? keyFrame <= this.startKeyFrame : keyFrame >= this.endKeyFrame;
        }
        ItemScanRowBinding itemScanRowBinding = this.callbacks;
        // A non-looping controller stays finished once clamped at the end, so each later seekTo
        // repeats the reset and calls the finish callback again.
        if (this.isFinished) {
            if (itemScanRowBinding != null) {
                DentalApertureView dentalApertureView = (DentalApertureView) itemScanRowBinding.view;
                if (!this.reverse) {
                    for (Object obj : (List) itemScanRowBinding.instances) {
                        FilamentInstance filamentInstance = (FilamentInstance) obj;
                        // Instances without an entity named "Target torus" are skipped.
                        Integer entity = FilamentHelpers.findEntityByName(filamentInstance, "Target torus");
                        if (entity != null) {
                            int intValue = entity.intValue();
                            TransformManager transformManager = dentalApertureView.engine.getTransformManager();
                            int instance = transformManager.getInstance(intValue);
                            // Instance 0 means the entity has no transform component.
                            if (instance <= 0) {
                                throw new IllegalArgumentException("No transform component for the entity #" + intValue);
                            }
                            // Each mask test below is false, so all four diagonal values stay 1.
                            // The transform set is the identity matrix, which clears the entity's
                            // animated translation, rotation and scale.
                            float scaleW = 1.0f;
                            float scaleX = (0xe & 1) != 0 ? 0.0f : 1.0f;
                            float scaleY = (0xd & 2) != 0 ? 0.0f : 1.0f;
                            float scaleZ = (0xb & 4) != 0 ? 0.0f : 1.0f;
                            if ((7 & 8) != 0) {
                                scaleW = 0.0f;
                            }
                            transformManager.setTransform(instance, new float[]{scaleX, 0.0f, 0.0f, 0.0f, 0.0f, scaleY, 0.0f, 0.0f, 0.0f, 0.0f, scaleZ, 0.0f, 0.0f, 0.0f, 0.0f, scaleW});
                        }
                    }
                }
                Function0 onFinished = (Function0) itemScanRowBinding.onFinished;
                if (onFinished != null) {
                    onFinished.invoke();
                }
            }
        }
    }
}
