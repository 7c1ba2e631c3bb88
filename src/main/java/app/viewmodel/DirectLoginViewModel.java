package app.viewmodel;

import android.app.Application;

import com.h43.jalrarix.pres.viewmodel.impl.DirectLoginViewModel$special$$inlined$instance$default$1;
import com.h43.jalrarix.pres.viewmodel.impl.DirectLoginViewModel$special$$inlined$instance$default$2;
import com.h43.jalrarix.pres.viewmodel.impl.DirectLoginViewModel$special$$inlined$instance$default$3;
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel;

import coroutines.Launcher;
import flows.FlowBuilders;
import flows.MutableValueFlow;
import repositories.LoginRepository;
import repositories.SessionRepository;
import screens.CredentialsLoginRequest;
import screens.DirectLoginRequest;
import screens.MissingLoginRequestEvent;
import screens.TokenLoginRequest;
import services.AuthService;

public final class DirectLoginViewModel extends BaseViewModel {
    public final DirectLoginRequest request;
    public final AuthService authService;
    public final SessionRepository sessionRepository;
    public final LoginRepository loginRepository;
    public final MutableValueFlow loading;

    public DirectLoginViewModel(Application application, DirectLoginRequest request) {
        super(application);
        this.request = request;
        this.authService = (AuthService) directDI.Instance(new DirectLoginViewModel$special$$inlined$instance$default$1(), null);
        this.sessionRepository = (SessionRepository) directDI.Instance(new DirectLoginViewModel$special$$inlined$instance$default$2(), null);
        this.loginRepository = (LoginRepository) directDI.Instance(new DirectLoginViewModel$special$$inlined$instance$default$3(), null);
        // Loading starts true because start() runs in the constructor and may launch a login
        // straight away.
        this.loading = FlowBuilders.stateFlow(Boolean.TRUE);
        // Must stay last: start() reads request and the launched logins use the services assigned
        // above.
        start();
    }

    public static final void setLoading(DirectLoginViewModel directLoginViewModel, boolean z) {
        MutableValueFlow loading = directLoginViewModel.loading;
        Boolean valueOf = Boolean.valueOf(z);
        loading.getClass();
        loading.updateState(null, valueOf);
    }

    /**
     * A null request posts MissingLoginRequestEvent. Any request type other than token or
     * credentials launches nothing, and loading stays true.
     */
    public final void start() {
        DirectLoginRequest request = this.request;
        if (request == null) {
            postEvent(new MissingLoginRequestEvent());
        } else if (request instanceof TokenLoginRequest) {
            Launcher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new TokenLoginLambda(this, (TokenLoginRequest) request, null), 3);
        } else if (request instanceof CredentialsLoginRequest) {
            Launcher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new CredentialsLoginLambda(this, (CredentialsLoginRequest) request, null), 3);
        }
    }
}
