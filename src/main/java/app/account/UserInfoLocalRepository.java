package app.account;

import app.di2.KodeinAwareImpl;

import app.persistence.dao.UserInfoDao;

import util.persistent.CoroutineContext;

import concurrency.Dispatchers;

import com.h43.jalrarix.persistence.impl.repository.UserInfoLocalRepositoryImpl$special$$inlined$instance$default$1;

/**
 * Holds the user-info DAO, taken from the Kodein container once at construction. All actions on
 * this repository share that instance.
 */
public final class UserInfoLocalRepository implements com.github.salomonbrys.kodein.j_2 {
    public final CoroutineContext context;
    public final com.github.salomonbrys.kodein.i_2 kodein;
    public final UserInfoDao userInfoDao;

    @Override
    public final com.github.salomonbrys.kodein.i_2 x0() {
        return this.kodein;
    }

    public UserInfoLocalRepository(KodeinAwareImpl kodeinAwareImpl) {
        this.kodein = kodeinAwareImpl;
        this.context = Dispatchers.b;
        this.userInfoDao = (UserInfoDao) kodeinAwareImpl.instance(new UserInfoLocalRepositoryImpl$special$$inlined$instance$default$1(), null);
    }

}
