/*
 * Runs as a coroutine body for DashboardViewModel: it reads from the session whether pro logout is
 * enabled and posts a ShowAutomaticLogout event carrying that flag.
 */
package app.viewmodel;

import app.events.ShowAutomaticLogout;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.dispatch6.ResultUtils;

public final class ScanStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardViewModel viewModel;

    public ScanStateLambda(DashboardViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is ignored; only the view model is carried into the new instance.
        return new ScanStateLambda(viewModel, (Continuation<? super ScanStateLambda>) completion);
    }

    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope, otherwise the cast throws ClassCastException.
        return ((ScanStateLambda) create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        DashboardViewModel viewModel = this.viewModel;
        // The flag is read when the coroutine runs, not when the lambda is created.
        boolean status = viewModel.session.isProLogoutEnabled();
        viewModel.postEvent(new ShowAutomaticLogout(status));
        return Unit.INSTANCE;
    }
}
