package app.viewmodel

import app.events.Introduction

suspend fun resetFlag(viewModel: NewOnboardingViewModel) {
    viewModel.observeLogout()
    viewModel.loadingState.value = false
    // Only picks the introduction when no screen was selected yet.
    if (viewModel.screenState.state.value == null) {
        viewModel.selectScreen(Introduction.INSTANCE)
    }
}
