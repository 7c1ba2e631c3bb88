package app.dispatch2

import J0.l2_2
import J0.m2_2
import Ta.O1_2
import android.app.Application
import android.content.Context
import com.h43.jalrarix.ui.widget.DMToolbar
import java.util.concurrent.atomic.AtomicReference

/**
 * The kinds of [MultiLambda] that are library internals merged in by R8 (Compose layout, semantics,
 * saver and composer lambdas, CameraX rectangles, shared preferences of a library) and one window
 * insets branch that nothing creates, moved out of MultiLambda unchanged.
 */
class LibraryMultiLambda(
    val caseId: Int,
    val captured: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val result = p1 as r1.r_2
                @Suppress("UNCHECKED_CAST")
                val position = (p2 as e1.c_2).a
                val view = captured as K0_2
                view.e(position)
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val a = p1 as android.graphics.RectF
                @Suppress("UNCHECKED_CAST")
                val b = p2 as android.graphics.RectF
                // Both rectangles are converted by f1.T_2.K before they reach k.
                val resolvedA = f1.T_2.K(a)
                val resolvedB = f1.T_2.K(b)
                return (captured as B8.i_2).k(resolvedA, resolvedB)
            }
            2 -> {
                val size = (p1 as S1.j_2).a
                @Suppress("UNCHECKED_CAST")
                val taggedModifier = (p2 as S1.a_2).a
                val realModifier = S1.a_2.g(taggedModifier)
                val split = captured as l2_2
                val layout = J0.s1_2(realModifier, size, split)
                val measurables = K0.v_2()
                layout.invoke(measurables)
                val measurablesPlaceables = K0.H_2(measurables.a)
                val current = (split.c.h as M0.D_2).value
                // Hidden stays Hidden. Otherwise PartiallyExpanded is preferred if it was
                // measured, then Expanded, and Hidden is used when neither was.
                val arrangement = when (current as m2_2) {
                    m2_2.Hidden -> m2_2.Hidden
                    m2_2.PartiallyExpanded, m2_2.Expanded -> {
                        if (measurables.a.containsKey(m2_2.PartiallyExpanded)) {
                            m2_2.PartiallyExpanded
                        } else if (measurables.a.containsKey(m2_2.Expanded)) {
                            m2_2.Expanded
                        } else {
                            m2_2.Hidden
                        }
                    }
                }
                return le.i_2(measurablesPlaceables, arrangement)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val composer = p1 as M0.n_2
                @Suppress("UNCHECKED_CAST")
                val changed = p2 as Int
                // The only path that returns is low two bits equal to 2 with y() true. Every other
                // input reaches the throw.
                if (changed and 0x03 == 2) {
                    val composerImpl = composer as M0.r_2
                    if (composerImpl.y()) {
                        composerImpl.N()
                        return Unit
                    }
                }
                throw NullPointerException()
            }
            4 -> {
                val set = p1 as Set<*>
                val invalidation = p2 as W0.g_2
                val owner = captured as M0.z0_2
                // The changes and owner.u() are computed under the owner.b lock. The continuation
                // it returns is resumed only after the lock is released.
                val toResume = synchronized(owner.b) {
                    // Below Idle nothing is recorded and nothing is resumed.
                    if ((owner.r.value as M0.t0_2) >= M0.t0_2.Idle) {
                        val changes = owner.g
                        if (set is O0.f_2) {
                            val backing = set.X
                            val elements = backing.b
                            val metadata = backing.a
                            // The last metadata word is never walked. With 3 words, groups 0 and 1
                            // are scanned. With fewer than 2 words, nothing is scanned.
                            val lastGroup = metadata.size - 2
                            if (lastGroup >= 0) {
                                var group = 0
                                // Walk the occupied slots of the scatter set, eight metadata bytes per word.
                                while (true) {
                                    var word = metadata[group]
                                    // Skips a word in which every byte has its high bit set and
                                    // bit 0 clear. Only bytes below 0x80 mark stored elements.
                                    if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Gives 8 slots for groups before lastGroup and 7 for
                                        // lastGroup itself. For example, group 0 with lastGroup 1
                                        // gives 8, and group 1 gives 7.
                                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                        for (slot in 0 until slotCount) {
                                            if (word and 0xFFL < 0x80L) {
                                                // Element index is group * 8 + slot, for example
                                                // group 2, slot 3 -> 19.
                                                val element = elements[(group shl 3) + slot]
                                                // Elements that are not W0.w_2 are always recorded.
                                                // A W0.w_2 is recorded only when d(1) returns true.
                                                val spilled = if (element !is W0.w_2) true else element.d(1)
                                                if (spilled) changes.a(element)
                                            }
                                            word = word shr 8
                                        }
                                        if (slotCount != 8) break
                                    }
                                    if (group == lastGroup) break
                                    group += 1
                                }
                            }
                        } else {
                            // Any other Set takes the same rule through plain iteration.
                            set.forEach { element ->
                                val spilled = if (element !is W0.w_2) true else element.d(1)
                                if (spilled) changes.a(element)
                            }
                        }
                        owner.u()
                    } else {
                        null
                    }
                }
                toResume?.resumeWith(Result.success(Unit))
                return Unit
            }
            5 -> {
                val set = p1 as Set<*>
                if (set is O0.f_2) {
                    val backing = set.X
                    val elements = backing.b
                    val metadata = backing.a
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        // Walk the occupied slots of the scatter set, eight metadata bytes per word.
                        while (true) {
                            var word = metadata[group]
                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if (word and 0xFFL < 0x80L) {
                                        val element = elements[(group shl 3) + slot]
                                        // Uses flag 4 here, where case 4 uses 1. The first match
                                        // calls r(set) once and stops the scan.
                                        val matched = if (element !is W0.w_2) true else element.d(4)
                                        if (matched) {
                                            (captured as Uf.l).r(set)
                                            return Unit
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slotCount != 8) break
                            }
                            if (group == lastGroup) break
                            group += 1
                        }
                    }
                    // A scatter set without a match returns here and never reaches the generic
                    // scan.
                    return Unit
                }
                val found = set.any { element ->
                    if (element !is W0.w_2) true else element.d(4)
                }
                if (found) (captured as Uf.l).r(set)
                return Unit
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val key = p2 as String
                // The preferences file is "v3_" + key, e.g. "v3_abc". Mode 0 is
                // Context.MODE_PRIVATE.
                return (captured as Context).getSharedPreferences("v3_" + key, 0)
                    .let { Qa.d_2(it, key) }
            }
            9 -> {
                val saverScope = p1 as V0.o_2
                val value = p2 as M0.a0_2
                // Any other MutableState type throws IllegalArgumentException.
                require(value is W0.o_2<*>) { "If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()" }
                // A null result from the saver yields null rather than a wrapped value.
                return (captured as V0.m_2).a(saverScope, value.value)
                    ?.let { M0.d_2.P(it, value.a()) }
            }
            10 -> {
                val set = p1 as Set<*>
                val snapshots = captured as W0.t_2<*>
                val atomic = snapshots.b as AtomicReference<Any?>
                // Merges set into the pending value without locking. null becomes the set alone, a
                // Set becomes a combination of both, and a List gets it appended. The loop retries
                // until compareAndSet succeeds, and any other stored type throws.
                while (true) {
                    val oldState = atomic.get()
                    val newState: Any = when (oldState) {
                        null -> set
                        is Set<*> -> me.o_2.k(arrayOf(oldState, set))
                        is List<*> -> me.n_2.a0(oldState, listOf(set))
                        else -> {
                            M0.d_2.A("Unexpected notification")
                            throw NullPointerException()
                        }
                    }
                    if (atomic.compareAndSet(oldState, newState)) break
                    if (atomic.get() != oldState) continue
                }
                // The callback is invoked only when W0.t_2.a reports true after the merge is
                // published.
                if (W0.t_2.a(snapshots)) {
                    snapshots.a.invoke(Tc.L_2(4, snapshots))
                }
                return Unit
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val tally = p1 as Int
                @Suppress("UNCHECKED_CAST")
                val element = p2 as qe.h_2
                val accumulator = captured as Wf.A_2
                val key = element.key
                val accSlot = accumulator.Y.u(key)
                if (key !== Sf.A_2.Y) {
                    // For other keys, an element identical to the accumulator's adds one. A
                    // mismatch returns Int.MIN_VALUE.
                    return if (element === accSlot) tally + 1 else Int.MIN_VALUE
                }
                accSlot as Sf.k0_2?
                @Suppress("UNCHECKED_CAST")
                val flowJob: Sf.k0_2? = element as Sf.k0_2?

                var found: Sf.k0_2? = null
                var cur: Sf.k0_2? = flowJob
                // Walks up the parent chain past Xf.r_2 jobs until it reaches accSlot or the first
                // job of another type.
                while (cur != null) {
                    if (cur === accSlot || cur !is Xf.r_2) {
                        found = cur
                        break
                    }
                    cur = cur.parent
                }
                // The emitting job must descend from accSlot through Xf.r_2 jobs only. Otherwise
                // IllegalStateException is thrown.
                check(found === accSlot) {
                    "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $found, expected child of $accSlot.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                }
                // A null accSlot leaves the tally unchanged.
                return if (accSlot != null) tally + 1 else tally
            }
            12 -> {
                val accumulator = p1 as Y0.q_2
                val element = p2 as Y0.o_2
                val resolved: Y0.q_2 = if (element !is Y0.l) element else {
                    val decorate = element.u0
                    val receiver = Y0.n_2.X
                    val argument: M0.n_2 = captured as M0.n_2
                    Y0.a_2.c(argument, decorate.invoke(receiver, argument, 0) as Y0.q_2)
                }
                return accumulator.k(resolved)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val prependState = p1 as app.transform.A_2
                @Suppress("UNCHECKED_CAST")
                val appendState = p2 as app.transform.A_2
                val destination = captured as b4.m1_2
                val currentPrepend = prependState.a
                // Prepend and append are checked independently, so a destination may replace one,
                // both or neither.
                if (b4.y_2.b(destination, currentPrepend, app.transform.I_2.PREPEND)) {
                    prependState.a = destination
                    prependState.b.f(destination)
                }
                val currentAppend = appendState.a
                if (b4.y_2.b(destination, currentAppend, app.transform.I_2.APPEND)) {
                    appendState.a = destination
                    appendState.b.f(destination)
                }
                return Unit
            }
            14 -> {
                val index = p1 as Int
                @Suppress("UNCHECKED_CAST")
                val transform = p2 as pa.a_2
                val icon = app.dispatch6.W_2.b(transform)
                val paths = me.o_2.m(icon)
                val counter = captured as kotlin.jvm.internal.v_2
                // The separator goes after every item but the last. With counter.X = 3, indices 0
                // and 1 get it and index 2 does not.
                if (index < counter.X - 1) paths.add(ia.z.a)
                return paths
            }
            15 -> {
                val from = p1 as j0.x_2
                val to = p2 as j0.x_2
                val baseEnabled = captured as j0.J_2
                // True only when both states are PostExit and baseEnabled.c.e is false.
                val mayAnimate = from === j0.x_2.PostExit && to === j0.x_2.PostExit && !baseEnabled.c.e
                return if (mayAnimate) true else false
            }
            16 -> {
                val iterator = p1 as MutableIterator<*>
                val entry = p2 as kd.a_2
                val asset = entry.a
                // Pass a copy of the entity ids.
                val ids = asset.b()
                val snapshot = java.util.Arrays.copyOf(ids, ids.size)
                val loader = captured as kd.d_2
                loader.j.c(snapshot)
                loader.p.c(asset)
                // Removal comes after both calls, so an exception in either leaves the entry in
                // the collection.
                iterator.remove()
                return Unit
            }
            17 -> {
                val zoom = p1 as Float
                val panX = p2 as Float
                val comp = captured as q0.w0_2
                Sf.E_2.D(comp.A0(), null, 0, q0.u0_2(comp, zoom, panX, null), 3)
                // Always reports true; the work runs in the launched block.
                return true
            }
            19 -> {
                val size = (p1 as S1.j_2).a
                val layoutDirection = p2 as S1.k
                val offset = (captured as Y0.d_2).a(0L, size, layoutDirection)
                return S1.h_2(offset)
            }
            20 -> {
                val composer = p1 as M0.n_2
                val changed = p2 as Int
                // The whole list is composed unless the low two bits equal 2 and y() allows
                // skipping.
                if (changed and 0x03 == 2 && (composer as M0.r_2).y()) {
                    composer.N()
                } else {
                    val contents = captured as List<*>
                    val size = contents.size
                    for (index in 0 until size) {
                        val content = contents[index] as Ae.n_2
                        val composerImpl = composer as M0.r_2
                        val key2 = composerImpl.P
                        x1.k.r0.javaClass
                        val block = x1.j_2.c
                        // Throws when the composer's applier is not M0.e_2.
                        if (composerImpl.a !is M0.e_2) {
                            M0.d_2.L()
                            throw NullPointerException()
                        }
                        // Each item runs between X() and q(true). These calls must stay paired
                        // within every iteration.
                        composerImpl.X()
                        if (composerImpl.O) {
                            composerImpl.m(block)
                        } else {
                            composerImpl.g0()
                        }
                        val block2 = x1.j_2.g
                        // The key is written again only while inserting or when the stored value
                        // differs from P.
                        if (composerImpl.O || composerImpl.I() != key2) {
                            app.util3.F_2.n(key2, composerImpl, key2, block2)
                        }
                        content.invoke(composer, 0)
                        composerImpl.q(true)
                    }
                }
                return Unit
            }
            21 -> {
                val predicate = p2 as Int
                @Suppress("UNCHECKED_CAST")
                val measuredPage = captured as ui.ruler.D_2
                val targetPage = measuredPage.i(predicate)
                measuredPage.r.i(targetPage)
                return Unit
            }
            22 -> {
                val left = p1 as f1.s_2
                val right = p2 as i1.b_2
                val parent = captured as x1.W_2
                // Reads are observed only when B0.W() holds. T0 records whether the observation
                // was skipped.
                if (parent.B0.W()) {
                    val s = x1.G_2.a(parent.B0).getSnapshotObserver()
                    s.a(parent, x1.e_2.t0, l1_2(parent, left, right, 20))
                    parent.T0 = false
                } else {
                    parent.T0 = true
                }
                return Unit
            }
            23 -> {
                val composer = p1 as M0.n_2
                val changed = p2 as Int
                if (changed and 0x03 == 2 && (composer as M0.r_2).y()) {
                    composer.N()
                } else {
                    val group = captured as y1.a_2
                    group.Content(composer, 0)
                }
                return Unit
            }
            else -> {
                val card = p1 as android.view.View
                @Suppress("UNCHECKED_CAST")
                val insets = p2 as m2.e_2
                // Bottom, left and right insets go to the card, and the top inset goes to the
                // toolbar. Reassigning layoutParams makes each view apply the changed margins.
                val cardParams = card.layoutParams as android.view.ViewGroup.MarginLayoutParams
                cardParams.bottomMargin = insets.d
                cardParams.leftMargin = insets.a
                cardParams.rightMargin = insets.c
                card.layoutParams = cardParams
                val toolbar = (captured as N4.g_2).u0 as DMToolbar
                val toolbarParams = toolbar.layoutParams as android.view.ViewGroup.MarginLayoutParams
                toolbarParams.topMargin = insets.b
                toolbar.layoutParams = toolbarParams
                return Unit
            }
        }
    }
}
