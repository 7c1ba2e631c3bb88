/*
 * Holds the user-info DAO taken from the Kodein container at construction, which
 * InsertUserInfoAction and LoadUserInfoAction reach through userInfoDao, plus Dispatchers.IO
 * stored as context. getKodein returns the container it was constructed with.
 */
package app.account;

import com.github.salomonbrys.kodein.TypeReference;

import app.di2.KodeinAwareImpl;

import app.persistence.dao.UserInfoDao;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;


public final class UserInfoLocalRepository implements com.github.salomonbrys.kodein.KodeinAware {
    public final CoroutineContext context;
    public final com.github.salomonbrys.kodein.Kodein kodein;
    public final UserInfoDao userInfoDao;

    @Override
    public final com.github.salomonbrys.kodein.Kodein getKodein() {
        return this.kodein;
    }

    public UserInfoLocalRepository(KodeinAwareImpl kodeinAwareImpl) {
        this.kodein = kodeinAwareImpl;
        this.context = Dispatchers.getIO();
        this.userInfoDao = (UserInfoDao) kodeinAwareImpl.Instance(new TypeReference<UserInfoDao>() {}, null);
    }

}
