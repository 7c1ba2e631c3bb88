package viewmodel

import app.events.NavigationTarget
import app.viewmodel.NewOnboardingViewModel

/** The view model whose screen position FlowStepCollector kind 21 reports (MappingFlow2 kind 12 hands it over). */
typealias PagerViewModel = NewOnboardingViewModel

/** The screens the flow shows now, built afresh on each call. */
fun PagerViewModel.visiblePages(): List<NavigationTarget> = buildScreens()

/** The screens as built when the view model was made. */
val PagerViewModel.pages: List<NavigationTarget> get() = screens
