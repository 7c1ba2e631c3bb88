package app.events

/** The onboarding card to show and where it stands in the flow. */
data class ScreenProgress(val screen: ScreenType, val progress: Progress)
