/*
 * Carries the working values of playClip across its suspensions: the source fragment, the key, and
 * the latest resumed result.
 */
package app.camera2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of CameraFragment.playClip.
public final class LoadContinuation extends ContinuationImpl {
    public CameraFragment source;
    public String key;
    public Object value;
    public int flags;
    public final CameraFragment owner;


    public LoadContinuation(CameraFragment cameraFragment, Continuation continuation) {
        super(continuation);
        this.owner = cameraFragment;
    }

    /**
     * Saves the result, sets the top bit of flags, and re-enters playClip with a null first
     * argument and this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.playClip(null, this);
    }
}
