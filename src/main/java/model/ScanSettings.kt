package model

import app.capture.ProtocolVersion
import java.util.Date

/**
 * A patient's scan settings as the server record carries them; lastSyncedAt is local only (null for
 * a record just fetched).
 */
data class ScanSettings(
    val mode: String?,
    val instructions: Boolean,
    val cheekRetractor: Boolean,
    val aligner: Boolean,
    val language: String?,
    val country: String?,
    val lastSyncedAt: Date?,
    val frequencyDays: Int?,
    val isRemote: Boolean,
    val isGuided: Boolean,
    val version: ProtocolVersion?
)
