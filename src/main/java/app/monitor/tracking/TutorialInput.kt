package app.monitor.tracking

import kotlin.enums.EnumEntries

/** Short input sounds of the scan (TutorialController.playInput); Shutter plays over the step. */
enum class TutorialInput {
    StepCompleted,
    Error,
    Shutter;

    companion object {
        @JvmField
        val ENTRIES: EnumEntries<TutorialInput> = entries
    }
}
