/*
 * Carries ProfileUpdater.updateProfile across a suspension, keeping an Auth in L$0; resuming
 * stores the delivered value and calls updateProfile again with two nulls and this object.
 */
package app.sync;

import app.model.Auth;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveSuspendState extends ContinuationImpl {
    public Auth L$0;
    public Object result;
    public int label;
    public final ProfileUpdater this$0;

    public ObserveSuspendState(ProfileUpdater profileUpdater, Continuation continuation) {
        super(continuation);
        this.this$0 = profileUpdater;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateProfile(null, null, this);
    }
}
