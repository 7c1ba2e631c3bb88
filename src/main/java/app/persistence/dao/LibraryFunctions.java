/*
 * Adapts several callbacks to one Function1 by switching on kind, casting target and the incoming
 * value to the types that branch needs and either returning a delegate's result or Unit. The
 * fields are set once in the constructor and only read by invoke.
 */
package app.persistence.dao;

import io.intercom.android.sdk.blocks.messengercard.CardWebView;
import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.m5.data.IntercomEvent;
import io.intercom.android.sdk.models.OverlayState;
import io.intercom.android.sdk.overlay.OverlayPresenter;
import io.intercom.android.sdk.store.Store;

import java.io.IOException;

/**
 * The SDK callbacks that were merged into CallbackInvoker (kinds 1 to 3, and 4 for its default)
 * and into ForwardingFunction (kind 5, its default).
 */
public final class LibraryFunctions implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;
    /**
     * Only the default branch reads argument, as the Store it passes on.
     */
    public final Object argument;

    public LibraryFunctions(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object value) {
        // Any kind other than 1 to 4, such as 0 or 5, takes the default branch.
        switch (kind) {
            case 1:
                {
                    E1.u_2 receiver = (E1.u_2) value;
                    E1.s_2.d(receiver, (String) target);
                    E1.s_2.e(receiver, 5);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    // The cast makes a value that is not an IOException throw ClassCastException
                    // before the flag is set.
                    IOException error = (IOException) value;
                    ((V4.f_2) target).A0 = true;
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                return CardWebView.a((CardWebView) target, (IntercomEvent) value);
            case 4:
                return OverlayPresenter.b((OverlayPresenter) target, (AppConfig) value);
            default:
                return OverlayPresenter.c((OverlayPresenter) target, (Store) argument, (OverlayState) value);
        }
    }
}
