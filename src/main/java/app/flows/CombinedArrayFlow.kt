package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The latest values of [flows], in their order, as one array emitted each time any of them emits
 * (once all have emitted). The array's element type is the flows' own, so readers may cast it to
 * a typed array (buildTimeline's Array<TimelineMessage>). The caller's [kind] number is kept as
 * given; the combination does not depend on it.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
inline fun <reified T> CombinedArrayFlow(flows: Array<Flow<T>>, kind: Int): Flow<Array<T>> =
    combine(*flows) { values -> values }
