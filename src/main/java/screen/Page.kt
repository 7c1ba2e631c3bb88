package screen

/** A screen of a paged flow (FlowStepCollector kind 21: the onboarding's screens). */
typealias Page = app.events.NavigationTarget
