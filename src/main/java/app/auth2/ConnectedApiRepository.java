/*
 * Builds API clients for patients and holds the dependencies resolved for that work. createApi
 * asks the injected ApiClientFactory for a client chosen by the environment of the patient's kind.
 * The constructor resolves the factory, a ConfigProvider and a ToothSortingModule through the
 * Kodein container reachable from BaseRepository, and creates a mutex owned by this instance.
 */
package app.auth2;

import com.h43.jalrarix.net.API;
import com.h43.jalrarix.net.UploadFacade;
import com.h43.jalrarix.net.impl.ConnectedAPIImplApiClientFactoryRef;
import com.h43.jalrarix.net.impl.ConnectedAPIImplConfigProviderRef;
import com.h43.jalrarix.net.impl.ConnectedAPIImplToothSortingModuleRef;
import app.di2.KodeinAwareImpl;
import app.domain.user.ConfigProvider;
import app.model.Patient3;
import app.tooth.support.ToothSortingModule;
import app.network2.ApiSource;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class ConnectedApiRepository
    extends BaseRepository
    implements UploadFacade, ApiSource
{
        public final ApiClientFactory apiFactory;
    public final ConfigProvider settingsProvider;
    public final Mutex stateHolder;
    public final ToothSortingModule tokenStore;

    /**
     * patient must be non-null and its kind must supply an environment; the factory decides which
     * client that environment maps to.
     */
    public final API createApi(final Patient3 patient) {
        return this.apiFactory.getApi(patient.getKind().getEnv());
    }

        public ConnectedApiRepository(final KodeinAwareImpl k) {
        super(k);
        // Each lookup uses a dedicated type reference class, with no tag.
        this.apiFactory = ((ApiClientFactory)getKodein().Instance(new ConnectedAPIImplApiClientFactoryRef(),
                                                                  null));
        this.settingsProvider = ((ConfigProvider)getKodein().Instance(new ConnectedAPIImplConfigProviderRef(),
                                                                      null));
        // Mutex(false) creates the lock unlocked; because it is made per instance, it only orders
        // callers that share this repository.
        this.stateHolder = MutexKt.Mutex(false);
        this.tokenStore = ((ToothSortingModule)getKodein().Instance(new ConnectedAPIImplToothSortingModuleRef(),
                                                                    null));
    }
}
