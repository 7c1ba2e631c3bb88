/*
 * Implements several unrelated flow collectors in one class: caseIndex picks the body that emit
 * runs, and each case casts the three Any? fields to what it needs. A case's mutable state lives
 * in the objects passed in, such as Ref holders or lists, so it persists across emit calls on the
 * same instance. A caseIndex that does not match the supplied objects fails with
 * ClassCastException.
 */
package app.flow

import app.dispatch6.j4_2
import items.Item
import items.ItemType
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import latest.LatestValueBlock
import latest.PreviousValueCancelledException
import model.RecordKey
import screens.ItemsViewModel

/** Collector whose behaviour is selected by [caseIndex]. */
class SwitchingCollector(
    val owner: Any?,
    val downstream: Any?,
    val state: Any?,
    val caseIndex: Int
) : FlowCollector<Any?> {

    /**
     * Selects case 6: owner holds the emit context, downstream the result of folding it from 0
     * with Xf.w_2.Y, and state wraps the real downstream collector.
     */
    constructor(downstream: FlowCollector<*>, emitContext: CoroutineContext) : this(
        emitContext,
        emitContext.fold(0, Xf.w_2.Y),
        Wf.G_2(downstream, null),
        6
    )

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Tracks the active interactions and animates towards the latest one
                val interaction = value as s0.i_2
                val list = owner as MutableList<Any?>
                // Values of type s0.g_2, d_2 and m_2 are added; the other four types remove the
                // object they carry in a.
                when (interaction) {
                    is s0.g_2 -> list.add(interaction)
                    is s0.h_2 -> list.remove(interaction.a)
                    is s0.d_2 -> list.add(interaction)
                    is s0.e_2 -> list.remove(interaction.a)
                    is s0.m_2 -> list.add(interaction)
                    is s0.n_2 -> list.remove(interaction.a)
                    is s0.l -> list.remove(interaction.a)
                }
                // Every interaction launches a new DatedValue block on the scope; blocks launched
                // earlier are not cancelled here.
                val target = me.n_2.T(list) as s0.i_2?
                (downstream as CoroutineScope).launch(
                    block = DatedValue(state as FlowChain, target, null)
                )
            }

            1 -> {
                // Cancels the block started for the previous value before starting a new one
                val jobRef = owner as Ref.ObjectRef<Job?>
                val previous = jobRef.element
                if (previous != null) {
                    // Join waits for the cancelled block to finish, so the old and new blocks
                    // never overlap; UNDISPATCHED then runs the new one in this coroutine until it
                    // first suspends.
                    previous.cancel(PreviousValueCancelledException())
                    previous.join()
                }
                val scope = downstream as CoroutineScope
                jobRef.element = scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = LatestValueBlock(state as Function2<*, *, *>, value, scope, null)
                )
            }

            2 -> {
                // Picks the highest-priority usable item of each slot
                val collector = owner as FlowCollector<Any?>
                val items = value as List<Item>?
                val selection = if (items == null) {
                    // A null list is forwarded as null rather than as an empty selection.
                    null
                } else {
                    val selected = j4_2.b()
                    val primary = items
                        .filter { it.type is ItemType.Group.Slot.Primary && !it.isDisabled() && !it.hidden }
                        .maxByOrNull { it.priority() ?: 0 }
                    if (primary != null) {
                        selected.add(primary)
                    }
                    val secondary = items
                        .filter { it.type is ItemType.Group.Slot.Secondary && !it.isDisabled() && !it.hidden }
                        .maxByOrNull { it.priority() ?: 0 }
                    if (secondary != null) {
                        selected.add(secondary)
                    }
                    // The Extra slot is filled only when the record exists and its settings are
                    // enabled; selection order is primary, secondary, extra.
                    val record = (downstream as ItemsViewModel).repository.loadRecord(state as RecordKey)
                    if (record != null) {
                        val settings = record.settings
                        if (settings != null && settings.enabled) {
                            val extra = items
                                .filter { it.type is ItemType.Group.Slot.Extra && !it.isDisabled() && !it.hidden }
                                .maxByOrNull { it.priority() ?: 0 }
                            if (extra != null) {
                                selected.add(extra)
                            }
                        }
                    }
                    j4_2.a(selected)
                }
                collector.emit(selection)
            }

            3 -> {
                // Emits only when the key differs from the previously emitted one
                val distinct = owner as Vf.g_2
                val key = distinct.Y.invoke(value)
                val previousKey = downstream as Ref.ObjectRef<Any?>
                val previous = previousKey.element
                // The key, not the value, is stored; while previous is the Wf.c_2.b object, the
                // comparator is skipped and the value passes.
                if (previous === Wf.c_2.b || !(distinct.Z.invoke(previous, key) as Boolean)) {
                    previousKey.element = key
                    (state as FlowCollector<Any?>).emit(value)
                }
            }

            4 -> {
                // Drops values while the predicate holds, then passes everything through
                val matched = owner as Ref.BooleanRef
                if (matched.element) {
                    (downstream as FlowCollector<Any?>).emit(value)
                } else if (!(state as suspend (Any?) -> Boolean).invoke(value)) {
                    matched.element = true
                    (downstream as FlowCollector<Any?>).emit(value)
                }
            }

            5 -> {
                // Updates the shared state, creating it on the first value
                val stateRef = owner as Ref.ObjectRef<Vf.g0_2?>
                // Later values go to k on the existing state; the first value is passed to the
                // state's c0 wrapped in Vf.i0_2 before being stored in stateRef.
                stateRef.element?.let { it.k(value) } ?: run {
                    val newState = Vf.n0_2.c(value)
                    Sf.E_2.t((downstream as CoroutineScope).coroutineContext)
                    (state as Sf.s_2).c0(Vf.i0_2(newState))
                    stateRef.element = newState
                }
            }

            6 -> {
                // All work for the case built by the secondary constructor is delegated, along
                // with the fold result and the wrapped collector.
                Wf.c_2.c(owner as CoroutineContext, value, downstream, state as Wf.G_2)
            }

            else -> {
                // A false value sets owner to false without evaluating the predicate; true
                // evaluates it on source.c() and source.d.value.
                val result = if (value as Boolean) {
                    val predicate = (state as M0.W0_2<*>).value as (Any?, Any?) -> Boolean
                    val source = downstream as k0.l0_2
                    predicate(source.c(), source.d.value)
                } else {
                    false
                }
                (owner as M0.o0_2<Boolean>).value = result
            }
        }
    }
}
