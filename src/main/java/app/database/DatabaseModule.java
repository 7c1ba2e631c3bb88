package app.database;

import android.content.Context;

import app.auth2.EnvironmentRepository;
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper;
import app.di2.KodeinAwareImpl;
import app.domain.user.ConfigProvider;
import app.lazy.LazyValue;
import app.log.ClinicLogger;
import app.logging.LoggerFactory;
import app.prefs.PreferenceStore;
import app.util2.FalseSupplier;

import com.github.salomonbrys.kodein.i_2;
import com.github.salomonbrys.kodein.j_2;
import com.github.salomonbrys.kodein.r_2;
import com.h43.jalrarix.persistence.impl.db.Database$special$$inlined$instance$default$1;
import com.h43.jalrarix.persistence.impl.db.Database$special$$inlined$instance$default$2;
import com.h43.jalrarix.persistence.impl.db.Database$special$$inlined$instance$default$3;
import com.h43.jalrarix.persistence.impl.db.Database$special$$inlined$instance$default$4;
import com.h43.jalrarix.persistence.impl.db.Database$special$$inlined$with$1;

public final class DatabaseModule implements j_2 {

    public final i_2 kodein;
    public final Context context;
    public final boolean encrypted;
    public final boolean debug;
    public final ClinicLogger logger;
    public final CrashlyticsWrapper databaseFactory;
    public final EnvironmentRepository appSettings;
    public final ConfigProvider networkClient;
    public final LazyValue lazyDatabase;
    public final PreferenceStore preferences;

    /**
     * Every collaborator except the database is resolved from kodein while the module is built.
     * The database is wrapped in lazyDatabase rather than resolved here.
     */
    public DatabaseModule(KodeinAwareImpl kodein, Context context, boolean encrypted, boolean debug) {
        super();
        this.kodein=kodein;
        this.context=context;
        this.encrypted=encrypted;
        this.debug=debug;
        this.logger = LoggerFactory.create(this);
        this.databaseFactory = (CrashlyticsWrapper)kodein.instance(new Database$special$$inlined$instance$default$1(), null);
        this.appSettings = (EnvironmentRepository)kodein.instance(new Database$special$$inlined$instance$default$2(), null);
        this.networkClient= (ConfigProvider)kodein.instance(new Database$special$$inlined$instance$default$3(), null);
        this.lazyDatabase = new LazyValue(new FragmentContainer(this,1));
        // preferences is resolved under the tag "db" rather than directly from kodein like the
        // fields above.
        this.preferences = (PreferenceStore) r_2.a(r_2.c(this, new Database$special$$inlined$with$1(), "db"), new Database$special$$inlined$instance$default$4(), null);

    }

    @Override
    public final i_2 x0() {
        return this.kodein;
    }

    public final void deleteDatabase() {
        // The flag is set before the file is removed, and the boolean result of deleteDatabase is
        // ignored. The flag therefore reads true even when no database file existed.
        preferences.preference("deleted_db_flag", FalseSupplier.ALT_INSTANCE).set(true);
        context.deleteDatabase("jalrarix.db");
    }

}
