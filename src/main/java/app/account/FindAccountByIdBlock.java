/*
 * Coroutine block that loads one stored account by user id through the repository's DAO and
 * converts it to an account model.
 */
package app.account;

import app.db.DBAccount;
import app.util3.ViewModelUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FindAccountByIdBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AccountLocalRepository repo;
    public final int accountId;

    public FindAccountByIdBlock(AccountLocalRepository accountLocalRepository, int accountId, Continuation continuation) {
        super(2, continuation);
        this.repo = accountLocalRepository;
        this.accountId = accountId;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the block is resumed with a failed result, before any database call is
        // made.
        ResultKt.throwOnFailure(obj);
        DBAccount findAccountByUserId = this.repo.database.findAccountByUserId(this.accountId);
        // A missing row produces null rather than an exception, so callers of findAccountById have
        // to handle null.
        if (findAccountByUserId != null) {
            return ViewModelUtils.toUserModel(findAccountByUserId);
        }
        return null;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FindAccountByIdBlock(this.repo, this.accountId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FindAccountByIdBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
