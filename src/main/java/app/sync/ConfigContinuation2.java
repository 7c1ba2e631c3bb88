/*
 * Carries the suspended state of AccountManager.selectAccount, which includes two ints and two
 * booleans. invokeSuspend stores the resumed value in payload, sets the top bit of stateB and
 * re-enters selectAccount with 0, false, false and this continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AccountManager.selectAccount.
public final class ConfigContinuation2 extends ContinuationImpl {
    public AccountManager manager;
    public int stateB;
    public int stateC;
    public boolean firstFlag;
    public boolean secondFlag;
    public final AccountManager stateA;
    public Object payload;

    public ConfigContinuation2(AccountManager owner, Continuation completion) {
        super(completion);
        this.stateA = owner;
    }

    @Override
    public final Object invokeSuspend(Object anyObject) {
        this.payload = anyObject;
        this.stateB |= 0x80000000;
        return this.stateA.selectAccount(
                0, false, false, this);
    }
}
