/*
 * Creates ViewModels by looking them up in the application's Kodein graph instead of calling their
 * constructors. The graph is fetched once at construction, from the application context. Each
 * create call curries that graph with an (application, argument) pair and asks for a ViewModel
 * binding tagged with the class's canonical name.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.github.salomonbrys.kodein.CurriedKodeinFactory;
import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.KodeinAwareKt;
import com.github.salomonbrys.kodein.TypeReference;

import kotlin.Pair;

/**
 * Resolves ViewModels through the application Kodein graph, bound to the
 * [application] and a caller-supplied [argument], tagged by the class's canonical name.
 */
public final class KodeinViewModelFactory implements ViewModelProvider.Factory, KodeinAware {
    public final Application application;
    public final Object argument;
    public final Kodein kodein;

    public KodeinViewModelFactory(Application application, Object argument) {
        this.application = application;
        this.argument = argument;
        Context applicationContext = application.getApplicationContext();
        // The application context must implement KodeinAware, otherwise this cast throws
        // ClassCastException and the factory cannot be built.
        this.kodein = ((KodeinAware) applicationContext).getKodein();
    }

    @Override
    public final ViewModel create(Class modelClass) {
        Pair<Application, Object> context = new Pair<>(this.application, this.argument);
        // The anonymous subclass keeps the full generic type, so the lookup matches a binding
        // declared for Pair<Application, Object> and not just Pair.
        TypeReference<Pair<Application, Object>> contextType = new TypeReference<Pair<Application, Object>>() {};
        CurriedKodeinFactory<Pair<Application, Object>> kodeinContext = KodeinAwareKt.With(this, contextType, context);
        // getCanonicalName returns null for local and anonymous classes, so such classes are
        // looked up with a null tag.
        String tag = modelClass.getCanonicalName();
        // If no binding matches this context type and tag, Kodein throws instead of returning
        // null.
        return KodeinAwareKt.Instance(kodeinContext, new TypeReference<ViewModel>() {}, tag);
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }
}
