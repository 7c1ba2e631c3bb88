package app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.A0_2;
import androidx.lifecycle.C0_2;

import com.h43.jalrarix.pres.KodeinViewModelFactory$create$$inlined$instance$1;
import com.h43.jalrarix.pres.KodeinViewModelFactory$create$$inlined$with$1;

/**
 * Resolves ViewModels through the application Kodein graph, bound to the
 * [application] and a caller-supplied [argument], tagged by the class's canonical name.
 */
public final class KodeinViewModelFactory implements C0_2, com.github.salomonbrys.kodein.j_2 {
    public final Application application;
    public final Object argument;
    public final com.github.salomonbrys.kodein.i_2 kodein;

    public KodeinViewModelFactory(Application application, Object argument) {
        this.application = application;
        this.argument = argument;
        Context applicationContext = application.getApplicationContext();
        // Kodein comes from the application context, not from any caller.
        this.kodein = (com.github.salomonbrys.kodein.i_2) new a4.r_2(applicationContext, 1).invoke();
    }

    @Override
    public final A0_2 create(Class modelClass) {
        // The context pairs application with argument and carries no saved-state handle, unlike
        // SavedStateKodeinViewModelFactory's nested one.
        le.i_2 context = new le.i_2(this.application, this.argument);
        KodeinViewModelFactory$create$$inlined$with$1 contextType = new KodeinViewModelFactory$create$$inlined$with$1();
        b2.c_2 kodeinContext = com.github.salomonbrys.kodein.r_2.c(this.kodein, contextType, context);
        // The canonical name is the binding tag, so each ViewModel class needs a binding under its
        // own name.
        String tag = modelClass.getCanonicalName();
        return (A0_2) com.github.salomonbrys.kodein.r_2.a(kodeinContext, new KodeinViewModelFactory$create$$inlined$instance$1(),
                tag);
    }

    @Override
    public final com.github.salomonbrys.kodein.i_2 x0() {
        return this.kodein;
    }
}
