/*
 * Coroutine body that converts a ListItem with UserInfoMapper.toDto and saves it through the
 * repository's userInfoDao, completing with Unit. invoke uses create to build a fresh copy bound
 * to the caller's continuation and runs it at once, so one instance can be launched repeatedly.
 */
package app.account;

import app.dispatch6.ResultUtils;

import app.scan4.ListItem;

import app.util3.UserInfoMapper;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class InsertUserInfoAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserInfoLocalRepository repository;
    public final ListItem userInfo;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InsertUserInfoAction(this.repository, this.userInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertUserInfoAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public InsertUserInfoAction(UserInfoLocalRepository userInfoLocalRepository, ListItem listItem, Continuation continuation) {
        super(2, continuation);
        this.repository = userInfoLocalRepository;
        this.userInfo = listItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows here if the coroutine was resumed with a failure, so the save is skipped.
        ResultUtils.throwOnFailure(obj);
        this.repository.userInfoDao.save(UserInfoMapper.toDto(this.userInfo));
        return Unit.INSTANCE;
    }
}
