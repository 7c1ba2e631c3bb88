/*
 * A one-argument function object that calls trackNotifGoalOverdueTurnedOn on the given
 * ToothViewActions and carries that method's owner class, name and signature as reference
 * metadata.
 */
package app.viewmodel

import app.tooth.support.ToothViewActions
import kotlin.jvm.internal.FunctionReferenceImpl

internal object LogGoalOverdueOnAction : FunctionReferenceImpl(
    1,
    ToothViewActions::class.java,
    "trackNotifGoalOverdueTurnedOn",
    "trackNotifGoalOverdueTurnedOn()V",
    0
), (ToothViewActions) -> Any? {
    override fun invoke(p1: ToothViewActions) {
        p1.trackNotifGoalOverdueTurnedOn()
    }
}
