package app.appointment.flow

import androidx.lifecycle.A_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.z
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> launchSuspendLambda(
    patientLifecycle: A_2,
    patientLifecycleState: z,
    patientFlow: Flow<T>,
    collectTo: FlowCollector<T>,
) {
    // patientFlow is collected only inside the block given to u0_2.o, never directly.
    u0_2.o(patientLifecycle, patientLifecycleState) {
        patientFlow.collect(collectTo)
    }
}
