/*
 * Builds binding declarations by running a callback against a builder that holds a config and two
 * lists. The module helper b creates a child builder whose fresh config keeps the parent's binding
 * map, while both builders share the same lists. The method a turns a type and tag into an adapter
 * bound to this builder's config.
 */
package app.descriptor.filter;

import app.adapter.DelegatingAdapter;
import app.binding.ContextBinder;
import app.config.KodeinConfig;
import app.dispatch4.FlagHolder;
import kotlin.jvm.functions.Function1;
import app.registry.BindingMap;

import java.util.List;

public final class f_2 {
    public final KodeinConfig a;
    public final List b;
    public final List c;

    public f_2(KodeinConfig a, List b, List c, Function1 init) {
        this.a = a;
        this.b = b;
        this.c = c;
        // Runs last, so the callback already sees all three fields set.
        init.invoke(this);
    }

    public static void b(f_2 builder, FlagHolder module) {
        KodeinConfig config = builder.a;
        int flags = config.flags;
        // The child takes its flag from the module but keeps the parent's binding map.
        KodeinConfig moduleConfig = new KodeinConfig(false, module.flag, (BindingMap) config.bindingMap);
        Function1 init = (Function1) module.init;
        new f_2(moduleConfig, builder.b, builder.c, init);
    }

    public final DelegatingAdapter a(d_2 type, Object tag, Boolean overrides) {
        // The binding is keyed by type plus tag and then paired with this builder's config and the
        // overrides flag.
        e_2 key = new e_2(type, tag);
        KodeinConfig config = this.a;
        ContextBinder binder = new ContextBinder(config, key, overrides);
        return new DelegatingAdapter(binder);
    }
}
