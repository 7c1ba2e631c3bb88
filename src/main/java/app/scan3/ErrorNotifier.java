/*
 * Coroutine body that passes a stored error to the presenter's errorListener, if one is set.
 * create copies the captured presenter and error into a new instance for the given continuation.
 * invoke builds such an instance and runs its body once, returning the unit value. invokeSuspend
 * first rethrows a failed resume result, and only then notifies the listener.
 */
package app.scan3;

import kotlinx.coroutines.CoroutineScope;

import app.dispatch6.ResultUtils;

import le.z;

import app.tutorial2.ScanListener;

public final class ErrorNotifier extends se.i_2 implements Ae.n_2 {
    public final ScanPresenter presenter;
    public final Throwable error;

    public ErrorNotifier(ScanPresenter scanPresenter, Throwable throwable, qe.e_2 continuation) {
        super(2, continuation);
        this.presenter = scanPresenter;
        this.error = throwable;
    }

    @Override
    public final qe.e_2 create(Object obj, qe.e_2 continuation) {
        return new ErrorNotifier(this.presenter, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorNotifier errorNotifier = (ErrorNotifier) create((CoroutineScope) obj, (qe.e_2) obj2);
        z unit = z.a;
        errorNotifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        ScanListener scanListener = this.presenter.errorListener;
        if (scanListener != null) {
            scanListener.onError(this.error);
        }
        return z.a;
    }
}
