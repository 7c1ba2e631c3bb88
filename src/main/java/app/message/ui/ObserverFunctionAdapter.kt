/*
 * Wraps a one-argument function so it can serve as a LiveData Observer and also as a Kotlin
 * FunctionAdapter, and hands each value the observer receives straight to that function. The mode
 * field picks a when branch in every method, but all branches, including else, run the same code,
 * so mode never changes behaviour. Equality and hashing come from the wrapped function, not from
 * the adapter instance, so two adapters built around one function compare equal whatever their
 * modes. getFunctionDelegate exposes that function, and equals reads it from another adapter in
 * the same way.
 */
package app.message.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * function receives every delivered value, and its return value is discarded. mode is stored but
 * only selects among identical branches, so any Int is accepted, including negative values or
 * values above 28.
 */
class ObserverFunctionAdapter(val function: Function1<Any?, Any?>, val mode: Int) : Observer<Any?>,
    FunctionAdapter {
    /**
     * LiveData calls this with each new value. The value, null included, goes to function
     * unchanged, and anything function throws propagates out of onChanged to the caller.
     */
    override fun onChanged(value: Any?) {
        // Branches 0 through 28 and else all make the same call, so for example mode 5 and mode 99
        // both end with function.invoke(value).
        when (mode) {
            0 -> {
                // The result of invoke is dropped because Observer.onChanged returns Unit.
                function.invoke(value)
            }

            1 -> {
                function.invoke(value)
            }

            2 -> {
                function.invoke(value)
            }

            3 -> {
                function.invoke(value)
            }

            4 -> {
                function.invoke(value)
            }

            5 -> {
                function.invoke(value)
            }

            6 -> {
                function.invoke(value)
            }

            7 -> {
                function.invoke(value)
            }

            8 -> {
                function.invoke(value)
            }

            9 -> {
                function.invoke(value)
            }

            10 -> {
                function.invoke(value)
            }

            11 -> {
                function.invoke(value)
            }

            12 -> {
                function.invoke(value)
            }

            13 -> {
                function.invoke(value)
            }

            14 -> {
                function.invoke(value)
            }

            15 -> {
                function.invoke(value)
            }

            16 -> {
                function.invoke(value)
            }

            17 -> {
                function.invoke(value)
            }

            18 -> {
                function.invoke(value)
            }

            19 -> {
                function.invoke(value)
            }

            20 -> {
                function.invoke(value)
            }

            21 -> {
                function.invoke(value)
            }

            22 -> {
                function.invoke(value)
            }

            23 -> {
                function.invoke(value)
            }

            24 -> {
                function.invoke(value)
            }

            25 -> {
                function.invoke(value)
            }

            26 -> {
                function.invoke(value)
            }

            27 -> {
                function.invoke(value)
            }

            28 -> {
                function.invoke(value)
            }

            else -> {
                // Any mode outside 0..28, such as -1 or 29, lands here and still invokes the same
                // function, so no mode value is rejected.
                function.invoke(value)
            }
        }
    }

    /**
     * Returns the wrapped function itself for every mode. equals on this or another adapter reads
     * this value to decide whether two adapters stand for the same function.
     */
    override fun getFunctionDelegate(): Function<*> {
        // The branch choice cannot change the result, because each of the 30 paths returns the
        // same reference.
        when (mode) {
            0 -> {
                return function
            }

            1 -> {
                return function
            }

            2 -> {
                return function
            }

            3 -> {
                return function
            }

            4 -> {
                return function
            }

            5 -> {
                return function
            }

            6 -> {
                return function
            }

            7 -> {
                return function
            }

            8 -> {
                return function
            }

            9 -> {
                return function
            }

            10 -> {
                return function
            }

            11 -> {
                return function
            }

            12 -> {
                return function
            }

            13 -> {
                return function
            }

            14 -> {
                return function
            }

            15 -> {
                return function
            }

            16 -> {
                return function
            }

            17 -> {
                return function
            }

            18 -> {
                return function
            }

            19 -> {
                return function
            }

            20 -> {
                return function
            }

            21 -> {
                return function
            }

            22 -> {
                return function
            }

            23 -> {
                return function
            }

            24 -> {
                return function
            }

            25 -> {
                return function
            }

            26 -> {
                return function
            }

            27 -> {
                return function
            }

            28 -> {
                return function
            }

            else -> {
                return function
            }
        }
    }

    /**
     * Returns true only when other is both an Observer and a FunctionAdapter and its delegate
     * equals function; mode and the other object's concrete class are not compared. Example:
     * ObserverFunctionAdapter(f, 3).equals(ObserverFunctionAdapter(f, 17)) is true because the
     * second returns f from getFunctionDelegate. A plain Observer that is not a FunctionAdapter
     * gives false, and null gives false at the first is check.
     */
    override fun equals(other: Any?): Boolean {
        // The when on mode only chooses which copy of the check runs, and every copy is identical.
        when (mode) {
            0 -> {
                // The comparison uses function's own equals, so if its class does not override
                // equals this is a reference check. Two separately created lambdas with the same
                // body would then not match.
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            1 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            2 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            3 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            4 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            5 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            6 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            7 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            8 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            9 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            10 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            11 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            12 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            13 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            14 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            15 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            16 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            17 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            18 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            19 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            20 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            21 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            22 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            23 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            24 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            25 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            26 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            27 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            28 -> {
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }

            else -> {
                // Same test as the numbered branches, so an out-of-range mode still compares by
                // function alone.
                return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }
        }
    }

    /**
     * Hashes only function, which matches equals: two adapters that are equal through the same
     * function also share a hash. Adapters (f, 0) and (f, 28) both return f.hashCode(), so
     * hash-based sets or maps treat them as one key.
     */
    override fun hashCode(): Int {
        // As in equals, mode only chooses among identical branches.
        when (mode) {
            0 -> {
                return function.hashCode()
            }

            1 -> {
                return function.hashCode()
            }

            2 -> {
                return function.hashCode()
            }

            3 -> {
                return function.hashCode()
            }

            4 -> {
                return function.hashCode()
            }

            5 -> {
                return function.hashCode()
            }

            6 -> {
                return function.hashCode()
            }

            7 -> {
                return function.hashCode()
            }

            8 -> {
                return function.hashCode()
            }

            9 -> {
                return function.hashCode()
            }

            10 -> {
                return function.hashCode()
            }

            11 -> {
                return function.hashCode()
            }

            12 -> {
                return function.hashCode()
            }

            13 -> {
                return function.hashCode()
            }

            14 -> {
                return function.hashCode()
            }

            15 -> {
                return function.hashCode()
            }

            16 -> {
                return function.hashCode()
            }

            17 -> {
                return function.hashCode()
            }

            18 -> {
                return function.hashCode()
            }

            19 -> {
                return function.hashCode()
            }

            20 -> {
                return function.hashCode()
            }

            21 -> {
                return function.hashCode()
            }

            22 -> {
                return function.hashCode()
            }

            23 -> {
                return function.hashCode()
            }

            24 -> {
                return function.hashCode()
            }

            25 -> {
                return function.hashCode()
            }

            26 -> {
                return function.hashCode()
            }

            27 -> {
                return function.hashCode()
            }

            28 -> {
                return function.hashCode()
            }

            else -> {
                // Any other mode falls here and yields the same hash as the numbered branches, so
                // hashCode never depends on mode.
                return function.hashCode()
            }
        }
    }
}
