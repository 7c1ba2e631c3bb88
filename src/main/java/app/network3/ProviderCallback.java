package app.network3;

import app.sync.BaseUrlUpdater;
import app.sync.CookieUpdaterHolder;
import com.github.salomonbrys.kodein.TypeReference;
import kotlin.jvm.functions.Function0;

/**
 * Resolves a collaborator of HttpClientProvider from its Kodein on first use: kind 1 the
 * CookieUpdaterHolder that stores cookies, kind 0 the BaseUrlUpdater that follows redirects.
 */
public final class ProviderCallback implements Function0<Object> {
    public final HttpClientProvider provider;
    public final int kind;

    public ProviderCallback(HttpClientProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            return provider.getKodein().Instance(new TypeReference<CookieUpdaterHolder>() {}, null);
        }
        return provider.getKodein().Instance(new TypeReference<BaseUrlUpdater>() {}, null);
    }
}
