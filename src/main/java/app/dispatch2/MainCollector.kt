/*
 * Runs a two-argument suspend lambda as a resumable state machine. Label 0 awaits q0.d1_2.c on the
 * scope value and keeps the r1.r_2 result in downChange. It then calls captured.d() once and keeps
 * awaiting owner.b(r1.i_2.Main) while the awaited list still holds a matching change with d set.
 * When none matches, it calls captured.c(). Before each suspension, scope and downChange are
 * written back so that a resume can restore them.
 */
package app.dispatch2

import app.dispatch6.ResultUtils

class MainCollector(
    val captured: K0_2,
    completion: qe.e_2?,
) : se.h_2(2, completion), Function2<Any?, Any?, Any?> {

    var downChange: r1.r_2? = null
    /**
     * Resume point: 0 starts, 1 follows the first await, 2 follows each owner.b await, and any
     * other value throws.
     */
    var label: Int = 0
    var scope: Any? = null

    /**
     * Each call builds a fresh instance sharing captured, so separate invocations never share
     * label or saved values.
     */
    override fun create(value: Any?, completion: qe.e_2): qe.e_2 {
        val result = MainCollector(captured, completion)
        result.scope = value
        return result
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(p1 as r1.D_2, p2 as qe.e_2) as MainCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(p1: Any?): Any? {
        val suspended = re.a_2.COROUTINE_SUSPENDED
        var result = p1
        val owner: r1.D_2
        val state: r1.r_2
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                owner = this.scope as r1.D_2
                this.scope = owner
                // Label is advanced before the call so that, if it suspends, the later resume
                // enters branch 1 with the awaited value as p1.
                label = 1
                result = q0.d1_2.c(owner, null, this, 2)
                if (result === suspended) return suspended
                state = result as r1.r_2
            }
            1 -> {
                owner = this.scope as r1.D_2
                ResultUtils.throwOnFailure(result)
                state = result as r1.r_2
            }
            2 -> {
                val saved = downChange
                owner = this.scope as r1.D_2
                ResultUtils.throwOnFailure(result)
                // A resume after an owner.b await goes straight to the matching loop with the
                // restored r1.r_2 and the new event.
                return afterResume(captured, owner, saved as r1.r_2, result, suspended)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Runs once, after the first await and before any owner.b await.
        captured.d()
        this.scope = owner
        downChange = state
        label = 2
        result = owner.b(r1.i_2.Main, this)
        if (result === suspended) return suspended
        return afterResume(captured, owner, state, result, suspended)
    }

    // Keeps awaiting pointer events while the pointer of the down change is still pressed.
    private fun afterResume(cleanup: K0_2, owner: r1.D_2, s: r1.r_2, event: Any?, suspended: Any): Any? {
        var current = event
        outer@ while (true) {
            val changes = (current as r1.h_2).a
            val size = changes.size
            for (index in 0 until size) {
                val next = changes[index] as r1.r_2
                // A change matches only when q_2.a holds for its a against the saved a and its d
                // is true; the first match triggers another await.
                if (r1.q_2.a(next.a, s.a) && next.d) {
                    this.scope = owner
                    downChange = s
                    label = 2
                    current = owner.b(r1.i_2.Main, this)
                    if (current === suspended) return suspended
                    continue@outer
                }
            }
            // Reached only when no change in the latest list matches, ending the coroutine with
            // Unit.
            cleanup.c()
            return Unit
        }
    }
}
