/*
 * Behaves exactly like TripleConstructorRef: invoke packs three values into a Triple and never
 * uses the continuation.
 */
package app.appointment.flow

import kotlin.coroutines.Continuation

object TripleConstructorRefSecond : Function4<Any?, Any?, Any?, Continuation<Triple<Any?, Any?, Any?>>, Triple<Any?, Any?, Any?>> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, e: Continuation<Triple<Any?, Any?, Any?>>): Triple<Any?, Any?, Any?> =
        Triple(p1, p2, p3)
}
