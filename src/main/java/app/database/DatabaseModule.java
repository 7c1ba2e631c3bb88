/*
 * Holds the database-related dependencies resolved from the Kodein container it is given, together
 * with the context and the encrypted and debug flags it was built with. The constructor fetches
 * the crash reporting wrapper, the environment repository and the config provider at once. It
 * defers the secure preferences factory until first access. It also resolves a preference storage
 * through a binding that takes the string argument db. deleteDatabase records a deletion flag in
 * that storage before it removes jalrarix.db.
 */
package app.database;

import android.content.Context;

import app.auth2.EnvironmentRepository;
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper;
import app.account.FalseSupplier;
import app.di2.KodeinAwareImpl;
import app.domain.user.ConfigProvider;
import app.logging.ClinicLogger;
import app.logging.ClinicLoggerFactory;
import app.preferences.PreferenceStorage;
import app.security.SecurePreferencesFactory;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.KodeinAwareKt;
import com.h43.jalrarix.persistence.impl.db.DatabaseConfigProviderTypeRef;
import com.h43.jalrarix.persistence.impl.db.DatabaseCrashlyticsWrapperTypeRef;
import com.h43.jalrarix.persistence.impl.db.DatabaseEnvironmentRepositoryTypeRef;
import com.h43.jalrarix.persistence.impl.db.DatabaseFragmentContainerTypeRef;
import com.h43.jalrarix.persistence.impl.db.DatabaseSecurePreferencesFactoryTypeRef;
import com.h43.jalrarix.persistence.impl.db.DatabaseStringTypeRef;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DatabaseModule implements KodeinAware {

    public final Kodein kodein;
    public final Context context;
    public final boolean encrypted;
    public final boolean debug;
    public final ClinicLogger logger;
    public final CrashlyticsWrapper databaseFactory;
    public final EnvironmentRepository appSettings;
    public final ConfigProvider networkClient;
    public final Lazy<SecurePreferencesFactory> lazyDatabase;
    public final PreferenceStorage preferences;

    public DatabaseModule(KodeinAwareImpl kodein, Context context, boolean encrypted, boolean debug) {
        super();
        this.kodein=kodein;
        this.context=context;
        this.encrypted=encrypted;
        this.debug=debug;
        this.logger = ClinicLoggerFactory.create(this);
        // Each Instance call looks up a binding by the class of its type token. The null tag
        // selects the untagged binding, so each field gets whatever the container binds for that
        // type.
        this.databaseFactory = (CrashlyticsWrapper)kodein.Instance(new DatabaseCrashlyticsWrapperTypeRef(), null);
        this.appSettings = (EnvironmentRepository)kodein.Instance(new DatabaseEnvironmentRepositoryTypeRef(), null);
        this.networkClient= (ConfigProvider)kodein.Instance(new DatabaseConfigProviderTypeRef(), null);
        // The secured preferences are built from their factory on first use only.
        this.lazyDatabase = LazyKt.lazy(() -> kodein.Instance(new DatabaseSecurePreferencesFactoryTypeRef(), null));
        // With(this, ...) builds a lookup on this module's container that passes "db" as a String
        // argument, so the storage returned is the one bound for that argument. This works only
        // because getKodein already returns the field set above.
        this.preferences = (PreferenceStorage) KodeinAwareKt.Instance(KodeinAwareKt.With(this, new DatabaseStringTypeRef(), "db"), new DatabaseFragmentContainerTypeRef(), null);

    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }

    public final void deleteDatabase() {
        // The flag is written first, so it is recorded even when no database file exists.
        // Context.deleteDatabase then returns false, and its result is ignored here.
        preferences.preference("deleted_db_flag", FalseSupplier.Companion.getFALSE_SUPPLIER_0()).set(true);
        context.deleteDatabase("jalrarix.db");
    }

}
