/*
 * Routes one two-argument call to one of six functions chosen by caseIndex, passing the four
 * captures and the first argument cast to M0.n_2. The second argument is ignored; each case
 * instead receives a value derived from changed through M0.d_2.b0.
 */
package app.flow

// Several composable call sites share this class; caseIndex selects which call runs.
class ComposeSlotLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val changed: Int,
    val caseIndex: Int,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Stores action first, modifier second and state third, and fixes caseIndex at 4; case 4 casts
     * them back so state reaches p0.o_2.c as its first argument.
     */
    constructor(
        state: p0.h_2,
        action: Function0<*>,
        modifier: Y0.q_2,
        callback: A0.m_2,
        changed: Int,
    ) : this(action, modifier, state, callback, changed, 4)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val input = p1 as M0.n_2
        // Example: changed of 4 gives b0(5). Case 3 instead computes b0(4) and then ORs in 1, so
        // input2 is not used there.
        val input2 = M0.d_2.b0(changed or 1)
        when (caseIndex) {
            0 -> {
                J0.l.d(
                    firstCapture as Function0<Unit>,
                    secondCapture as Y0.q_2,
                    thirdCapture as W1.p_2,
                    fourthCapture as U0.c_2,
                    input,
                    input2,
                )
            }
            1 -> {
                J0.N0_2.a(
                    firstCapture as J0.P_2,
                    secondCapture as J0.f2_2,
                    thirdCapture as J0.c3_2,
                    fourthCapture as Function2<Any?, Any?, Unit>,
                    input,
                    input2,
                )
            }
            2 -> {
                J0.X0_2.i(
                    firstCapture as Function0<Unit>,
                    secondCapture as J0.D1_2,
                    thirdCapture as k0.d_2,
                    fourthCapture as U0.c_2,
                    input,
                    input2,
                )
            }
            3 -> {
                (firstCapture as U0.c_2).f(
                    secondCapture,
                    thirdCapture,
                    fourthCapture,
                    input,
                    M0.d_2.b0(changed) or 1,
                )
            }
            4 -> {
                p0.o_2.c(
                    thirdCapture as p0.h_2,
                    firstCapture as Function0<Unit>,
                    secondCapture as Y0.q_2,
                    fourthCapture as A0.m_2,
                    input,
                    input2,
                )
            }
            else -> {
                lazylist.I_2.c(
                    firstCapture as Ge.r_2,
                    secondCapture as Y0.q_2,
                    thirdCapture as lazylist.X_2,
                    fourthCapture as Function2<Any?, Any?, Unit>,
                    input,
                    input2,
                )
            }
        }
        return Unit
    }
}
