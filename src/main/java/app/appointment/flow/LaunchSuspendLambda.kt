/*
 * Collects a flow into a collector only while the lifecycle is at least the given state,
 * restarting collection each time it returns there.
 */
package app.appointment.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> launchSuspendLambda(
    patientLifecycle: Lifecycle,
    patientLifecycleState: Lifecycle.State,
    patientFlow: Flow<T>,
    collectTo: FlowCollector<T>,
) {
    patientLifecycle.repeatOnLifecycle(patientLifecycleState) {
        patientFlow.collect(collectTo)
    }
}
