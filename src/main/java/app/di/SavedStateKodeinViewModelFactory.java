package app.di;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.A0_2;
import androidx.lifecycle.C0_2;
import androidx.lifecycle.E0_2;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.u0_2;

import com.h43.jalrarix.pres.KodeinSavedStateViewModelFactory$create$$inlined$instance$1;
import com.h43.jalrarix.pres.KodeinSavedStateViewModelFactory$create$$inlined$with$1;

/**
 * Resolves ViewModels through the application Kodein graph, bound to the application,
 * a saved-state handle and the caller's argument. When a saved-state registry is
 * available, the handle is restored from it and kept alive by a controller that is
 * attached to the ViewModel.
 */
public final class SavedStateKodeinViewModelFactory extends E0_2 implements com.github.salomonbrys.kodein.j_2, C0_2 {
    public final m4.d_2 savedStateRegistry;
    public final androidx.lifecycle.A_2 lifecycle;
    public final Bundle defaultArgs;
    public final Application application;
    public final Object argument;
    public final com.github.salomonbrys.kodein.i_2 kodein;

    @Override
    public final A0_2 create(Class modelClass, Q2.c_2 extras) {
        // The ViewModel key is required because it names the saved-state entry to restore.
        String key = (String) extras.a(S2.d_2.X);
        if (key == null) {
            throw new IllegalStateException("VIEW_MODEL_KEY must always be provided by ViewModelProvider");
        }
        m4.d_2 registry = this.savedStateRegistry;
        A0_2 viewModel;
        // Without a registry the handle is built from the extras alone and no controller is
        // attached.
        if (registry != null) {
            androidx.lifecycle.A_2 lifecycle = this.lifecycle;
            Bundle defaultArgs = this.defaultArgs;
            Bundle restoredState = registry.a(key);
            Class[] classes = r0_2.f;
            r0_2 handle = u0_2.c(restoredState, defaultArgs);
            // The controller ties the handle to the registry under key so its state is saved with
            // the owner.
            s0_2 controller = new s0_2(key, handle);
            controller.a(registry, lifecycle);
            u0_2.t(registry, lifecycle);
            viewModel = createViewModel(modelClass, handle);
            // Registered under the androidx saved-state tag; the ViewModel closes it when cleared.
            viewModel.addCloseable("androidx.lifecycle.savedstate.vm.tag", controller);
        } else {
            viewModel = createViewModel(modelClass, u0_2.d(extras));
        }
        return viewModel;
    }

    @Override
    public final A0_2 create(Class modelClass) {
        // The canonical name is the registry key; local and anonymous classes have none and are
        // rejected.
        String key = modelClass.getCanonicalName();
        if (key == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        androidx.lifecycle.A_2 lifecycle = this.lifecycle;
        // Only a null lifecycle from the owner reaches this throw.
        if (lifecycle == null) {
            throw new UnsupportedOperationException("AbstractSavedStateViewModelFactory constructed with empty constructor supports only calls to create(modelClass: Class<T>, extras: CreationExtras).");
        }
        m4.d_2 registry = this.savedStateRegistry;
        Bundle defaultArgs = this.defaultArgs;
        // Unlike the extras path, this one requires savedStateRegistry to be non-null.
        Bundle restoredState = registry.a(key);
        Class[] classes = r0_2.f;
        r0_2 handle = u0_2.c(restoredState, defaultArgs);
        s0_2 controller = new s0_2(key, handle);
        controller.a(registry, lifecycle);
        u0_2.t(registry, lifecycle);
        A0_2 viewModel = createViewModel(modelClass, handle);
        viewModel.addCloseable("androidx.lifecycle.savedstate.vm.tag", controller);
        return viewModel;
    }

    /**
     * defaultArgs is always null, so restored handles start from saved state alone.
     */
    public SavedStateKodeinViewModelFactory(Application application, m4.f_2 owner, Object argument) {
        this.savedStateRegistry = owner.getSavedStateRegistry();
        this.lifecycle = owner.getLifecycle();
        this.defaultArgs = null;
        this.application = application;
        this.argument = argument;
        Context applicationContext = application.getApplicationContext();
        // Kodein comes from the application context, never from the owner.
        this.kodein = (com.github.salomonbrys.kodein.i_2) new a4.r_2(applicationContext, 1).invoke();
    }

    @Override
    public final void a(A0_2 viewModel) {
        m4.d_2 registry = this.savedStateRegistry;
        if (registry != null) {
            u0_2.b(viewModel, registry, this.lifecycle);
        }
    }

    /**
     * The context nests application with a second le.i_2 of handle and argument; bindings must
     * expect this shape and the canonical-name tag.
     */
    public final A0_2 createViewModel(Class modelClass, r0_2 handle) {
        le.i_2 handleAndArgument = new le.i_2(handle, this.argument);
        le.i_2 context = new le.i_2(this.application, handleAndArgument);
        KodeinSavedStateViewModelFactory$create$$inlined$with$1 contextType = new KodeinSavedStateViewModelFactory$create$$inlined$with$1();
        b2.c_2 kodeinContext = com.github.salomonbrys.kodein.r_2.c(this.kodein, contextType, context);
        String tag = modelClass.getCanonicalName();
        return (A0_2) com.github.salomonbrys.kodein.r_2.a(kodeinContext,
                new KodeinSavedStateViewModelFactory$create$$inlined$instance$1(), tag);
    }

    @Override
    public final com.github.salomonbrys.kodein.i_2 x0() {
        return this.kodein;
    }
}
