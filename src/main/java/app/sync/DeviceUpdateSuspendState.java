/*
 * Carries AuthTokenStore.fetchAndCacheRecord across a suspension, with an untyped L$0 and an
 * OAuth2 in L$1 kept between steps.
 */
package app.sync;

import app.model.OAuth2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceUpdateSuspendState extends ContinuationImpl {
    public Object L$0;
    public OAuth2 L$1;
    public Object result;
    public int label;
    public final AuthTokenStore this$0;

    public DeviceUpdateSuspendState(AuthTokenStore authTokenStore, Continuation continuation) {
        super(continuation);
        this.this$0 = authTokenStore;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Passes null for the ordinary argument and this object as continuation, so the resumed
        // call takes its earlier inputs from the fields above.
        return this.this$0.fetchAndCacheRecord(null, this);
    }
}
