/*
 * Measures a vertical, multi-lane lazy layout for one set of constraints. It reuses or rebuilds
 * the lane slots held in the SlotCache, turns the PaddingValues into main-axis and cross-axis
 * pixel paddings, and builds a MeasureContext from them. It then reconciles the Viewport's stored
 * per-lane indices and offsets with the current item keys and lane count before calling
 * GridMeasurement.measure. The result is applied to the Viewport and also returned, so the state
 * and the caller see the same pass.
 */
package ui.layout

import common.GridMeasurement
import concurrent.LaunchScope
import errors.UnexpectedBranchException
import foundation.PaddingValues
import androidx.compose.foundation.gestures.Orientation
import graphics.RenderContext
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty0
import layoututil.ConstraintsMath
import layoututil.IntOffsets
import layoututil.ScrollChecks
import lazylist.LazyItems
import lazylist.LazyLayoutMeasureScope
import lazylist.NearestRange
import position.ScrollPositionHolder
import androidx.compose.runtime.MutableIntState as IntState
import scopes.ContextLaunchScope
import snapshot.Snapshots
import androidx.compose.ui.unit.Constraints

class LazyLayoutMeasure(
    state: Viewport,
    slotCache: SlotCache,
    itemProvider: KProperty0<LazyItemProvider>,
    contentPadding: PaddingValues,
    reverse: Boolean,
    mainAxisSpacing: Float,
    launchScope: ContextLaunchScope,
    renderContext: RenderContext
) : Lambda<MeasureResult>(2), (LazyLayoutMeasureScope, Constraints) -> MeasureResult {
    val state: Viewport = state
    /**
     * Fixed at Vertical, so only the first branch of each orientation switch below runs, and the
     * main axis is height.
     */
    val orientation: Orientation = Orientation.Vertical
    val slotCache: SlotCache = slotCache
    val itemProvider: () -> LazyItemProvider = itemProvider
    val contentPadding: PaddingValues = contentPadding
    val reverse: Boolean = reverse
    val mainAxisSpacing: Float = mainAxisSpacing
    val launchScope: LaunchScope = launchScope
    val renderContext: RenderContext = renderContext

    override fun invoke(p1: LazyLayoutMeasureScope, p2: Constraints): MeasureResult {
        val constraints = p2.value
        // The value is read and thrown away; the read itself is the only effect.
        state.measureTrigger.value
        ScrollChecks.checkConstraints(constraints, orientation)

        // Lane slots are recomputed only when constraints or density change.
        val cache = slotCache
        val cached = cache.cached
        val slots: LaneSlots
        // Reuse needs all three conditions: a cached value, equal constraints and the same
        // density. A change to any one of them reruns the calculation.
        if (cached != null && Constraints.isEqual(cache.constraints, constraints) && cache.density == p1.scope.density) {
            slots = cached
        } else {
            // The new constraints and density are stored before the calculation runs, and its
            // result is cached under them.
            cache.constraints = constraints
            cache.density = p1.scope.density
            val computed = cache.calculation.invoke(p1, Constraints(constraints)) as LaneSlots
            cache.cached = computed
            slots = computed
        }

        val vertical: Boolean = orientation == Orientation.Vertical
        val provider = itemProvider.invoke()
        val padding = contentPadding
        val layoutDirection = p1.scope.layoutDirection
        // The leading main-axis padding is the top padding, or the bottom padding when reverse is
        // set.
        val beforePadding: Float = when (orientation.ordinal) {
            0 -> if (reverse) padding.bottomPadding() else padding.topPadding()
            1 -> if (reverse) androidx.compose.foundation.layout.a_2.d(padding, layoutDirection)
            else androidx.compose.foundation.layout.a_2.e(padding, layoutDirection)
            else -> throw UnexpectedBranchException(false)
        }
        val measureScope = p1.scope
        val beforeContentPadding = measureScope.roundToPx(beforePadding)
        val afterLayoutDirection = measureScope.layoutDirection
        // This mirrors the leading padding: bottom normally, top when reversed.
        val afterPadding: Float = when (orientation.ordinal) {
            0 -> if (reverse) padding.topPadding() else padding.bottomPadding()
            1 -> if (reverse) androidx.compose.foundation.layout.a_2.e(padding, afterLayoutDirection)
            else androidx.compose.foundation.layout.a_2.d(padding, afterLayoutDirection)
            else -> throw UnexpectedBranchException(false)
        }
        val afterContentPadding = measureScope.roundToPx(afterPadding)
        val crossLayoutDirection = measureScope.layoutDirection
        val crossPadding: Float = when (orientation.ordinal) {
            0 -> androidx.compose.foundation.layout.a_2.e(padding, crossLayoutDirection)
            1 -> padding.topPadding()
            else -> throw UnexpectedBranchException(false)
        }
        val crossContentPadding = measureScope.roundToPx(crossPadding)
        // This is the space left for items along the main axis. For example, a max height of 1000
        // px with 16 px leading and 24 px trailing padding leaves 960 px.
        val mainAxisAvailableSize =
            (if (vertical) Constraints.maxHeight(constraints) else Constraints.maxWidth(constraints)) - beforeContentPadding - afterContentPadding
        // With a vertical main axis the offset is (cross padding, leading padding); a horizontal
        // axis swaps the pair.
        val contentOffset = if (vertical) IntOffsets.of(crossContentPadding, beforeContentPadding)
        else IntOffsets.of(beforeContentPadding, crossContentPadding)
        val startPadding = androidx.compose.foundation.layout.a_2.e(padding, measureScope.layoutDirection)
        val horizontalPadding =
            measureScope.roundToPx(androidx.compose.foundation.layout.a_2.d(padding, measureScope.layoutDirection) + startPadding)
        val topPadding = padding.topPadding()
        // The sum of top and bottom padding in pixels, used together with horizontalPadding to
        // build the content constraints below.
        val verticalPadding = measureScope.roundToPx(padding.bottomPadding() + topPadding)
        val pinnedItems = LazyItems.pinnedIndices(provider, state.pinnedItemList, state.boundsInfo)
        val contentConstraints = Constraints.copy(
            constraints,
            ConstraintsMath.constrainWidth(constraints, horizontalPadding),
            0,
            ConstraintsMath.constrainHeight(constraints, verticalPadding),
            0,
            10
        )
        val spacing = measureScope.roundToPx(mainAxisSpacing)
        val scope = launchScope as ContextLaunchScope
        val context = MeasureContext(
            state, pinnedItems, provider, slots, contentConstraints, vertical, p1, mainAxisAvailableSize,
            contentOffset, beforeContentPadding, afterContentPadding, reverse, spacing, scope, renderContext
        )

        val scrollPosition = state.scrollPosition
        var indices = scrollPosition.indices as IntArray
        val lastKey = scrollPosition.lastKey
        // Finds where the item with the stored key now sits, starting the search from the first
        // stored lane index, or from 0 when no indices are stored.
        val firstIndex = LazyItems.findIndexByKey(indices.getOrNull(0) ?: 0, lastKey, provider)
        // When that index is not already held by a lane, the nearest range is moved to it, and
        // every lane is refilled from it while keeping the same number of lanes.
        if (indices.indexOf(firstIndex) < 0) {
            (scrollPosition.nearestRange as NearestRange).update(firstIndex)
            // Refill the lane indices without recording snapshot reads.
            val snapshot = Snapshots.current()
            val readObserver = snapshot?.readObserver
            val previous = Snapshots.makeCurrentNonObservable(snapshot)
            try {
                indices = (scrollPosition.fillIndices as (Int, Int) -> Any?).invoke(firstIndex, indices.size) as IntArray
            } finally {
                Snapshots.restoreNonObservable(snapshot, previous, readObserver)
            }
            scrollPosition.indices = indices
            // The refilled array is written back first, and then the first visible index is
            // computed from it and published through indexState.
            val first = ScrollPositionHolder.calculateFirstIndex(indices)
            (scrollPosition.indexState as IntState).setIntValue(first)
        }

        var offsets = scrollPosition.offsets as IntArray
        val laneCount = context.laneCount
        // A lane count that differs from the stored array rebuilds the indices and reassigns the
        // lane table from scratch; when the counts match, the lane table is left untouched.
        if (indices.size != laneCount) {
            val laneTable = context.laneTable
            laneTable.reset()
            val adjusted = IntArray(laneCount)
            for (lane in 0 until laneCount) {
                val stored = if (lane < indices.size) indices[lane] else -1
                // Lanes beyond the stored array, or stored as -1, get a new index. Lane 0 starts
                // at 0, and any other lane starts one past what GridMeasurement.maxInRange returns
                // for a range packed as 0 in the upper 32 bits and the lane number in the lower 32
                // bits, read over the lanes filled so far. For example, indices [4, 7] widened to
                // three lanes keep 4 and 7, and lane 2 starts at 8 if maxInRange reports 7.
                val laneIndex = if (stored == -1) {
                    if (lane == 0) 0
                    else GridMeasurement.maxInRange((0L shl 32) or (lane.toLong() and 0xffffffffL), adjusted) + 1
                } else {
                    stored
                }
                adjusted[lane] = laneIndex
                laneTable.assign(laneIndex, lane)
            }
            indices = adjusted
        }
        // Offsets are resized separately. Existing entries are kept in order, a new lane copies
        // the previous lane's offset, and with an empty array lane 0 starts at 0. For example,
        // [12] widened to three lanes becomes [12, 12, 12]; a longer array is cut to its first
        // laneCount entries.
        if (offsets.size != laneCount) {
            val adjusted = IntArray(laneCount)
            for (lane in 0 until laneCount) {
                adjusted[lane] = if (lane < offsets.size) offsets[lane] else if (lane == 0) 0 else adjusted[lane - 1]
            }
            offsets = adjusted
        }
        // The pending scroll delta is rounded to whole pixels before measuring.
        val result = GridMeasurement.measure(context, Math.round(state.scrollDelta), indices, offsets, true)
        state.applyMeasureResult(result, false)
        return result
    }
}
