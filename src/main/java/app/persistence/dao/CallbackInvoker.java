package app.persistence.dao;

import io.intercom.android.sdk.blocks.messengercard.CardWebView;
import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.m5.data.IntercomEvent;
import io.intercom.android.sdk.overlay.OverlayPresenter;

import java.io.IOException;

/**
 * kind chooses how invoke treats value and target. Cases 0 to 2 return kotlin.Unit.INSTANCE, while case 3 and
 * the default return their delegate's result.
 */
public final class CallbackInvoker implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public CallbackInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                {
                    androidx.collection.LongSparseArray state = (androidx.collection.LongSparseArray) value;
                    ((EventUserDao) target).loadUsersById(state);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    E1.u_2 receiver = (E1.u_2) value;
                    E1.s_2.d(receiver, (String) target);
                    E1.s_2.e(receiver, 5);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    IOException error = (IOException) value;
                    ((V4.f_2) target).A0 = true;
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                return CardWebView.a((CardWebView) target, (IntercomEvent) value);
            default:
                return OverlayPresenter.b((OverlayPresenter) target, (AppConfig) value);
        }
    }
}
