/*
 * Defines the payload types that carry metadata for different kinds of scan events, such as
 * aligner changes, group message counts, monitoring changes, scan comments and scanbox equipment.
 * Each nested data class exposes an event scan id through HasEventScanId by passing itself to
 * EventScanIds.eventScanIdOf.
 */
package com.h43.jalrarix.data.scanevent

import androidx.annotation.Keep
import app.messaging.AlignerAction
import app.scan4.HasEventScanId
import app.equipment.Equipment
import java.util.Date
import scanevents.EventScanIds

/**
 * EventMetadata has no state of its own and only groups the payload types under one name.
 */
class EventMetadata {
    @Keep
    data class Aligner (
        val alignerChangeInstruction: AlignerAction?,
        val scanId: Int,
        val fromAlignerIndex: Int?,
        val toAlignerIndex: Int?,
        val totalAlignerIndex: Int?
    ): HasEventScanId {
        /**
         * The id comes from EventScanIds inspecting this instance, not from the scanId property,
         * and may be null.
         */
        override fun getEventScanId(): Int? = EventScanIds.eventScanIdOf(this)
    }

    @Keep
    data class AlignerChange (
        val fromAlignerIndex: Int?,
        val toAlignerIndex: Int?,
        val totalAlignerIndex: Int?
    ) : HasEventScanId {
        override fun getEventScanId(): Int? = EventScanIds.eventScanIdOf(this)
    }

    @Keep
    data class AlignerReached (
        val scanId: Int,
        val alignerReachedIndex: Int,
        val alignerRemaining: Int
    ) : HasEventScanId {
        override fun getEventScanId(): Int? = EventScanIds.eventScanIdOf(this)
    }

    @Keep
    data class GroupMessage (
        val total: Int,
        val aborted: Int,
        val sent: Int
    ) : HasEventScanId {
        override fun getEventScanId(): Int? = EventScanIds.eventScanIdOf(this)
    }

    /**
     * resumeDate must be given, while comment may be null.
     */
    @Keep
    data class MonitoringChange (
        val comment: String?,
        val resumeDate: Date
    ) : HasEventScanId {
        override fun getEventScanId(): Int? = EventScanIds.eventScanIdOf(this)
    }

    @Keep
    data class ScanComment(
        val scanId: Int?,
        val comment: String?
    ) : HasEventScanId {
        override fun getEventScanId(): Int? = EventScanIds.eventScanIdOf(this)
    }

    @Keep
    data class Scanbox(
        val equipment: Equipment?
    ) : HasEventScanId {
        override fun getEventScanId(): Int? = EventScanIds.eventScanIdOf(this)
    }
}
