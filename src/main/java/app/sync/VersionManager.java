/*
 * Compares the version name stored under the "lastName" preference with a fixed threshold at
 * construction, then either starts a thread with the queued version-check work or records the
 * installed version at once. checkVersionUpdated writes the installed versionName back under that
 * key for the next construction to read. Failures from the package manager or preferences are
 * rethrown unchanged.
 */
package app.sync;

import com.github.salomonbrys.kodein.TypeReference;

import android.content.Context;
import app.di2.KodeinAwareImpl;
import app.domain.user.ConfigProvider;
import app.domain.user.Version;
import app.logging.ClinicLogger;
import app.logging.ClinicLoggerFactory;
import app.multiplex.MultiTaskLambda;
import app.settings2.DefaultValueSupplier;
import app.settings2.DeviceSettings;
import app.storage.Marker;
import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import java.util.ArrayList;

public final class VersionManager implements Marker, KodeinAware {
    public final Context context;
    public final Kodein kodein;
    public final ClinicLogger log;
    public final ConfigProvider preferences;

    public VersionManager(Context context, KodeinAwareImpl kodeinAwareImpl) {
        try {
            this.context = context;
            this.kodein = kodeinAwareImpl;
            this.log = ClinicLoggerFactory.create(this);
            this.preferences = (ConfigProvider) kodeinAwareImpl.Instance(new TypeReference<ConfigProvider>() {}, null);
            // The ConfigProvider is cast to DeviceSettings here, so a container binding of another
            // ConfigProvider type fails with ClassCastException.
            String str = (String) ((DeviceSettings) this.preferences).getVersionContainer().preference("lastName", DefaultValueSupplier.EMPTY_VALUE_6).get();
            String srcObject = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            this.log.getClass();
            // An empty stored value queues nothing; "4.4.0" compares below "4.5.1" and queues a
            // VersionCheckAction, while "4.5.1" itself compares equal and does not.
            ArrayList arrayList2 = new ArrayList();
            // Installs last seen on a version before 4.5.1 need the version-check step.
            if (str.length() > 0 && Version.Companion.parse(str).compareTo(Version.Companion.parse("4.5.1")) < 0) {
                arrayList2.add(new VersionCheckAction(this.log));
            }
            if (!arrayList2.isEmpty()) {
                // Starts at once as a non-daemon thread with no name or class loader set; priority
                // -1 keeps the default. In this branch the constructor does not call
                // checkVersionUpdated itself.
                kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, (kotlin.jvm.functions.Function0) new MultiTaskLambda(arrayList2, 16, this));
            } else {
                checkVersionUpdated();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void checkVersionUpdated() {
        try {
            // The installed versionName read here is stored under the same "lastName" key the
            // constructor checks, so the next start compares against it.
            String str = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
            ((DeviceSettings) this.preferences).getVersionContainer().preference("lastName", DefaultValueSupplier.EMPTY_VALUE_8).set(str);
            this.log.getClass();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is,
        // without wrapping; the RuntimeException return type only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
