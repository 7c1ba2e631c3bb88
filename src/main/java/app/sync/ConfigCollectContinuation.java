/*
 * Carries the suspended state of AccountManager.withAccount, including the block field.
 * invokeSuspend records the resumed value, sets the top bit of stateIndex and re-enters
 * withAccount with 0, null and this continuation.
 */
package app.sync;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AccountManager.withAccount.
public final class ConfigCollectContinuation extends ContinuationImpl {
    public Function2 block;
    public int stateIndex;
    public final AccountManager stateA;
    public Object payload;

    public ConfigCollectContinuation(AccountManager owner, Continuation anyItem) {
        super(anyItem);
        this.stateA = owner;
    }

    @Override
    public final Object invokeSuspend(Object aValue) {
        this.payload = aValue;
        this.stateIndex |= 0x80000000;
        return this.stateA.withAccount(0, null, this);
    }
}
