package app.monitor.tracking

import kotlin.enums.EnumEntries
import kotlin.time.Duration

/**
 * The spoken tutorial steps of a scan. TutorialController maps each ordinal to its sound;
 * duration is a fixed wait before the step plays, maxWaitDuration caps the wait since the step
 * last started, followUp is kept active with the step and alias is stamped with it.
 */
enum class ScanEvent(
    val duration: Duration? = null,
    val maxWaitDuration: Duration? = null,
    @JvmField val followUp: ScanEvent? = null,
    @JvmField val alias: ScanEvent? = null,
) {
    BiteAimTarget,
    BiteOnTarget,
    BiteOpenMouth,
    BiteReopenMouth,
    CloseMore,
    EndScan,
    FirstTarget,
    FirstTargetBite,
    IntroBite,
    IntroClose,
    IntroOcclusal,
    IntroOpen,
    MouthInTube,
    OcclusalMouthDown,
    OcclusalMouthUp,
    OpenLess,
    OpenMore,
    OpenMoreOcclusal,
    PairingTube,
    PauseScanAligner,
    PrepareEdgeAssistant,
    PutAligner,
    RemoveAligner,
    StartScan,
    WarningHiddenTeethDown,
    WarningHiddenTeethUp,
    WarningOcclusalTongue;

    /** [duration] and [maxWaitDuration] in milliseconds, for Java callers (TutorialController). */
    val durationMillis: Long? get() = duration?.inWholeMilliseconds
    val maxWaitMillis: Long? get() = maxWaitDuration?.inWholeMilliseconds

    companion object {
        @JvmField
        val ENTRIES: EnumEntries<ScanEvent> = entries
    }
}
