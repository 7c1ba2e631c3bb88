package app.account;

import app.di2.KodeinAwareImpl;

import app.persistence.dao.SecondaryDaoHolder;

import util.persistent.CoroutineContext;

import concurrency.Dispatchers;

import com.h43.jalrarix.persistence.impl.repository.SettingsLocalRepositoryImpl$special$$inlined$instance$default$1;

/**
 * Holds the settings DAO, taken from the Kodein container once at construction. Every action on
 * this repository uses that one instance.
 */
public final class SettingsLocalRepository implements com.github.salomonbrys.kodein.j_2 {
    public final CoroutineContext context;
    public final com.github.salomonbrys.kodein.i_2 kodein;
    public final SecondaryDaoHolder settingsDao;

    @Override
    public final com.github.salomonbrys.kodein.i_2 x0() {
        return this.kodein;
    }

    public SettingsLocalRepository(KodeinAwareImpl kodeinAwareImpl) {
        this.kodein = kodeinAwareImpl;
        this.context = Dispatchers.b;
        this.settingsDao = (SecondaryDaoHolder) kodeinAwareImpl.instance(new SettingsLocalRepositoryImpl$special$$inlined$instance$default$1(), null);
    }

}
