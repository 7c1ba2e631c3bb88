/*
 * ViewModelProvider reaches this factory through one of two create overloads. The overload with
 * CreationExtras uses the provider's key and falls back to a handle built from the extras when
 * there is no registry. The class-only overload keys by canonical name and needs a lifecycle. Both
 * end in createViewModel. Registry, lifecycle and graph are all captured once, in the constructor,
 * from the owner and the application. onRequery runs when the provider returns an existing
 * ViewModel, so its handle stays connected to the registry.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LegacySavedStateHandleController;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleController;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import com.github.salomonbrys.kodein.CurriedKodeinFactory;
import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.KodeinAwareKt;
import com.github.salomonbrys.kodein.TypeReference;

import kotlin.Pair;

/**
 * Resolves ViewModels through the application Kodein graph, bound to the application,
 * a saved-state handle and the caller's argument. When a saved-state registry is
 * available, the handle is restored from it and kept alive by a controller that is
 * attached to the ViewModel.
 */
public final class SavedStateKodeinViewModelFactory extends ViewModelProvider.OnRequeryFactory implements KodeinAware, ViewModelProvider.Factory {
    public final SavedStateRegistry savedStateRegistry;
    public final Lifecycle lifecycle;
    /**
     * The only constructor sets this to null, so a freshly created handle starts with no default
     * entries.
     */
    public final Bundle defaultArgs;
    public final Application application;
    public final Object argument;
    /**
     * Fetched once from the application context and returned by getKodein for every lookup.
     */
    public final Kodein kodein;

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // This key names the ViewModel within its store, and the handle's state is registered
        // under it in the registry.
        String key = (String) extras.get(ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY);
        if (key == null) {
            throw new IllegalStateException("VIEW_MODEL_KEY must always be provided by ViewModelProvider");
        }
        SavedStateRegistry registry = this.savedStateRegistry;
        ViewModel viewModel;
        // When there is no registry the handle cannot be saved or restored through one, so the
        // else branch builds it from the creation extras.
        if (registry != null) {
            Lifecycle lifecycle = this.lifecycle;
            Bundle defaultArgs = this.defaultArgs;
            // The controller ties the handle (restored from the registry) to the registry under
            // key so its state is saved with the owner.
            SavedStateHandleController controller = LegacySavedStateHandleController.create(registry, lifecycle, key, defaultArgs);
            viewModel = createViewModel(modelClass, controller.getHandle());
            // addCloseable closes the controller when the ViewModel is cleared. The tag is the one
            // AndroidX uses to look this controller up again when a ViewModel is requeried.
            viewModel.addCloseable("androidx.lifecycle.savedstate.vm.tag", controller);
        } else {
            viewModel = createViewModel(modelClass, SavedStateHandleSupport.createSavedStateHandle(extras));
        }
        return viewModel;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // The canonical name is the registry key here; local and anonymous classes have none, so
        // they are rejected before any lookup.
        String key = modelClass.getCanonicalName();
        if (key == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Lifecycle lifecycle = this.lifecycle;
        // Without a lifecycle the controller cannot follow the owner, so this overload refuses to
        // run.
        if (lifecycle == null) {
            throw new UnsupportedOperationException("AbstractSavedStateViewModelFactory constructed with empty constructor supports only calls to create(modelClass: Class<T>, extras: CreationExtras).");
        }
        SavedStateRegistry registry = this.savedStateRegistry;
        Bundle defaultArgs = this.defaultArgs;
        // Unlike the extras overload, this path always goes through the registry controller.
        SavedStateHandleController controller = LegacySavedStateHandleController.create(registry, lifecycle, key, defaultArgs);
        ViewModel viewModel = createViewModel(modelClass, controller.getHandle());
        viewModel.addCloseable("androidx.lifecycle.savedstate.vm.tag", controller);
        return viewModel;
    }

    public SavedStateKodeinViewModelFactory(Application application, SavedStateRegistryOwner owner, Object argument) {
        // The registry and lifecycle are captured now, so the owner must be able to supply both at
        // construction time.
        this.savedStateRegistry = owner.getSavedStateRegistry();
        this.lifecycle = owner.getLifecycle();
        this.defaultArgs = null;
        this.application = application;
        this.argument = argument;
        Context applicationContext = application.getApplicationContext();
        // The application context must implement KodeinAware, otherwise construction fails with
        // ClassCastException.
        this.kodein = ((KodeinAware) applicationContext).getKodein();
    }

    @Override
    public final void onRequery(ViewModel viewModel) {
        SavedStateRegistry registry = this.savedStateRegistry;
        if (registry != null) {
            // For a cached ViewModel, this attaches its handle controller to the lifecycle if it
            // is not attached yet, so its state keeps being saved with the owner.
            LegacySavedStateHandleController.attachHandleIfNeeded(viewModel, registry, this.lifecycle);
        }
    }

    /**
     * The context nests application with a second Pair of handle and argument; bindings must
     * expect this shape and the canonical-name tag.
     */
    public final ViewModel createViewModel(Class modelClass, SavedStateHandle handle) {
        // For example, handle h and argument "id" give Pair(application, Pair(h, "id")) as the
        // factory argument.
        Pair<SavedStateHandle, Object> handleAndArgument = new Pair<>(handle, this.argument);
        Pair<Application, Pair<SavedStateHandle, Object>> context = new Pair<>(this.application, handleAndArgument);
        TypeReference<Pair<Application, Pair<SavedStateHandle, Object>>> contextType = new TypeReference<Pair<Application, Pair<SavedStateHandle, Object>>>() {};
        CurriedKodeinFactory<Pair<Application, Pair<SavedStateHandle, Object>>> kodeinContext = KodeinAwareKt.With(this, contextType, context);
        String tag = modelClass.getCanonicalName();
        // Only the extras overload can reach this with a null tag, because create(Class) has
        // already rejected classes without a canonical name.
        return KodeinAwareKt.Instance(kodeinContext, new TypeReference<ViewModel>() {}, tag);
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }
}
