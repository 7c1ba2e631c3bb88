/*
 * Finds Throwable's public addSuppressed(Throwable) once, when the object initialises. The field
 * is left null if no such method exists.
 */
package reflect

import java.lang.reflect.Method

internal object ThrowableReflect {
    @JvmField val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods

        addSuppressedMethod = methods.find {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }

        val getSuppressedMethod = methods.find { it.name == "getSuppressed" }
    }
}
