package app.storage

import android.content.Context
import app.cache.CacheCreator
import app.network2.NetworkModuleInit
import app.persistence.PreferenceStore
import com.github.salomonbrys.kodein.f_2
import com.github.salomonbrys.kodein.q_2
import com.h43.jalrarix.business.*
import di.container.ContainerBuilder
import di.provider.FactoryProvider
import di.provider.ProviderBinding
import di.provider.SingletonProvider
import di.registry.BindingMap
import kotlin.jvm.internal.Lambda
import java.util.LinkedHashMap

/**
 * Registers the business-layer bindings and then applies the network and preference modules.
 */
class BusinessBindings(
    val context: Context,
    val mode: Int,
    settings: HashMap<String, String>,
    val loggingEnabled: Boolean,
    cache: LinkedHashMap<*, *>
) : Lambda<Unit>(1), (f_2) -> Unit {
    /**
     * Kept only as a Map, but invoke casts it back to a HashMap. This field must hold the
     * constructor argument, or that cast throws ClassCastException.
     */
    val settings: Map<*, *> = settings
    /**
     * Same rule as settings: invoke casts this back to LinkedHashMap for CacheCreator and
     * PreferenceStore, so it must stay the constructor's LinkedHashMap.
     */
    val cache: Map<*, *> = cache

    /**
     * Registers forty business bindings on b, then applies the network and preference modules over
     * the same registry. Every binding call passes null for both trailing arguments of a.
     */
    override fun invoke(b: f_2) {
        // This is the only provider that is handed the builder b itself, and its inlined class is
        // the one marked eager. All the other singletons take no builder.
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$1`(), null, null)
            .bindTo(SingletonProvider(b, `ModuleKt$businessModule$1$invoke$$inlined$eagerSingleton$1`(), ContextCreator(context, 3)))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$2`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$1`(), InjectionTag.INIA_API))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$3`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$2`(), InjectionTag.CUSTOMER_API))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$4`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$3`(), InjectionTag.DEVICE_API))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$5`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$4`(), InjectionTag.LINK_API))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$6`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$5`(), OptionalContextCreator(context)))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$7`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$6`(), InjectionTag.SYNCHRONIZATION_API))
        // This cast does not copy the map, so CacheCreator and the PreferenceStore below work on
        // the same cache instance.
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$8`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$7`(), CacheCreator(cache as LinkedHashMap<*, *>, 3)))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$9`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$8`(), ContextCreator(context, 4)))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$10`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$9`(), ContextCreator(context, 0)))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$11`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$10`(), InjectionTag.INSTALLED_APPS_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$12`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$11`(), ContextCreator(context, 1)))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$13`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$12`(), InjectionTag.LOCATION_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$14`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$13`(), ContextCreator(context, 2)))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$15`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$14`(), InjectionTag.POST_LOGIN_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$16`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$15`(), InjectionTag.PRODUCT_INITIALIZER_USECASE))
        // This is the first of six ProviderBinding entries. The rest of this block uses
        // SingletonProvider, FactoryProvider or q_2.
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$17`(), null, null)
            .bindTo(ProviderBinding(`ModuleKt$businessModule$1$invoke$$inlined$provider$1`(), InjectionTag.PRODUCT_DETAIL_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$18`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$16`(), InjectionTag.PUSH_REGISTRATION_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$19`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$17`(), InjectionTag.SOFTWARE_INFO_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$20`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$18`(), InjectionTag.SUB_PATH_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$21`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$19`(), InjectionTag.SYNC_STATE_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$22`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$20`(), InjectionTag.DATA_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$23`(), null, null)
            .bindTo(ProviderBinding(`ModuleKt$businessModule$1$invoke$$inlined$provider$2`(), InjectionTag.AUTHENTICATION_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$24`(), null, null)
            .bindTo(ProviderBinding(`ModuleKt$businessModule$1$invoke$$inlined$provider$3`(), InjectionTag.ONLINE_DEVICE_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$25`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$21`(), InjectionTag.BLE_USECASE))
        // This is the only FactoryProvider. Like the q_2 bindings below, it is keyed by a ScopeKey
        // rather than an InjectionTag.
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$26`(), null, null)
            .bindTo(FactoryProvider(`ModuleKt$businessModule$1$invoke$$inlined$factory$1`(), `ModuleKt$businessModule$1$invoke$$inlined$factory$2`(), ScopeKey.FACE_API))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$27`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$22`(), InjectionTag.FACE_USECASE))
        // Each q_2 binding takes two inlined classes plus a ScopeKey, the same shape as the
        // FactoryProvider above.
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$28`(), null, null)
            .bindTo(q_2(`ModuleKt$businessModule$1$invoke$$inlined$refMultiton$1`(), `ModuleKt$businessModule$1$invoke$$inlined$refMultiton$2`(), ScopeKey.FILE_UPLOAD_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$29`(), null, null)
            .bindTo(q_2(`ModuleKt$businessModule$1$invoke$$inlined$refMultiton$3`(), `ModuleKt$businessModule$1$invoke$$inlined$refMultiton$4`(), ScopeKey.FILE_UPLOAD_API))
        // Unlike the earlier OptionalContextCreator, this one receives no context.
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$30`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$23`(), OptionalContextCreator()))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$31`(), null, null)
            .bindTo(q_2(`ModuleKt$businessModule$1$invoke$$inlined$refMultiton$5`(), `ModuleKt$businessModule$1$invoke$$inlined$refMultiton$6`(), ScopeKey.IMAGE_API))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$32`(), null, null)
            .bindTo(q_2(`ModuleKt$businessModule$1$invoke$$inlined$refMultiton$7`(), `ModuleKt$businessModule$1$invoke$$inlined$refMultiton$8`(), ScopeKey.IMAGE_UPLOAD_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$33`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$24`(), InjectionTag.LOG_DATA_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$34`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$25`(), InjectionTag.SECONDARY_LOCATION_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$35`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$26`(), InjectionTag.POST_LOGIN_CONTAINER))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$36`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$27`(), InjectionTag.CONFIG_CONTAINER))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$37`(), null, null)
            .bindTo(SingletonProvider(`ModuleKt$businessModule$1$invoke$$inlined$singleton$28`(), InjectionTag.FORM_CONFIG_CONTAINER))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$38`(), null, null)
            .bindTo(ProviderBinding(`ModuleKt$businessModule$1$invoke$$inlined$provider$4`(), InjectionTag.PRODUCT_CONNECTOR_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$39`(), null, null)
            .bindTo(ProviderBinding(`ModuleKt$businessModule$1$invoke$$inlined$provider$5`(), InjectionTag.PRODUCT_DETAIL_CONNECTOR_USECASE))
        b.a(`ModuleKt$businessModule$1$invoke$$inlined$bind$default$40`(), null, null)
            .bindTo(ProviderBinding(`ModuleKt$businessModule$1$invoke$$inlined$provider$6`(), InjectionTag.VALIDATION_USECASE))

        // Each module is applied through its own sub-builder sharing the same binding registry
        val networkModule = NetworkModuleInit(context, settings as HashMap<String, String>, mode)
        // Here b.a is read as a property, not called as the a(...) used for each binding above.
        val container = b.a
        // This throws ClassCastException if the container's bindings are any other type. Both
        // module builders below need this concrete map.
        val registry = container.bindings as BindingMap
        // This runs only after every business binding is already in the registry. The
        // constructor's mode reaches NetworkModuleInit and nothing else.
        f_2(ContainerBuilder(false, false, registry), b.b, b.c, networkModule)

        // loggingEnabled is used only here. The store receives the same cache map that
        // CacheCreator was given.
        val preferenceStore = PreferenceStore(context, cache as LinkedHashMap<*, *>, loggingEnabled, 1)
        // A fresh ContainerBuilder is built again, with both flags false, the shared registry, and
        // b's b and c values, just as for the network module.
        f_2(ContainerBuilder(false, false, registry), b.b, b.c, preferenceStore)
    }
}
