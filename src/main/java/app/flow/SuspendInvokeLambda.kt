/*
 * Runs a suspend body that calls owner.d once and then returns Unit, with label tracking whether
 * that call has started.
 */
package app.flow

import app.dispatch6.ResultUtils

class SuspendInvokeLambda(
    val owner: J0.l2_2,
    completion: qe.e_2,
) : se.i_2(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: qe.e_2): qe.e_2 {
        return SuspendInvokeLambda(owner, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // invoke builds a fresh instance through create and starts it with Unit, so it never
        // advances this instance's label.
        return (create(p1 as Sf.D_2, p2 as qe.e_2) as SuspendInvokeLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = re.a_2.COROUTINE_SUSPENDED
        val currentLabel = label
        when (currentLabel) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // label becomes 1 before d is called, so a resume after suspension enters case 1,
                // which only checks the result for failure.
                label = 1
                val owned = owner.d(this)
                if (owned === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                ResultUtils.throwOnFailure(result)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
