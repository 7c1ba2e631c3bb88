/*
 * Coroutine body that looks up one stored user-info row by account id and version through
 * userInfoDao and maps it to the domain form with UserInfoMapper.fromDto. create copies the
 * captured repository, id and version into a new instance for each run; invoke casts its first
 * argument to CoroutineScope and starts that copy.
 */
package app.account;

import app.db.DBUserInfo;

import app.dispatch6.ResultUtils;

import app.util3.UserInfoMapper;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class LoadUserInfoAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int accountId;
    public final UserInfoLocalRepository repository;
    public final int version;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadUserInfoAction(this.repository, this.accountId, this.version, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadUserInfoAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public LoadUserInfoAction(UserInfoLocalRepository userInfoLocalRepository, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.repository = userInfoLocalRepository;
        this.accountId = i;
        this.version = i2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed on resume is rethrown before the lookup runs.
        ResultUtils.throwOnFailure(obj);
        DBUserInfo userInfo = this.repository.userInfoDao.findByAccountAndId(this.accountId, this.version);
        // When no row is stored, the result is null rather than an exception, so callers must
        // handle absence.
        if (userInfo != null) {
            return UserInfoMapper.fromDto(userInfo);
        }
        return null;
    }
}
