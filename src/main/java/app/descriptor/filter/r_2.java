/*
 * Static helpers that build a ContextBinder from a k or an m_2 plus an argument, resolve a binder
 * either immediately or lazily, and format the message used when a lookup fails.
 */
package app.descriptor.filter;

import app.action.DispatchLambda;
import app.binding.ContextBinder;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import app.core.Unit;
import app.di2.KodeinContainer;
import app.di2.KodeinRegistry;
import kotlin.jvm.functions.Function0;
import app.value.TypedValue;
import camera.SwitchedLambda;
import di.provider.BindingProvider;
import resources.cache.UnreachableBranchException;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public abstract class r_2 {
    public static final b_2 a = new b_2(Unit.class);

    public static final Object a(ContextBinder binder, TypeReference type, String tag) {
        // Both suppliers are invoked on every call: the graph supplier yields the i_2, D looks up
        // a provider using the binder's token as the argument type plus the requested type and
        // tag, and the provider is applied to the argument supplier's value.
        return ((i_2) ((Function0) binder.graphSource).invoke()).D((TypeReference) (d_2) binder.token, type, tag)
                .invoke(((Function0) binder.argSource).invoke());
    }

    public static final Lazy b(ContextBinder binder, TypeReference type, String tag) {
        n_2 lazyKodein = (n_2) binder.graphSource;
        c_2 request = new c_2(new h_2(new e_2(type, tag), (d_2) binder.token));
        // Registering now resolves the request at once if the container is already installed, or
        // otherwise queues it until n_2.c installs one; the Lazy's initializer receives the
        // request and the argument supplier.
        lazyKodein.b(request);
        DispatchLambda initializer = new DispatchLambda(request, 1, (TypedValue) (Function0) binder.argSource);
        return kotlin.LazyKt.lazy(initializer);
    }

    public static final ContextBinder c(k kodeinAware, TypeReference type, Object arg) {
        return new ContextBinder(new SwitchedLambda(17, kodeinAware), new TypedValue(2, arg), type, 7, false);
    }

    public static final ContextBinder d(m_2 provider, TypeReference type, Object arg) {
        return new ContextBinder(provider.o(), new TypedValue(1, arg), type, 6, false);
    }

    public static UnreachableBranchException e(KodeinContainer container, h_2 key, String kind) {
        // The header names the missing kind and key, and each registered binding then adds one
        // indented line of the form "<key type> with <provider description>".
        StringBuilder builder = new StringBuilder().append("No " + kind + " found for " + key + "\nRegistered in Kodein:\n");
        KodeinRegistry registry = (KodeinRegistry) container.bindings.registry;
        int size = registry.entries.size();
        ArrayList list = new ArrayList<>(size);
        for (Map.Entry entry : (Set<Map.Entry>) registry.entries.entrySet()) {
            list.add("        " + ((h_2) entry.getKey()).b.a() + " with " + ((BindingProvider) entry.getValue()).describe());
        }
        // The lines are joined with newlines and appended after the header.
        String message = builder.append(CollectionsKt.joinToString(list, "\n", null, null, null, 62)).toString();
        return new UnreachableBranchException(message, 11);
    }
}
