/*
 * Wraps a RequestResult and an id as a no-argument function whose call returns the check that the
 * id selects. Most ids give a Boolean built from the result's inactive and disabled flags, its
 * selection states or its baseTab fields. Id 1 instead gives the result as a BaseTab, or null when
 * it is not one.
 */
package avatar

import avatar.Mustard.INSTANCE as Mustard
import avatar.Unknown.INSTANCE as InitialResult

/**
 * Evaluates one of several conditions on [result], selected by [id].
 */
internal class StatePredicate(id: Int, result: RequestResult) : () -> Any? {
    private val id: Int = id
    private val result: RequestResult = result

    /** The form MouthType builds it in. */
    constructor(result: RequestResult, id: Int) : this(id, result)

    /**
     * Ids 0 to 11 each pick their own branch, while 12 and any other value, negatives included,
     * fall to the else check. Selection flags are read through value at call time, so each call
     * sees their current state.
     */
    override fun invoke(): Any? = when (id) {
        0 -> !result.isInactive && (result.lowerSelected.value || result.bothSelected.value)
        1 -> result as? BaseTab
        2 -> result == InitialResult
        3 -> !result.isInactive && !result.isDisabled() && result.baseTab?.sides != Sides.BothSides
        4 -> !result.isInactive && !result.isDisabled() && result.baseTab?.sides == Sides.NoSide
        5 -> !result.isDisabled() && result.baseTab?.jawPosition == JawPosition.Close
        6 -> result == Mustard
        7 -> !result.isDisabled() && result.baseTab?.jawPosition == JawPosition.Occlusal
        8 -> !result.isDisabled() && result.baseTab?.jawPosition == JawPosition.Open
        9 -> !result.isInactive && !result.isDisabled() && result.baseTab?.appliance == Appliance.Without
        10 -> !result.isInactive && !result.isDisabled() && result.baseTab?.appliance == Appliance.With
        11 -> !result.isInactive && (result.bothSelected.value || result.upperSelected.value)
        else -> !result.isInactive && (result.lowerSelected.value || result.upperSelected.value)
    }
}
