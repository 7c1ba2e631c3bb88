/*
 * Keeps one lazily created value per provider and returns it on every provide call, building it
 * from the initializer the first time. kind only affects kindName: the one-argument constructor
 * leaves 0, the TypeReference constructor sets 1, and the builder constructor keeps 0 while also
 * registering an entry in the builder. Creation uses double-checked locking on a volatile field.
 */
package di.provider

import app.di2.BindingContext
import app.dispatch6.MouthDetection
import app.dispatch7.MultiLambda
import app.types.MappingFunction
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.d_2
import com.github.salomonbrys.kodein.e_2
import com.github.salomonbrys.kodein.f_2
import com.github.salomonbrys.kodein.h_2
import com.github.salomonbrys.kodein.r_2

internal class SingletonProvider : NoArgBinding {
    private var binding : d_2? = null
    private var kind: Int = 0
    private val initializer: (Aligner) -> Any?
    private val lock = Any()

    constructor(initializer: (Aligner) -> Any?) {
        this.initializer = initializer
    }

    constructor(binding: TypeReference<*>, k1: (Aligner) -> Any?) : this(k1) {
        kind = 1 // SINGLETON
        this.binding = binding
    }

    constructor(builder: f_2, binding: TypeReference<*>, k1: (Aligner) -> Any?) : this(k1) {
        kind = 0 // EAGER_SINGLETON
        this.binding = binding
        // Builds a key from the binding and r_2.a and adds it, paired with a mapping that wraps
        // this provider, to builder.c.
        val bind = e_2(binding, null)
        val key = h_2(bind, r_2.a)
        val aliasTo = MultiLambda(this, 2, key)
        val mapping = MappingFunction(aliasTo, 5)
        @Suppress("UNCHECKED_CAST")
        (builder.c as MutableCollection<Any>).add(Pair(key, mapping))
    }

    override fun scope() = binding

    override fun kindName() = if (kind == 0) "eagerSingleton" else "singleton"

    override fun key() = r_2.a

    override fun describe() = MouthDetection.describe(this)

    override fun provide(context: BindingContext, creator: h_2, o: Any?): Any? {
        @Suppress("UNUSED_EXPRESSION")
        o as Unit
        return getOrCreate(Aligner(context))
    }

    /**
     * Reads the field once without locking and takes the lock only when it is null, rechecking
     * inside it. The initializer therefore runs once under concurrent calls, although a null
     * result leaves the field null and is retried later.
     */
    fun getOrCreate(f: Aligner): Any {
        val _v = cachedValue
        if (_v != null) return _v
        synchronized(lock) {
            val _v2 = cachedValue
            if (_v2 != null) return _v2
            cachedValue = initializer(f)
        }
        return cachedValue!!
    }

    /**
     * Volatile so that the unlocked fast-path read sees a value written inside the lock.
     */
    @Volatile
    private var cachedValue: Any? = null
}
