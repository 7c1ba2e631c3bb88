/*
 * Dispatches on caseIndex to one of twenty bodies (cases 0 to 18 and a default) that take two
 * arguments and return Unit, a Boolean or a computed value. Most bodies cast the first argument to
 * M0.n_2 and the second to a Number. When the masked number equals 2 and y() is true, they call
 * N() on M0.r_2 instead of running. Several bodies emit a node through one shared sequence: X(),
 * then m(factory) or g0() depending on O, then M0.d_2.W writes, the captured content, and q(true).
 * Case 14 builds a case 13 instance of this class as its content.
 */
package app.flow

import app.dispatch6.T3_2
import java.util.LinkedHashMap

// Several two-argument lambdas share this class; caseIndex selects which body runs.
class ComposeContentLambda(
    val firstCapture: Any?,
    val caseIndex: Int,
    val secondCapture: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Fixes caseIndex at 5 and secondCapture at na.a_2.None, so case 5 sees hasDualPane as false
     * for every instance built here.
     */
    constructor(map: LinkedHashMap<*, *>) : this(map, 5, na.a_2.None)

    /**
     * Each branch casts p1, p2 and the captures to the types it expects, so a caseIndex paired
     * with captures of other types fails with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val input = p1 as M0.n_2
                // Example: a p2 of 6 gives 6 and 3 = 2, so y() decides between N() and the body; a
                // p2 of 7 gives 3, and the body always runs.
                if (((p2 as Number).toInt() and 3) == 2 && (input as M0.r_2).y()) {
                    (input as M0.r_2).N()
                } else {
                    val cb = K0.u_2.c(input, 2132018582)
                    val height = J0.l.a
                    val width = J0.l.b
                    val modifier = androidx.compose.foundation.layout.d_2.k(firstCapture as Y0.q_2, height, 0.0f, width, 0.0f, 10)
                    val composer = input as M0.r_2
                    val cbChanged = composer.g(cb)
                    var semantics = composer.I()
                    // The Function1 returned by I() is reused; a new E1.l(cb, 1) is built and
                    // stored with d0 only when g(cb) reports a change or I() returns the M0.m_2.a
                    // marker.
                    if (cbChanged || semantics === M0.m_2.a) {
                        semantics = E1.l(cb, 1)
                        composer.d0(semantics)
                    }
                    val modifier2 = modifier.k(E1.k.a(Y0.n_2.X, false, semantics as Function1<Any?, Unit>))
                    val measurePolicy = t0.q_2.e(Y0.b_2.X, true)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = Y0.a_2.d(composer, modifier2)
                    val factory = x1.j_2.b
                    // Emit the layout node and apply its measure policy, locals and modifier.
                    if (composer.a !is M0.e_2) {
                        M0.d_2.L()
                    }
                    composer.X()
                    // m(factory) runs when O is true and g0() runs otherwise; both paths then get
                    // the same W writes.
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.g0()
                    }
                    M0.d_2.W(x1.j_2.f, composer, measurePolicy)
                    M0.d_2.W(x1.j_2.e, composer, locals)
                    val setHash = x1.j_2.g
                    // The hash is written through F_2.n when O is true or when I() differs from
                    // keyHash, which was read from P before X() was called.
                    if (composer.O || composer.I() != keyHash) {
                        app.util3.F_2.n(keyHash, composer, keyHash, setHash)
                    }
                    M0.d_2.W(x1.j_2.d, composer, materialized)
                    (secondCapture as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    composer.q(true)
                }
                return Unit
            }
            1 -> {
                val input = p1 as M0.n_2
                if (((p2 as Number).toInt() and 3) == 2 && (input as M0.r_2).y()) {
                    (input as M0.r_2).N()
                } else {
                    // Sizes Y0.n_2.X with J0.B_2.c and d, then applies the captured t0.g0_2
                    // through a_2.h before the row policy is built.
                    val modifier = androidx.compose.foundation.layout.a_2.h(
                        androidx.compose.foundation.layout.d_2.a(Y0.n_2.X, J0.B_2.c, J0.B_2.d),
                        firstCapture as t0.g0_2
                    )
                    val rowPolicy = t0.l0_2.b(t0.m_2.e, Y0.b_2.A0, input, 54)
                    val composer = input as M0.r_2
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = Y0.a_2.d(input, modifier)
                    val factory = x1.j_2.b
                    if (composer.a !is M0.e_2) {
                        M0.d_2.L()
                    }
                    composer.X()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.g0()
                    }
                    M0.d_2.W(x1.j_2.f, input, rowPolicy)
                    M0.d_2.W(x1.j_2.e, input, locals)
                    val setHash = x1.j_2.g
                    if (composer.O || composer.I() != keyHash) {
                        app.util3.F_2.n(keyHash, composer, keyHash, setHash)
                    }
                    M0.d_2.W(x1.j_2.d, input, materialized)
                    (secondCapture as Function3<Any?, Any?, Any?, Any?>).invoke(t0.o0_2.a, input, 6)
                    composer.q(true)
                }
                return Unit
            }
            2 -> {
                val input = p1 as M0.n_2
                if (((p2 as Number).toInt() and 3) == 2 && (input as M0.r_2).y()) {
                    (input as M0.r_2).N()
                } else {
                    // Forwards field j of the captured J0.c3_2 together with the captured
                    // Function2.
                    J0.b3_2.a((firstCapture as J0.c3_2).j, secondCapture as Function2<Any?, Any?, Unit>, input, 0)
                }
                return Unit
            }
            3 -> {
                val input = p1 as M0.n_2
                if (((p2 as Number).toInt() and 3) == 2 && (input as M0.r_2).y()) {
                    (input as M0.r_2).N()
                } else {
                    (firstCapture as Function3<Any?, Any?, Any?, Any?>).invoke(secondCapture as J0.n2_2, input, 0)
                }
                return Unit
            }
            4 -> {
                val firstValue = (p1 as Number).toFloat()
                val secondValue = (p2 as Number).toFloat()
                // Both floats go into j and k of the container taken from K0.r_2.a; only
                // firstValue also replaces the element of the captured FloatRef.
                val container = (firstCapture as K0.r_2).a
                (container.j as M0.e0_2).i(firstValue)
                (container.k as M0.e0_2).i(secondValue)
                (secondCapture as kotlin.jvm.internal.Ref.FloatRef).element = firstValue
                return Unit
            }
            5 -> {
                // Ignores p1 and takes the two parts of the le.i_2 from X and Y.
                val pair = p2 as le.i_2
                val store = pair.X as Sa.k0_2
                val composable = pair.Y as app.model.D_2
                // Example: an instance from the map constructor holds na.a_2.None, so hasDualPane
                // is false; any other na.a_2 value makes it true.
                val hasDualPane = (secondCapture as na.a_2) != na.a_2.None
                val map = firstCapture as LinkedHashMap<*, *>
                return Za.e_2(store, composable, map, hasDualPane)
            }
            6 -> {
                val input = p1 as M0.n_2
                if (((p2 as Number).toInt() and 3) == 2 && (input as M0.r_2).y()) {
                    (input as M0.r_2).N()
                } else {
                    val semanticsModifier = E1.k.a(Y0.n_2.X, false, W1.b_2.u0)
                    val composer = input as M0.r_2
                    val state = firstCapture as W1.t_2
                    val stateChanged = composer.i(state)
                    var onPositioned = composer.I()
                    // onPositioned is cached by the same rule as in case 0, but keyed on i(state)
                    // instead of g(cb).
                    if (stateChanged || onPositioned === M0.m_2.a) {
                        onPositioned = W1.h_2(state, 1)
                        composer.d0(onPositioned)
                    }
                    // Passes 1.0f when state.getCanCalculatePosition() is true and 0.0f otherwise,
                    // applied after e() adds onPositioned to the semantics modifier.
                    val modifier = g7.x_2.a(
                        androidx.compose.ui.layout.a_2.e(semanticsModifier, onPositioned as Function1<Any?, Unit>),
                        if (state.getCanCalculatePosition()) 1.0f else 0.0f
                    )
                    // The wrapped content is built here but invoked with 6 only after the node's W
                    // writes.
                    val wrapped = U0.d_2.c(606497925, J0.E1_2(secondCapture as M0.a0_2, 3), composer)
                    val measurePolicy = W1.d_2.c
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = Y0.a_2.d(composer, modifier)
                    val factory = x1.j_2.b
                    if (composer.a !is M0.e_2) {
                        M0.d_2.L()
                    }
                    composer.X()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.g0()
                    }
                    M0.d_2.W(x1.j_2.f, composer, measurePolicy)
                    M0.d_2.W(x1.j_2.e, composer, locals)
                    val setHash = x1.j_2.g
                    if (composer.O || composer.I() != keyHash) {
                        app.util3.F_2.n(keyHash, composer, keyHash, setHash)
                    }
                    M0.d_2.W(x1.j_2.d, composer, materialized)
                    wrapped.invoke(composer, 6)
                    composer.q(true)
                }
                return Unit
            }
            7 -> {
                val input = p1 as M0.n_2
                // Cases 7 and 8 mask with 0xb instead of 3: a p2 of 2 gives 2 and may call N(),
                // while a p2 of 10 gives 10 and 0xb = 10, so the body runs.
                if (((p2 as Number).toInt() and 0xb) == 2 && (input as M0.r_2).y()) {
                    (input as M0.r_2).N()
                } else {
                    val effect = (firstCapture as a4.n_2).A0
                    effect.invoke(secondCapture as Z3.i_2, input, 8)
                }
                return Unit
            }
            8 -> {
                val input = p1 as M0.n_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (input as M0.r_2).y()) {
                    (input as M0.r_2).N()
                } else {
                    val state0 = firstCapture as Z3.i_2
                    // z0 comes from the a4.h_2 held in Y of the first capture, and that same
                    // Z3.i_2 is passed back to it with 72.
                    val function3 = (state0.Y as a4.h_2).z0
                    function3.invoke(secondCapture as j0.g_2, state0, input, 72)
                }
                return Unit
            }
            9 -> {
                val nextRef = p1 as app.transform.A_2
                val previousRef = p2 as app.transform.A_2
                val loadType = firstCapture as app.transform.I_2
                // PREPEND writes page0 to nextRef, and every other loadType writes it to
                // previousRef. Field a is overwritten even with null, but f is called only for a
                // non-null page0.
                val page0 = secondCapture as b4.m1_2?
                if (loadType == app.transform.I_2.PREPEND) {
                    nextRef.a = page0
                    if (page0 != null) {
                        nextRef.b.f(page0)
                    }
                } else {
                    previousRef.a = page0
                    if (page0 != null) {
                        previousRef.b.f(page0)
                    }
                }
                return Unit
            }
            10 -> {
                val input = p1 as M0.n_2
                if (((p2 as Number).toInt() and 3) == 2 && (input as M0.r_2).y()) {
                    (input as M0.r_2).N()
                } else {
                    l1.a_2.c(firstCapture as l1.J_2, secondCapture as Map<*, *>, input, 0)
                }
                return Unit
            }
            11 -> {
                val state0 = p1 as r1.r_2
                val state1 = (p2 as e1.c_2).a
                // b8.a_2.a runs with state0 first; r is called only when J0 of the captured q0.M_2
                // is non-null, so a null J0 leaves state1 unused.
                b8.a_2.a(firstCapture as Q.h_2, state0)
                val scrim = (secondCapture as q0.M_2).J0
                if (scrim != null) {
                    scrim.r(q0.s_2(state1))
                }
                return Unit
            }
            12 -> {
                val currentA = p1
                val currentB = p2
                // Returns true only when both arguments equal the captures under ==, so null
                // matches null; a matching p1 with any other p2 gives false.
                return currentA == firstCapture && currentB == secondCapture
            }
            13 -> {
                val input = p1 as M0.n_2
                if (((p2 as Number).toInt() and 3) == 2 && (input as M0.r_2).y()) {
                    (input as M0.r_2).N()
                } else {
                    (firstCapture as Function3<Any?, Any?, Any?, Any?>).invoke(
                        secondCapture as androidx.compose.foundation.layout.c_2,
                        input,
                        0
                    )
                }
                return Unit
            }
            14 -> {
                val measureScope = p1 as v1.e0_2
                val constraints1 = (p2 as S1.a_2).a
                // Pairs constraints1 with the measure scope in a c_2 and hands it, with the
                // captured content, to a case 13 instance, which invokes that content as a
                // Function3 with the c_2.
                val constraints0 = androidx.compose.foundation.layout.c_2(constraints1, measureScope)
                val content = secondCapture as U0.c_2
                val wrapper = ComposeContentLambda(content, 13, constraints0)
                val measurables = measureScope.L(Unit, U0.c_2(wrapper, -1945019079, true))
                // The captured v1.J_2 measures the measurables from L against the unwrapped
                // constraints1, and its result is returned.
                return (firstCapture as v1.J_2).i(measureScope, measurables, constraints1)
            }
            15 -> {
                val input = p1 as M0.n_2
                if (((p2 as Number).toInt() and 3) == 2 && (input as M0.r_2).y()) {
                    (input as M0.r_2).N()
                } else {
                    val stateHolder = firstCapture as lazylist.K_2
                    val modes = stateHolder.b.invoke() as lazylist.L_2
                    val saveableStateHolder = secondCapture as lazylist.J_2
                    var currentIndex = saveableStateHolder.c
                    val itemCount = modes.a()
                    val stateKey = saveableStateHolder.a
                    // The saved index c is kept when it is below itemCount and b at that index
                    // equals key a. Example: c = 3, itemCount 5 and b(3) equal to the key keeps 3;
                    // otherwise c(key) searches, and a -1 result leaves c unchanged but skips the
                    // item.
                    val shouldUpdate = currentIndex < itemCount && modes.b(currentIndex).equals(stateKey)
                    if (!shouldUpdate) {
                        currentIndex = modes.c(stateKey)
                        if (currentIndex != -1) {
                            saveableStateHolder.c = currentIndex
                        }
                    }
                    val resolvedIndex = currentIndex
                    val composer = input as M0.r_2
                    // Both outcomes open a group with T under a different number and close it with
                    // q(false); only the found index leads to I_2.f.
                    if (resolvedIndex != -1) {
                        composer.T(-660479623)
                        lazylist.I_2.f(modes, stateHolder.a, resolvedIndex, saveableStateHolder.a, composer, 0)
                        composer.q(false)
                    } else {
                        composer.T(-660272047)
                        composer.q(false)
                    }
                    val holderChanged = composer.i(saveableStateHolder)
                    var effect = composer.I()
                    if (holderChanged || effect === M0.m_2.a) {
                        effect = sb.f_2(8, saveableStateHolder)
                        composer.d0(effect)
                    }
                    // The sb.f_2(8, holder) function is cached by the same rule as the earlier
                    // cases and passed to M0.d_2.c together with stateKey.
                    M0.d_2.c(stateKey, effect as Function1<Any?, Any?>, composer)
                }
                return Unit
            }
            16 -> {
                val layoutScope = p1 as v1.e0_2
                val constraints0 = (p2 as S1.a_2).a
                val stateHolder = firstCapture as lazylist.K_2
                // Wraps the scope with the captured holder in lazylist.O_2 and rewraps
                // constraints0 in S1.a_2; the captured function's result is cast to v1.K_2 and
                // returned.
                val adapted = lazylist.O_2(stateHolder, layoutScope)
                val constraints = S1.a_2(constraints0)
                val layoutFn = secondCapture as Function2<Any?, Any?, Any?>
                val measured = layoutFn.invoke(adapted, constraints) as v1.K_2
                return measured
            }
            17 -> {
                val input = p1 as M0.n_2
                if (((p2 as Number).toInt() and 3) == 2 && (input as M0.r_2).y()) {
                    (input as M0.r_2).N()
                } else {
                    val insets = T3_2.c(input)
                    val stateHolder = firstCapture as v0.g0_2
                    // insets is stored in b before the content runs, so the content receives a
                    // holder already carrying this call's value.
                    stateHolder.b.setValue(insets)
                    (secondCapture as Function3<Any?, Any?, Any?, Any?>).invoke(stateHolder, input, 0)
                }
                return Unit
            }
            18 -> {
                val input = p1 as M0.n_2
                if (((p2 as Number).toInt() and 3) == 2 && (input as M0.r_2).y()) {
                    (input as M0.r_2).N()
                } else {
                    // targetState is read from f of the captured v1.x_2, passed to W, and then
                    // compared by h, which gives activeChanged.
                    val targetState = (firstCapture as v1.x_2).f.getValue() as Boolean
                    val composer = input as M0.r_2
                    composer.W(targetState)
                    val activeChanged = composer.h(targetState)
                    composer.T(-869707859)
                    if (targetState) {
                        (secondCapture as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    } else {
                        // Deactivate the rest of the group while the host is inactive.
                        if (composer.k != 0) {
                            M0.d_2.z("No nodes can be emitted before calling dactivateToEndGroup")
                        }
                        // Nothing more happens here when O is true. Otherwise M() runs if
                        // activeChanged is false; if it is true, the writer gets h(false) and
                        // N0.i_2.c, r covers the reader's g to h range, and the reader's m() is
                        // called.
                        if (!composer.O) {
                            if (!activeChanged) {
                                composer.M()
                            } else {
                                val reader = composer.F_3
                                val groupStart = reader.g
                                val groupEnd = reader.h
                                val changeListWriter = composer.L
                                changeListWriter.h(false)
                                val changeList = changeListWriter.b
                                changeList.a.g(N0.i_2.c)
                                M0.d_2.r(groupStart, groupEnd, composer.r)
                                composer.F_3.m()
                            }
                        }
                    }
                    composer.q(false)
                    // After the first q(false), x and y are reset only when x is set and the
                    // reader's i equals y; the second q(false) follows either way.
                    if (composer.x && composer.F_3.i == composer.y) {
                        composer.y = -1
                        composer.x = false
                    }
                    composer.q(false)
                }
                return Unit
            }
            else -> {
                val progressFraction = (p1 as Number).toInt()
                val totalWeight = (p2 as Number).toInt()
                // Example: p1 3 and p2 4 give 3f / 4 * 100 = 75. With p2 of 0, the float division
                // gives NaN for p1 of 0, which toInt makes 0, and Infinity for a positive p1,
                // which becomes Int.MAX_VALUE.
                val percent = (progressFraction.toFloat() / totalWeight * 100).toInt()
                val holder = firstCapture as ta.i_2
                // The resource text gets percent as a string, and o gets max 100 and progress
                // percent; a percent above 100 is passed on unchanged.
                holder.n.text = (secondCapture as app.home.Q_2).getString(2132017912, percent.toString())
                holder.o.max = 100
                holder.o.progress = percent
                return Unit
            }
        }
    }
}
