/*
 * A single one-argument function that switches on p, the kind fixed at construction, and runs one
 * of several unrelated bodies against context, the captured object each body casts to its own
 * type. Kinds 17, 6 and 11 take a scroll delta, carry a fractional remainder in the captured
 * object between calls, and either shift already measured items in place or fall back to the
 * captured object's own calls. Other kinds dispose map entries, remove a reference from a list,
 * run a once-only callback or walk a chain of snapshots. Any p with no branch returns Unit.
 */
package app.faq

import common.CompletionTarget
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Library functions that R8 had merged into app.faq.ActionHandler (Compose scrolling, lazy lists,
 * drawing and coroutine internals), moved here unchanged; they run over obfuscated library
 * names. The app's own event handlers stay in ActionHandler.
 */
class ActionHandlerLibraryLambda(
    val p: Int,
    val context: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds kind 18 with scroll as its context, so invoke reads p1 as a scroll delta to turn into
     * whole pages.
     */
    constructor(scroll: ui.ruler.K_2, state: q0.z0_2) : this(18, scroll)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts context to the type it needs, so a context of another type throws
        // ClassCastException when that kind runs.
        when (p) {
            25 -> {
                // The two-argument function is called with p1 and null; its result is dropped and
                // kind 25 returns Unit.
                val reducer = context as Function2<Any?, Any?, Any?>
                reducer.invoke(p1, null)
            }
            1 -> {
                (context as CompletionTarget).pending = null
            }
            // Kind 3 returns the result of q on p1, with context as its argument.
            3 -> return (p1 as Pe.x_2).k().q(context as Me.k)
            18 -> {
                val floatDelta = (p1 as Number).toFloat()
                val fraction = context as ui.ruler.K_2
                val pageSize = fraction.b.n()
                val pager = fraction.b
                // The delta is divided by n() and rounded to the nearest int, or is 0 when n() is
                // 0; with delta 250f and n() of 100, 2.5 rounds to 3 pages.
                val pages = (if (pageSize != 0) floatDelta / pager.n() else 0f).roundToInt()
                // The page count is added to j(), and i() of that sum is then handed to r.i.
                val target = pager.i(pager.j() + pages)
                pager.r.i(target)
            }
            17 -> {
                var floatDelta = (p1 as Number).toFloat()
                val d = context as x0.D_2
                val current = d.j().toLong() * d.n()
                val position = d.c
                val currentScroll = (position.b() * d.n()).roundToLong() + current
                // d.h carries the sub-pixel remainder: with h at 0.3 and a delta of 1.4, total is
                // 1.7, 2 whole pixels move and h becomes -0.3.
                val total = d.h + floatDelta
                val amountToMove = total.roundToLong()
                d.h = total - amountToMove
                // A delta under 0.0001 in size moves nothing and is returned as it came in, though
                // the rounding above has still updated d.h.
                if (!(abs(floatDelta) < 0.0001f)) {
                    val target = amountToMove + currentScroll
                    val coercedForTotalValue = g7.c2_2.h(target, d.g, d.f)
                    // When the coerced value differs from the target, only part of the delta was
                    // used, and the value returned further down becomes the amount consumed.
                    val hasOverscrolled = target != coercedForTotalValue
                    val consumed = coercedForTotalValue - currentScroll
                    val consumedFloat = consumed.toFloat()
                    d.i = consumedFloat
                    // The two direction flags are written only when something moved, so a zero
                    // move keeps the last direction; a positive move sets E and clears F.
                    if (abs(consumed) != 0L) {
                        app.ui.util.E.value = consumedFloat > 0f
                        app.ui.util.F.value = consumedFloat < 0f
                    }
                    val layout = d.o.value as x0.w_2
                    val intConsumed = consumed.toInt()
                    val scrollDelta = -intConsumed
                    val pageSpacing = layout.b + layout.c
                    // shift the measured pages in place when no remeasure is needed
                    var applied = false
                    // The in-place shift needs all of these: p unset, a non-empty page list, j and
                    // k non-null, the new offset inside [0, pageSpacing) and the new fraction
                    // strictly between -0.5 and 0.5.
                    if (!layout.p) {
                        val pages = layout.a
                        if (!pages.isEmpty() && layout.j != null) {
                            val newOffset = layout.m - scrollDelta
                            // With pageSpacing 100, m at 30 and scrollDelta -20, the new offset is
                            // 50, which is inside the range.
                            if (newOffset >= 0 && newOffset < pageSpacing) {
                                val fraction = if (pageSpacing != 0) scrollDelta.toFloat() / pageSpacing else 0f
                                val newFraction = layout.l - fraction
                                if (layout.k != null && !(newFraction >= 0.5f) && !(newFraction <= -0.5f)) {
                                    val first = pages.first() as x0.j_2
                                    val last = pages.last() as x0.j_2
                                    val endBound = layout.g
                                    val startBound = layout.f
                                    // The first and last pages must keep more room than the move
                                    // needs, strictly: for a negative scrollDelta the smaller of
                                    // their two margins must exceed -scrollDelta.
                                    if (if (scrollDelta < 0) {
                                            min(first.m + pageSpacing - startBound, last.m + pageSpacing - endBound) > -scrollDelta
                                        } else {
                                            min(startBound - first.m, endBound - last.m) > scrollDelta
                                        }
                                    ) {
                                        layout.l -= fraction
                                        layout.m -= scrollDelta
                                        val size = pages.size
                                        // The pages in a, q and r all get the same a(scrollDelta),
                                        // so the three lists stay aligned with the new offset m.
                                        for (i in 0 until size) {
                                            (pages[i] as x0.j_2).a(scrollDelta)
                                        }
                                        val before = layout.q
                                        val beforeSize = before.size
                                        for (i in 0 until beforeSize) {
                                            (before[i] as x0.j_2).a(scrollDelta)
                                        }
                                        val after = layout.r
                                        val afterSize = after.size
                                        for (i in 0 until afterSize) {
                                            (after[i] as x0.j_2).a(scrollDelta)
                                        }
                                        // Flag n is set by the first positive shift; this branch
                                        // never clears it.
                                        if (!layout.n && scrollDelta > 0) {
                                            layout.n = true
                                        }
                                        d.h(layout, true)
                                        lazylist.I_2.n(app.ui.util.A)
                                        applied = true
                                    }
                                }
                            }
                        }
                    }
                    // Fallback when nothing was shifted in place: the consumed pixels become a
                    // page fraction (0 when n() is 0) added to the offset, and l() runs on the
                    // object in w when there is one.
                    if (!applied) {
                        val pager = position.Y as x0.D_2
                        val pageDelta = if (pager.n() == 0) 0f else intConsumed.toFloat() / pager.n()
                        val offset = position.t0 as M0.e0_2
                        offset.i(offset.g() + pageDelta)
                        val remeasurement = d.w.value as x1.D_2?
                        remeasurement?.l()
                    }
                    // For example, with currentScroll at 900, if the coercion turns a target of
                    // 1050 into 1000, consumed is 100 and 100f is returned in place of 150.
                    floatDelta = if (hasOverscrolled) consumed.toFloat() else floatDelta
                }
                return floatDelta
            }
            4 -> return context as Ef.x_2
            6 -> {
                // The delta is negated here and again on return, so callers get back values of
                // their own sign.
                var floatDelta = -(p1 as Number).toFloat()
                val support = context as u0.x_2
                // A delta in a direction whose check (d() for negative, b() for positive) is false
                // is zeroed and nothing is stored.
                if ((floatDelta < 0 && !support.d()) || (floatDelta > 0 && !support.b())) {
                    floatDelta = 0f
                } else {
                    // Throws IllegalStateException when more than half a pixel is still pending as
                    // the call starts.
                    check(abs(support.h) <= 0.5f) {
                        "entered drag with non-zero pending scroll: ${support.h}"
                    }
                    support.h += floatDelta
                    // Small deltas only build up in h: p1 of 0.3 leaves h at -0.3, nothing moves,
                    // and 0.3 is returned as if fully consumed.
                    if (abs(support.h) > 0.5f) {
                        val state = support.f.value as u0.o_2
                        val pending = support.h
                        // Math.round of a Float gives an Int, the whole pixels offered to state.d.
                        val roundedDelta = Math.round(pending)
                        val animator = support.c
                        val consumed = state.d(roundedDelta, !support.b)
                        // With an animator present, the move counts only if the animator also
                        // accepts the rounded delta.
                        if (if (consumed && animator != null) animator.d(roundedDelta, true) else consumed) {
                            support.g(state, support.b, true)
                            lazylist.I_2.n(support.v)
                            // The amount applied is passed as pending minus the h that is left
                            // after the calls above.
                            support.i(pending - support.h, state)
                        } else {
                            val job = support.k_2
                            job?.l()
                            support.i(pending - support.h, support.h())
                        }
                    }
                    // Whatever is still over half a pixel is taken off the returned delta and h is
                    // cleared, so it is reported as not consumed.
                    if (!(abs(support.h) <= 0.5f)) {
                        floatDelta -= support.h
                        support.h = 0f
                    }
                }
                return -floatDelta
            }
            // Kinds 8, 9 and 21 each wrap their context in A0.E_2, with the int 8, 10 or 11
            // respectively.
            8 -> return A0.E_2(8, context as lazylist.J_2)
            9 -> return A0.E_2(10, context as lazylist.T_2)
            10 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val bitmap = entry.value as v1.b0_2
                val viewModel = context as v1.F_2
                // Keys found by l at an index from 0 up to u0 keep their bitmap and return false;
                // any other index, such as -1, disposes the bitmap and returns true.
                val index = viewModel.C0.l(key)
                if (index !in 0 until viewModel.u0) {
                    bitmap.dispose()
                    return true
                }
                return false
            }
            22 -> {
                // Only the call that flips the shared flag from false to true invokes r(Unit);
                // later calls find it true and do nothing.
                if (y1.k0_2.b.compareAndSet(false, true)) {
                    (context as Uf.l).r(Unit)
                }
            }
            23 -> {
                val strategy = p1 as h1.f_2
                val canvas = strategy.e0().B()
                val onDraw = (context as y1.l0_2).t0
                // With no t0 set, kind 23 draws nothing and returns Unit.
                if (onDraw != null) {
                    onDraw.invoke(canvas, strategy.e0().Z as i1.b_2)
                }
            }
            24 -> {
                val job = p1 as M1.o_2
                val delegate = job.b
                // A non-null job.b is handed to job.a and then cleared, so it is passed on at most
                // once.
                if (delegate != null) {
                    job.a(delegate)
                    job.b = null
                }
                val consumer = context as y1.n0_2
                val references = consumer.d
                val count = references.Z
                var index = -1
                // Linear search with == over the first Z slots of X; index stays -1 when count is
                // 0 or the job is absent.
                if (count > 0) {
                    val elementData = references.X
                    var i = 0
                    do {
                        val reference: Any? = elementData[i]
                        if (reference == job) {
                            index = i
                            break
                        }
                    } while (++i < count)
                }
                val remaining = consumer.d
                if (index >= 0) {
                    remaining.p(index)
                }
                // The m() check runs even when the job was not found, so consumer.b can fire
                // without a removal.
                if (remaining.m()) {
                    consumer.b.invoke()
                }
            }
            11 -> {
                var delta = -(p1 as Number).toFloat()
                val vi = context as w0.y_2
                if ((delta < 0 && !vi.d()) || (delta > 0 && !vi.b())) {
                    delta = 0f
                } else {
                    // Same rule as kind 6: half a pixel left over from an earlier call throws
                    // IllegalStateException.
                    check(abs(vi.m) <= 0.5f) {
                        "entered drag with non-zero pending scroll: ${vi.m}"
                    }
                    vi.m += delta
                    if (abs(vi.m) > 0.5f) {
                        val layoutState = vi.b
                        val state = layoutState.value as w0.n_2
                        val pending = vi.m
                        val offset = pending.roundToInt()
                        // shift the measured items in place when no remeasure is needed
                        var applied = false
                        if (!state.f) {
                            val snapOffsets = state.j
                            if (!snapOffsets.isEmpty() && state.a.size != 0 && state.b.size != 0) {
                                val offsetToAlignRowStart = state.o
                                val contentEnd = state.m
                                val offsetToAlignRowEnd = contentEnd - offsetToAlignRowStart
                                var canShift = true
                                val size = snapOffsets.size
                                for (i in 0 until size) {
                                    val item = snapOffsets[i] as w0.q_2
                                    // No shift when an item has q set or when the move would carry
                                    // its offset from one side of zero to the other.
                                    if (item.q || (item.l() <= 0) != (item.l() + offset <= 0)) {
                                        canShift = false
                                        break
                                    }
                                    val itemOffset = item.l()
                                    val viewportStart = state.l
                                    val itemSize = item.m
                                    // No shift when an item at the viewport start or at the
                                    // row-end edge would be moved past that edge by the offset.
                                    if (itemOffset <= viewportStart &&
                                        (if (offset < 0) item.l() + itemSize - viewportStart <= -offset else viewportStart - item.l() <= offset) ||
                                        item.l() + itemSize >= offsetToAlignRowEnd &&
                                        (if (offset < 0) item.l() + itemSize - contentEnd <= -offset else contentEnd - item.l() <= offset)
                                    ) {
                                        canShift = false
                                        break
                                    }
                                }
                                if (canShift) {
                                    val length = state.b.size
                                    // A new array replaces b, each entry minus the offset; the old
                                    // array is left unchanged.
                                    val shifted = IntArray(length)
                                    for (i in 0 until length) {
                                        shifted[i] = state.b[i] - offset
                                    }
                                    state.b = shifted
                                    val trackCount = snapOffsets.size
                                    for (i in 0 until trackCount) {
                                        val track = snapOffsets[i] as w0.q_2
                                        if (!track.q) {
                                            val trackOffset = track.r
                                            val vertical = track.d
                                            // Positions are packed into a Long with x in the high
                                            // 32 bits and y in the low 32; for a vertical track
                                            // only y gains the offset, so (5, 40) with offset 3
                                            // becomes (5, 43).
                                            track.r = app.dispatch6.S2_2.a(
                                                if (vertical) (trackOffset shr 32).toInt() else (trackOffset shr 32).toInt() + offset,
                                                if (vertical) (trackOffset and 0xffffffffL).toInt() + offset else (trackOffset and 0xffffffffL).toInt()
                                            )
                                            val placeableCount = track.c.size
                                            for (index in 0 until placeableCount) {
                                                // Placeables with no animation from j.a are skipped.
                                                val animation = track.j.a(index, track.b)
                                                if (animation != null) {
                                                    val placement = animation.l
                                                    val x = if (vertical) (placement shr 32).toInt() else (placement shr 32).toInt() + offset
                                                    animation.l = app.dispatch6.S2_2.a(
                                                        x,
                                                        if (vertical) (placement and 0xffffffffL).toInt() + offset else (placement and 0xffffffffL).toInt()
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    // c records the offset just applied, and e is set by the first
                                    // positive one.
                                    state.c = offset
                                    if (!state.e && offset > 0) {
                                        state.e = true
                                    }
                                    vi.f(state, true)
                                    lazylist.I_2.n(vi.s)
                                    vi.h(pending - vi.m, state)
                                    applied = true
                                }
                            }
                        }
                        // Fallback: l() runs on f when it is non-null, and the pending amount is
                        // reported against the current value of b.
                        if (!applied) {
                            val remeasurement = vi.f
                            remeasurement?.l()
                            vi.h(pending - vi.m, layoutState.value as w0.n_2)
                        }
                    }
                    // As in kind 6, a leftover over half a pixel is returned as not consumed and m
                    // is reset.
                    if (!(abs(vi.m) <= 0.5f)) {
                        delta -= vi.m
                        vi.m = 0f
                    }
                }
                return -delta
            }

            19 -> {
                val flow = p1 as x1.a_2
                // Nothing is done unless P() is true; O() runs first when a().b is set.
                if (flow.P()) {
                    if (flow.a().b) {
                        flow.O()
                    }
                    // Each entry of a().i is applied with its Int value against e().
                    val iterator = flow.a().i.entries.iterator()
                    val inputState = context as x1.E_2
                    while (iterator.hasNext()) {
                        val obj = iterator.next() as Map.Entry<*, *>
                        x1.E_2.a(
                            inputState, obj.key as v1.p_2, (obj.value as Number).toInt(),
                            flow.e()
                        )
                    }
                    var snapshot = flow.e().E0
                    // Walks the chain through E0 from e().E0 until it reaches inputState.a.e(),
                    // applying every key that c gives for each snapshot on the way.
                    while (!snapshot.equals(inputState.a.e())) {
                        for (key in inputState.c(snapshot).keys as Set<v1.p_2>) {
                            x1.E_2.a(inputState, key, inputState.d(snapshot, key), snapshot)
                        }
                        snapshot = snapshot.E0
                    }
                }
            }
            21 -> return A0.E_2(11, context as y1.g0_2)
        }
        // Branches without their own return, and any unmatched p, end here with Unit.
        return Unit
    }
}
