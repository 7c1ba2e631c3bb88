/*
 * A zero-argument callback whose case index, fixed at construction, selects what it returns from
 * the owner activity: its ViewModel store, its default creation extras, a
 * SavedStateViewModelFactory, the owner itself, or the result of a back-handling setup. Nothing is
 * cached, so each invoke reads the owner's current state.
 */
package app.multiplex

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateViewModelFactory
import kotlin.jvm.functions.Function0 as Action
import c0.e_2
import app.ui.util.C_2
import app.ui.util.d_2
import androidx.activity.ComponentActivity as m_2
import app.ui.util.t_2
import kotlin.jvm.internal.Lambda

class ActivityViewModelCallback(
    val owner: m_2,
    val caseIndex: Int,
) : Lambda<Any>(0), Action {

    override fun invoke(): Any {
        when (caseIndex) {
            // Several case numbers share each result, so a new case must join one of these groups.
            0, 2, 4, 6, 8, 10, 18, 20, 22, 24, 26, 28 -> return owner.viewModelStore
            // Any index not listed falls to the else branch, which returns the same extras, so an
            // unknown index never throws.
            1, 3, 5, 7, 9, 11, 19, 21, 23, 25, 27 -> return owner.defaultViewModelCreationExtras
            12 -> {
                // A null intent or an intent without extras gives a null bundle as the factory's
                // default arguments.
                val bundle = owner.intent?.extras
                return SavedStateViewModelFactory(
                    owner.application,
                    owner,
                    bundle)
            }
            13 -> {
                owner.reportFullyDrawn()
                return Unit
            }
            // t_2 receives a new instance fixed to case 13, which reports the activity fully drawn
            // when invoked.
            14 -> return t_2(ActivityViewModelCallback(owner, 13))
            15 -> {
                val backCallback = d_2(owner, 1)

                val backInvocationCallback = C_2(backCallback)

                // Below API 33 the wrapper is returned without being attached.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // On Android 13+ the dispatcher is also attached to the back invoker
                        m_2.`_access$addObserverForBackInvoker`(owner, backInvocationCallback)
                    } else {
                        // Attaching is done on the main thread
                        Handler(Looper.getMainLooper()).post(
                            e_2(owner, 5, backInvocationCallback))
                    }
                }

                // Returned on every API level; off the main thread, attachment waits for the
                // posted task, so it may not be attached yet when this returns.
                return backInvocationCallback
            }
            16, 17 -> return owner
            else -> return owner.defaultViewModelCreationExtras
        }
    }
}
