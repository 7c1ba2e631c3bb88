/*
 * Finds the event at the given scan index in the session's current event list, using only the
 * flow's first emission. If that event has a reviewed status and ScanComment metadata, it clears
 * the cache and posts ShowScanComment with the scan id, index and review state.
 */
package app.viewmodel

import com.h43.jalrarix.data.scanevent.EventMetadata.ScanComment
import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import events.ShowScanComment
import kotlinx.coroutines.flow.first
import scanevent.ReviewedScanStatus
import scanevent.index
import scanevent.status

private suspend fun AdditionalScanCenterViewModel.scanCommentFinder(scanIndex: Int) = repository
                .eventsFlow(sessionId)
                .first()
                .find { scanIndex == it.index }
                ?.let { scanEvent ->
                    val auth = scanEvent.status as? ReviewedScanStatus ?: return@let null
                    // A missing index match, a non-reviewed status or other metadata all yield
                    // null, and then nothing is cleared or posted.
                    val scanId = (scanEvent.metadata as? ScanComment)?.scanId ?: return@let null
                    Pair(scanId, auth.state)
                }
                ?.let { (scanId, scanState) ->
                    cacheRepository.clear()

                    postEvent(ShowScanComment(scanId, scanIndex, scanState))
                }
