/*
 * Runs a direct login from the request handed to the constructor. It resolves the environment
 * lookup, token store and account manager from Kodein and sets loading to true. It then calls
 * start, which picks a token or credentials login coroutine by the request's runtime type, or
 * posts DirectLoginExpired when there is no request. setLoading writes the loading flow; the
 * static form takes the view model explicitly.
 */
package app.viewmodel;

import com.github.salomonbrys.kodein.TypeReference;
import android.app.Application;

import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel;

import app.sync.AccountManager;
import app.sync.AuthTokenStore;
import screens.CredentialsLoginRequest;
import screens.DirectLoginRequest;
import viewstate.DirectLoginExpired;
import screens.TokenLoginRequest;
import app.storage.EnvironmentLookup;

public final class DirectLoginViewModel extends BaseViewModel {
    public final DirectLoginRequest request;
    public final EnvironmentLookup authService;
    public final AuthTokenStore sessionRepository;
    public final AccountManager loginRepository;
    public final kotlinx.coroutines.flow.MutableStateFlow loading;

    public DirectLoginViewModel(Application application, DirectLoginRequest request) {
        super(application);
        this.request = request;
        this.authService = (EnvironmentLookup) getKodein().Instance(new TypeReference<EnvironmentLookup>() {}, null);
        this.sessionRepository = (AuthTokenStore) getKodein().Instance(new TypeReference<AuthTokenStore>() {}, null);
        this.loginRepository = (AccountManager) getKodein().Instance(new TypeReference<AccountManager>() {}, null);
        // loading starts true because start is called at once below.
        this.loading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);
        // Must come after the three dependencies and loading are assigned, because the launched
        // coroutines are given this view model.
        start();
    }

    /**
     * The instance setLoading delegates here. A MutableStateFlow ignores a value equal to its
     * current one, so setting the same state twice emits once.
     */
    public static final void setLoading(DirectLoginViewModel directLoginViewModel, boolean z) {
        kotlinx.coroutines.flow.MutableStateFlow loading = directLoginViewModel.loading;
        Boolean valueOf = Boolean.valueOf(z);
        // getClass throws NullPointerException at once if loading is null, before setValue is
        // reached.
        loading.getClass();
        loading.setValue(valueOf);
    }

    /** The form switchEnvironment and loadEnvironment call. */
    public final void setLoading(boolean z) {
        setLoading(this, z);
    }

    /**
     * A null request posts DirectLoginExpired. Any request type other than token or
     * credentials launches nothing, and loading stays true.
     */
    public final void start() {
        DirectLoginRequest request = this.request;
        if (request == null) {
            postEvent(DirectLoginExpired.INSTANCE);
        } else if (request instanceof TokenLoginRequest) {
            // The request is cast to its subtype and passed, together with this view model, to the
            // lambda launched in the view model scope.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TokenLoginLambda(this, (TokenLoginRequest) request, null));
        } else if (request instanceof CredentialsLoginRequest) {
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CredentialsLoginLambda(this, (CredentialsLoginRequest) request, null));
        }
    }
}
