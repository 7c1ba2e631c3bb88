/*
 * Holds lazily built header, title, footer and subtitle values plus LiveData for a connected
 * session and category id: header and title come from AccountLazyInitializer modes 0 and 1 with
 * the session id, footer and subtitle from LazyInitializer modes 0 and 1, and stateLiveData reruns
 * EventLoadCallable2 for each patientFlow value.
 */
package app.viewmodel;

import app.util3.LiveDataAdapters;
import android.app.Application;
import app.action2.ActionHandler;
import app.coroutines.EventLoadCallable2;
import app.dispatch2.KeyEventCallbackAdapter;
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper;
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;

public final class ScanDetailViewModel2 extends ConnectedViewModel implements ActionHandler {
    public final androidx.lifecycle.LiveData errorLiveData;
    public final kotlin.Lazy footerLazy;
    public final kotlin.Lazy headerLazy;
    /**
     * The categoryId argument.
     */
    public final int limit;
    public final androidx.lifecycle.MutableLiveData primaryLiveData;

    public final androidx.lifecycle.MutableLiveData secondaryLiveData;
    /**
     * Starts at Boolean.TRUE; errorLiveData is built from it.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow channel;
    public final androidx.lifecycle.LiveData stateLiveData;
    public final kotlin.Lazy subtitleLazy;
    public final kotlin.Lazy titleLazy;

    public ScanDetailViewModel2(Application application, int accountPersistenceId, int categoryId) {
        super(application, accountPersistenceId);
        this.limit = categoryId;
        AccountLazyInitializer accountInitializer = new AccountLazyInitializer(this, accountPersistenceId, 0);

        // LazyKt.lazy is synchronized: the initializer runs once, on first getValue, even across
        // threads, and one that throws is run again on the next access.
        headerLazy = kotlin.LazyKt.lazy(accountInitializer);

        LazyInitializer initializer = new LazyInitializer(this, 0);
        footerLazy = kotlin.LazyKt.lazy(initializer);
        primaryLiveData = new androidx.lifecycle.MutableLiveData();
        secondaryLiveData = new androidx.lifecycle.MutableLiveData();
        channel = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);
        // Reference to CrashlyticsWrapper.recordException(Throwable) used as the error handler
        KeyEventCallbackAdapter error2 = new KeyEventCallbackAdapter(1, getCacheRepository(), CrashlyticsWrapper.class,
                "recordException", "recordException(Ljava/lang/Throwable;)V", 0, 21);
        errorLiveData = LiveDataAdapters.asLiveData(channel, error2);
        // A new mode-1 instance; headerLazy keeps the mode-0 one already captured.
        accountInitializer = new AccountLazyInitializer(this, accountPersistenceId, 1);
        titleLazy = kotlin.LazyKt.lazy(accountInitializer);
        initializer = new LazyInitializer(this, 1);
        subtitleLazy = kotlin.LazyKt.lazy(initializer);
        EventLoadCallable2 transform = new EventLoadCallable2(null, this, 13);
        KeyEventCallbackAdapter error3 = new KeyEventCallbackAdapter(1, getCacheRepository(), CrashlyticsWrapper.class,
                "recordException", "recordException(Ljava/lang/Throwable;)V", 0, 20);
        // transformLatest cancels the block still running for an older patientFlow value when a
        // newer one arrives.
        stateLiveData = LiveDataAdapters.asLiveData(kotlinx.coroutines.flow.FlowKt.transformLatest(this.patientFlow, transform), error3);
    }
}
