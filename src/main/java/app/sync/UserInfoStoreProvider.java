/*
 * Resolves a UserInfoLocalRepository from the dependency container at construction and uses it to
 * load user info in fetchPage; getKodein returns that same container.
 */
package app.sync;

import com.github.salomonbrys.kodein.TypeReference;

import app.account.LoadUserInfoAction;
import app.account.UserInfoLocalRepository;
import app.di2.KodeinAwareImpl;
import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import kotlin.coroutines.Continuation;

public final class UserInfoStoreProvider implements KodeinAware {
    public final Kodein kodein;
    public final UserInfoLocalRepository store;

    public UserInfoStoreProvider(KodeinAwareImpl kodeinAwareImpl) {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        this.kodein = kodeinAwareImpl;
        // Looked up once here; every fetchPage call reuses this instance.
        this.store = (UserInfoLocalRepository) kodeinAwareImpl.Instance(new TypeReference<UserInfoLocalRepository>() {}, null);
    }

    public final Object fetchPage(int version, int id, Continuation continuation) {
        UserInfoLocalRepository repository = this.store;
        // fetchPage takes version first, but LoadUserInfoAction is given id before version, so the
        // order differs between the two signatures.
        LoadUserInfoAction action = new LoadUserInfoAction(repository, id, version, null);
        // Runs the load on the repository's own coroutine context.
        return kotlinx.coroutines.BuildersKt.withContext(repository.context, action, continuation);
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }
}
