/*
 * Holds what SaveSettingsAction needs: the settings DAO pulled from the Kodein container once at
 * construction, and Dispatchers.IO stored as context. getKodein returns the same container the
 * repository was built with.
 */
package app.account;

import com.github.salomonbrys.kodein.TypeReference;

import app.di2.KodeinAwareImpl;

import app.persistence.dao.SecondaryDaoHolder;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;


public final class SettingsLocalRepository implements com.github.salomonbrys.kodein.KodeinAware {
    public final CoroutineContext context;
    public final com.github.salomonbrys.kodein.Kodein kodein;
    public final SecondaryDaoHolder settingsDao;

    @Override
    public final com.github.salomonbrys.kodein.Kodein getKodein() {
        return this.kodein;
    }

    public SettingsLocalRepository(KodeinAwareImpl kodeinAwareImpl) {
        this.kodein = kodeinAwareImpl;
        this.context = Dispatchers.getIO();
        // The DAO is resolved once here, so every later save uses the same instance.
        this.settingsDao = (SecondaryDaoHolder) kodeinAwareImpl.Instance(new TypeReference<SecondaryDaoHolder>() {}, null);
    }

}
