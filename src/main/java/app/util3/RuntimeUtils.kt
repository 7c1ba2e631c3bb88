/*
 * Runtime support helpers: tagged Android logging that acts only when the tag is loggable, a check
 * that every backing Java member of a reflected callable is accessible, and a wrapper that turns a
 * suspend block's failure into a returned ResultFailure value. The helpers share no state.
 */
package app.util3

import android.util.Log
import app.reflect.ActivityPropertyDelegates
import app.reflect.Callable2
import app.reflect.CallableMember
import app.reflect.ConstructorCallable
import app.reflect.PropertyGetterCallable
import app.reflect.PropertySetterCallable
import app.reflectimpl.CallableImpls
import app.results.ResultFailure
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.util.concurrent.CancellationException

/**
 * Every tag gets the TRuntime. prefix, and the message is formatted only when DEBUG is loggable
 * for that tag, so the formatting cost is skipped otherwise.
 */
public inline fun logDebug(tag: String, format: String, arg: Any?) {
    val fullTag = "TRuntime.$tag"
    if (Log.isLoggable(fullTag, Log.DEBUG)) {
        Log.d(fullTag, format.format(*arrayOf(arg)))
    }
}

/**
 * The message and exception reach io.sentry.android.core.z.d only when ERROR is loggable for the
 * prefixed tag.
 */
public inline fun logError(tag: String, message: String, exception: Exception) {
    val fullTag = "TRuntime.$tag"
    if (Log.isLoggable(fullTag, Log.ERROR)) {
        io.sentry.android.core.z.d(fullTag, message, exception)
    }
}

// Returns false as soon as any backing Java member of the callable is not accessible.
public fun isCallableAccessible(callable: Callable2): Boolean {
    when (callable) {
        is ConstructorCallable -> {
            val field = ReflectionHelper.fieldOf(callable)
            if (field != null && !field.isAccessible) return false
            val getter = ReflectionHelper.methodOf(callable.getter())
            if (getter != null && !getter.isAccessible) return false
            val setter = ReflectionHelper.methodOf(callable.setter())
            if (setter != null && !setter.isAccessible) return false
        }

        is ActivityPropertyDelegates -> {
            val field = ReflectionHelper.fieldOf(callable)
            if (field != null && !field.isAccessible) return false
            val getter = ReflectionHelper.methodOf(callable.getter())
            if (getter != null && !getter.isAccessible) return false
        }

        is PropertyGetterCallable -> {
            val field = ReflectionHelper.fieldOf(callable.property())
            if (field != null && !field.isAccessible) return false
            val method = ReflectionHelper.methodOf(callable)
            if (method != null && !method.isAccessible) return false
        }

        is PropertySetterCallable -> {
            val field = ReflectionHelper.fieldOf(callable.property())
            if (field != null && !field.isAccessible) return false
            val method = ReflectionHelper.methodOf(callable)
            if (method != null && !method.isAccessible) return false
        }

        is CallableMember -> {
            val method = ReflectionHelper.methodOf(callable)
            if (method != null && !method.isAccessible) return false

            // Also checks the member behind the callable's caller, and the default caller's member
            // only when it is a Constructor.
            val member = CallableImpls.implOf(callable)?.caller()?.member()
            if (member is AccessibleObject && !member.isAccessible) return false

            val defaultMember = CallableImpls.implOf(callable)?.defaultCaller()?.member()
            if (defaultMember is Constructor<*> && !defaultMember.isAccessible) return false
        }

        else -> {
            // Any other callable type fails loudly instead of being reported as accessible.
            throw UnsupportedOperationException("Unknown callable: $callable (${callable::class.java})")
        }
    }
    return true
}

public suspend fun invokeSuspending(block: suspend () -> Any?): Any? {
    // Cancellation is rethrown so coroutine cancellation still propagates. Every other throwable
    // becomes a returned ResultFailure, so callers must check the returned value's type.
    return try {
        block()
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (exception: Throwable) {
        ResultFailure(exception)
    }
}
