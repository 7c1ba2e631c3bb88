package app.sync;

import app.account.LoadUserInfoAction;
import app.account.UserInfoLocalRepository;
import app.di2.KodeinAwareImpl;
import com.github.salomonbrys.kodein.i_2;
import com.github.salomonbrys.kodein.j_2;
import com.h43.jalrarix.business.impl.UserInfoStoreImpl$special$$inlined$instance$default$1;
import kotlin.coroutines.Continuation;

/**
 * Resolves the UserInfoLocalRepository once at construction. Every fetchPage call goes through
 * that same repository.
 */
public final class UserInfoStoreProvider implements j_2 {
    public final i_2 kodein;
    public final UserInfoLocalRepository store;

    public UserInfoStoreProvider(KodeinAwareImpl kodeinAwareImpl) {
        bg.d_2 dispatcher = Sf.O_2.a;
        this.kodein = kodeinAwareImpl;
        this.store = (UserInfoLocalRepository) kodeinAwareImpl.instance(new UserInfoStoreImpl$special$$inlined$instance$default$1(), null);
    }

    /**
     * The parameters arrive as version then id, but LoadUserInfoAction takes id then version. Keep
     * the swap if either signature changes.
     */
    public final Object fetchPage(int version, int id, Continuation continuation) {
        UserInfoLocalRepository repository = this.store;
        LoadUserInfoAction action = new LoadUserInfoAction(repository, id, version, null);
        // Runs the load on the repository's own coroutine context.
        return Sf.E_2.N(repository.dispatcher, action, continuation);
    }

    @Override
    public final i_2 x0() {
        return this.kodein;
    }
}
