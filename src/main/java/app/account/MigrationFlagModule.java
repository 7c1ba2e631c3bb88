/*
 * Holds a Kodein container and the RepositoryHolder resolved from it at construction, and exposes
 * the container through KodeinAware.
 */
package app.account;

import com.github.salomonbrys.kodein.TypeReference;

import app.di2.KodeinAwareImpl;
import app.persistence.dao.RepositoryHolder;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;


public final class MigrationFlagModule implements KodeinAware {

    public final Kodein kodein;
    public final RepositoryHolder flagRepository;

    public MigrationFlagModule(KodeinAwareImpl kodein) {
        this.kodein = kodein;
        // Resolved once and eagerly, so a missing binding fails when the module is built, not
        // later.
        this.flagRepository = (RepositoryHolder) kodein.Instance(new TypeReference<RepositoryHolder>() {}, null);
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }
}
