package com.h43.jalrarix.ui.achievement

/** Navigation events of the achievements screen (AchievementsViewModel posts them). */
sealed class AppEvents {
    /** The metric cell was tapped: the metrics calculator opens. */
    object StartCalculator : AppEvents()

    /** The screen is left: only the slide-out transition applies. */
    object Back : AppEvents()
}
