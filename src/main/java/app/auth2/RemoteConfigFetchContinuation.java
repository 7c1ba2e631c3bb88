/*
 * Holds the resume state of RemoteConfigReader.readRemoteValue, keeping the reader, the key and a
 * Function1 across a suspension along with the label and resumed value.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigFetchContinuation
    extends ContinuationImpl
{
        public Object result;
    public int label;
    public Object suspendResult;
    public RemoteConfigReader config;
    public String key;
    public Function1 lock;
    public final RemoteConfigReader remoteConfig;

    @Override
    public final Object invokeSuspend(final Object $result) {
        // Unlike the other continuations here, the resumed value is stored in suspendResult, and
        // result is left unchanged.
        this.suspendResult = $result;
        // The sign bit marks a resumption before readRemoteValue runs again with this object as
        // its continuation.
        this.label |= java.lang.Integer.MIN_VALUE;
        return this.remoteConfig.readRemoteValue(null,
                                                 null,
                                                 null,
                                                 this);
    }

        public RemoteConfigFetchContinuation(final RemoteConfigReader param1, final Continuation $completion) {
        super($completion);
        this.remoteConfig = param1;
    }
}
