package app.navigation

/**
 * A flow routed through the collector its kind picks (NewOnboardingViewModel's screen position,
 * kind 12: FlowStepCollector kind 21).
 */
typealias NavigationFlow = app.account.MappingFlow2
