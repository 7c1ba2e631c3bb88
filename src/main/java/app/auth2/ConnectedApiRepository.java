package app.auth2;

import com.h43.jalrarix.net.API;
import com.h43.jalrarix.net.UploadFacade;
import com.h43.jalrarix.net.impl.ConnectedAPIImpl$special$$inlined$instance$default$1;
import com.h43.jalrarix.net.impl.ConnectedAPIImpl$special$$inlined$instance$default$2;
import com.h43.jalrarix.net.impl.ConnectedAPIImpl$special$$inlined$instance$default$3;
import app.di2.KodeinAwareImpl;
import app.domain.user.ConfigProvider;
import app.model.Patient3;
import app.tooth.support.ToothSortingModule;
import app.network2.ApiSource;
import app.sync2.Dispatcher;
import app.sync2.DispatcherFactory;

/**
 * Builds the API client for each patient's environment. It also holds its own dispatcher and the
 * collaborators resolved from kodein.
 */
public final class ConnectedApiRepository
    extends BaseRepository
    implements UploadFacade, ApiSource
{
        public final ApiClientFactory apiFactory;
    public final ConfigProvider settingsProvider;
    public final Dispatcher stateHolder;
    public final ToothSortingModule tokenStore;

    /**
     * Chooses the API from the patient's kind environment. A null patient or kind throws
     * NullPointerException.
     */
    public static final API createApi(final ConnectedApiRepository $this, final Patient3 patient) {
        return $this.apiFactory.getApi(patient.getKind().environment);
    }

        public ConnectedApiRepository(final KodeinAwareImpl k) {
        // The lookups below read the inherited kodein field, so they must follow super(k).
        super(k);
        this.apiFactory = ((ApiClientFactory)this.kodein.instance(new ConnectedAPIImpl$special$$inlined$instance$default$1(),
                                                                  null));
        this.settingsProvider = ((ConfigProvider)this.kodein.instance(new ConnectedAPIImpl$special$$inlined$instance$default$2(),
                                                                      null));
        // Not taken from kodein. Every repository instance gets its own dispatcher.
        this.stateHolder = DispatcherFactory.create();
        this.tokenStore = ((ToothSortingModule)this.kodein.instance(new ConnectedAPIImpl$special$$inlined$instance$default$3(),
                                                                    null));
    }
}
