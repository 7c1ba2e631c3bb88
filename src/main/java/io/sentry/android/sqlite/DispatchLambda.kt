/*
 * Runs one of many small actions chosen by kind, casting payload to the type that action expects,
 * so each kind must arrive with a payload of its own type or the cast throws. Branches either
 * return a value read from the payload, return the result of a call or constructor, or perform an
 * effect and return Unit; the callback branches for kinds 9 and 10 return true instead. Any kind
 * without its own branch, including a negative one, falls to the final case, which expects a
 * TypedHolder.
 */
package io.sentry.android.sqlite

import accounts.AccountEntry
import app.action2.ActionHandler
import app.action2.GoToHome
import android.database.sqlite.SQLiteOpenHelper
import app.core.TypedHolder
import java.io.File
import java.lang.reflect.Modifier
import java.util.Collections

class DispatchLambda(
    val kind: Int,
    val payload: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Shared Unit result for the branches that only have side effects, so invoke still returns
        // a value for every kind.
        val unit = kotlin.Unit
        return when (this.kind) {
            0 ->
                (payload as c_2)
                    .X.count

            // Reads the statement text from the payload before the two calls on the database, then
            // hands it to z on the object reached through h().p0(); whatever z returns becomes the
            // result.
            1 ->
                (payload as Af.v_2).let { dispatch ->
                    val sql = dispatch.c()
                    val database = dispatch.Y as j4.s_2
                    database.a()
                    database.b()
                    database.h().p0().z(sql)
                }

            2 ->
                (payload as j6.d_2).let { dispatch ->
                    dispatch.Y
                }

            3 ->
                k0.e_2.n(
                    (payload as Sf.D_2)
                        .coroutineContext
                )

            // The callback receives the entry's own _account; its return value is dropped and Unit
            // is returned.
            4 ->
                (payload as AccountEntry).let { dispatch ->
                    dispatch.onSelect.invoke(dispatch._account)
                    unit
                }

            5 ->
                (payload as androidx.compose.ui.graphics.vector.VectorPainter).let { dispatch ->
                    if (dispatch.B0 == dispatch.y0.g()) {
                        dispatch.y0.i(dispatch.y0.g() + 1)
                    }
                    unit
                }

            6 ->
                (payload as com.google.accompanist.drawablepainter.DrawablePainter).let { dispatch ->
                    l6.a_2(0, dispatch)
                }

            // The cast allows a null payload, which is passed on to h0.K_2 unchanged.
            7 ->
                (payload as kotlin.Array<*>?).let { dispatch ->
                    h0.K_2(1, dispatch)
                }

            // Returns the iterator that the payload's iterator() gives; no element is consumed
            // here.
            8 ->
                (payload as kotlin.collections.Iterable<*>).let { dispatch ->
                    with(dispatch.iterator()) { this }
                }

            // Runs K0 and returns true whatever K0 itself returns.
            9 ->
                (payload as o0.j_2).let { dispatch ->
                    dispatch.K0.invoke()
                    true
                }

            // Reports true even when Y0 is null and no callback runs.
            10 ->
                (payload as ui.scroll.C_2).let { dispatch ->
                    dispatch.Y0?.invoke()
                    true
                }

            // Searches for a node of type d1.u_2 and, if one is found, passes it to one of two
            // d1.e_2 calls; the branch yields false when none exists. Only nodes whose Z has the
            // 0x400 bit are entered or descended through.
            11 ->
                (payload as ui.scroll.M_2).let { dispatch ->
                    var target: d1.u_2? = null
                    // Looks for a focus target in the node itself and its delegates first
                    var node: Y0.p_2? = dispatch.X
                    var delegates: O0.d_2<Y0.p_2>? = null
                    // Each pass examines node: a d1.u_2 ends the search; otherwise node moves to a
                    // matching delegate or to what x1.f_2.e takes from delegates, and the loop
                    // stops once that is null.
                    while (node != null) {
                        if (node is d1.u_2) {
                            target = node
                            break
                        }
                        // For an x1.n_2, the E0 chain linked through v0 is scanned for delegates
                        // with the bit. Example: delegates A (bit set), B (not set), C (bit set)
                        // make node A at first; at C both A and C are pushed and node is cleared,
                        // so the walk resumes from the stack.
                        if ((node.Z and 0x400) != 0 && node is x1.n_2) {
                            var delegate = node.E0
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.Z and 0x400) != 0) {
                                    count++
                                    if (count == 1) {
                                        node = delegate
                                    } else {
                                        // The stack is allocated, with room for 16, only when a
                                        // second matching delegate appears, so a chain with a
                                        // single match never allocates.
                                        val pending = delegates ?: O0.d_2(arrayOfNulls<Y0.p_2>(16))
                                        delegates = pending
                                        if (node != null) {
                                            pending.b(node)
                                            node = null
                                        }
                                        pending.b(delegate)
                                    }
                                }
                                delegate = delegate.v0
                            }
                            // With exactly one match node already points at it, so the loop
                            // re-examines it directly instead of going through the stack.
                            if (count == 1) {
                                continue
                            }
                        }
                        node = x1.f_2.e(delegates)
                    }
                    // Then in the children, taking the first focus target found
                    if (target == null) {
                        val self = dispatch.X
                        // check throws IllegalStateException with this message when C0 is false,
                        // before anything is visited.
                        check(self.C0) { "visitChildren called on an unattached node" }
                        val branches = O0.d_2(arrayOfNulls<Y0.p_2>(16))
                        // The search starts from self.v0 when present; otherwise x1.f_2.b seeds
                        // branches from self.
                        val child = self.v0
                        if (child == null) {
                            x1.f_2.b(branches, self)
                        } else {
                            branches.b(child)
                        }
                        search@ while (branches.n()) {
                            // Removing the element at index Z - 1 takes the most recently added
                            // entry, so branches behaves as a stack.
                            val removed = branches.p(branches.Z - 1)
                            // When t0 lacks the 0x400 bit the entry itself is not examined;
                            // x1.f_2.b adds further entries from it instead.
                            if ((removed.t0 and 0x400) == 0) {
                                x1.f_2.b(branches, removed)
                                continue
                            }
                            var branch: Y0.p_2? = removed
                            // Walks the v0 chain from the removed entry and stops at the first
                            // node whose Z has the bit, which then gets the same delegate descent
                            // as the first loop.
                            while (branch != null) {
                                if ((branch.Z and 0x400) != 0) {
                                    var current: Y0.p_2? = branch
                                    var stack: O0.d_2<Y0.p_2>? = null
                                    while (current != null) {
                                        if (current is d1.u_2) {
                                            target = current
                                            // The labelled break leaves both the chain walk and
                                            // the outer loop, so the first d1.u_2 reached wins.
                                            break@search
                                        }
                                        if ((current.Z and 0x400) != 0 && current is x1.n_2) {
                                            var delegate = current.E0
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.Z and 0x400) != 0) {
                                                    count++
                                                    if (count == 1) {
                                                        current = delegate
                                                    } else {
                                                        val pending = stack ?: O0.d_2(arrayOfNulls<Y0.p_2>(16))
                                                        stack = pending
                                                        if (current != null) {
                                                            pending.b(current)
                                                            current = null
                                                        }
                                                        pending.b(delegate)
                                                    }
                                                }
                                                delegate = delegate.v0
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        current = x1.f_2.e(stack)
                                    }
                                    // Once the first flagged node in a chain has been searched
                                    // without success, the rest of that chain is skipped.
                                    break
                                }
                                branch = branch.v0
                            }
                        }
                    }
                    val found = target
                    if (found == null) {
                        false
                    } else if (found.M0().a) {
                        d1.e_2.A(found)
                    } else {
                        d1.e_2.i(found, 7, d1.j_2.v0)
                    }
                }

            // Kinds 12 and 14 both pass the payload's intent to the same io.sentry.config.a_2.a
            // call.
            12 ->
                io.sentry.config.a_2.a(
                    with(payload as ob.h_2) { getIntent() }
                )

            // A null arguments Bundle throws IllegalArgumentException whose message starts with
            // the payload class's simple name; otherwise the Bundle goes to k2.c_2.b.
            13 ->
                (payload as ob.i_2).let { dispatch ->
                    val arguments = dispatch.getArguments()
                        ?: throw IllegalArgumentException(
                            dispatch.javaClass.getSimpleName() +
                                " created without the required arguments Bundle."
                        )
                    k2.c_2.b(arguments)
                }

            14 ->
                io.sentry.config.a_2.a(
                    with(payload as ob.j_2) { getIntent() }
                )

            // Same arguments check as kind 13, for an ob.k payload.
            15 ->
                (payload as ob.k).let { dispatch ->
                    val arguments = dispatch.getArguments()
                        ?: throw IllegalArgumentException(
                            dispatch.javaClass.getSimpleName() +
                                " created without the required arguments Bundle."
                        )
                    k2.c_2.b(arguments)
                }

            16 ->
                ob.t_2(payload as ob.w_2)

            17 ->
                (payload as p4.g_2).let { dispatch ->
                    val name = dispatch.Y
                    val helper: SQLiteOpenHelper
                    // Databases flagged for no-backup live in the no-backup files directory
                    if (name != null && dispatch.t0) {
                        // The name becomes an absolute path under noBackupFilesDir; a null name,
                        // or t0 being false, passes the name through unchanged.
                        val absolutePath = File(dispatch.X.noBackupFilesDir, name).absolutePath
                        helper = p4.f_2(dispatch.X, absolutePath, p4.c_2(), dispatch.Z, dispatch.u0)
                    } else {
                        helper = p4.f_2(dispatch.X, name, p4.c_2(), dispatch.Z, dispatch.u0)
                    }
                    // Write-ahead logging follows w0 and is set before the helper is returned.
                    helper.setWriteAheadLoggingEnabled(dispatch.w0)
                    helper
                }

            18 ->
                (payload as pf.g_2).let { dispatch ->
                    val options = dispatch.a_5
                    val copy = pf.k()
                    // Copies every delegated option of the source onto a fresh instance
                    for (field in pf.k::class.java.declaredFields) {
                        // Static fields are skipped, so only per-instance state is copied.
                        if ((field.modifiers and Modifier.STATIC) == 0) {
                            // Non-public fields need isAccessible before get and set can work on
                            // them.
                            field.isAccessible = true
                            // The safe cast skips fields that are null or hold something other
                            // than a pf.j_2, leaving them as the fresh instance set them.
                            val property = field.get(options) as? pf.j_2
                            if (property != null) {
                                // These calls take the field name and a getter name built from it,
                                // so a field named color gives getColor; their results are not
                                // kept.
                                Qf.q_2.i(field.name, "is", false)
                                kotlin.jvm.internal.r_2(
                                    kotlin.jvm.internal.y_2.a.b(pf.k::class.java),
                                    field.name,
                                    buildString {
                                        append("get")
                                        append(
                                            field.name.replaceFirstChar(Char::uppercaseChar)
                                        )
                                    }
                                )
                                // The copy gets a new pf.j_2 holding the source's value a but
                                // bound to copy, so the two instances never share a delegate
                                // object.
                                field.set(copy, pf.j_2(property.a, copy))
                            }
                        }
                    }
                    // After every field is handled, f is applied with a value built from copy.k()
                    // and two Me.n_2 entries, a is set to true, and the copy is wrapped in a new
                    // pf.g_2.
                    copy.f(me.G_2.e(copy.k(), me.o_2.k(Me.n_2.p, Me.n_2.q)))
                    copy.a = true
                    pf.g_2(copy)
                }

            19 ->
                (payload as q0.w0_2).let { dispatch ->
                    val density = x1.f_2.h(dispatch, y1.d0_2.f) as S1.b_2
                    dispatch.R0.a = k0.x_2(h1.c_2(density))
                    unit
                }

            20 ->
                (payload as q1.d_2).c

            21 ->
                with(payload as q1.g_2) { M0() }

            22 ->
                (payload as Ef.P_2).b()

            23 ->
                (payload as sf.m_2).let { dispatch ->
                    val comparable = dispatch.a.k().j("Comparable").q()
                    // The list starts with Comparable parameterized by dispatch.c.
                    val supertypes = me.o_2.m(
                        Ef.c_2.m(
                            comparable,
                            Collections.singletonList(Ef.Q_2(2, dispatch.c)),
                            null,
                            2
                        )
                    )
                    val module = dispatch.a
                    val intType = module.k().s(Me.k.INT)
                    val longType = module.k().s(Me.k.LONG)
                    val byteType = module.k().s(Me.k.BYTE)
                    val shortType = module.k().s(Me.k.SHORT)
                    // Example: if b contains the LONG type, the list ends as Comparable plus
                    // Number; if it contains none of these four types, only the Comparable entry
                    // is returned.
                    val integerTypes: Iterable<Ef.B_2> = me.o_2.k(intType, longType, byteType, shortType)
                    // Number is added when any of these integer types is possible
                    if (integerTypes.any { dispatch.b.contains(it) }) {
                        supertypes.add(module.k().j("Number").q())
                    }
                    supertypes
                }

            24 ->
                (payload as tc.d_2).let { dispatch ->
                    (dispatch.d as app.monitor.tracking.A_2).a.k.e = true
                    unit
                }

            25 ->
                (payload as com.h43.jalrarix.ui.guardian.GuardianProfileActivity).provide()

            26 ->
                (payload as androidx.compose.foundation.lazy.layout.a_2).let { dispatch ->
                    dispatch.j?.let { node -> x1.f_2.m(node) }
                    unit
                }

            27 ->
                v0.g0_2(payload as V0.j_2, me.w_2.X)

            28 ->
                (payload as v1.d0_2).let { dispatch ->
                    val state = dispatch.a()
                    val root = state.X
                    val size = root.s().size
                    // Work happens only when D0 differs from the current size of root.s(): with D0
                    // = 3 and four items every entry is marked, while equal sizes do nothing. D0
                    // itself is not updated here.
                    if (state.D0 != size) {
                        state.v0.entries.forEach {
                            // Every value in v0 must be a v1.x_2 or the cast throws; each one gets
                            // d set to true.
                            with(it.value as v1.x_2) { d = true }
                        }
                        // x1.D_2.t0 runs only when root.B() is false.
                        if (!root.B()) {
                            x1.D_2.t0(root, false, 7)
                        }
                    }

                    unit
                }

            else ->
                (payload as TypedHolder).let { dispatch ->
                    val viewModel = dispatch.viewModel as ActionHandler?
                        ?: throw IllegalStateException(
                            "bindViewModel should be called before " +
                                "calling other UserSwitcherHelper methods."
                        )
                    (viewModel as com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel).handleAction(GoToHome)
                    // Reached only after handleAction(GoToHome) returns; a null viewModel has
                    // already thrown IllegalStateException, and a view model that is not a
                    // ConnectedViewModel fails the cast.
                    unit
                }
        }
    }
}
