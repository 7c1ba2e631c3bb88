/*
 * After observeLogout returns, clears loading and shows Introduction when no screen is set.
 */
package app.viewmodel

import app.events.Introduction

suspend fun resetFlag(viewModel: NewOnboardingViewModel) {
    viewModel.observeLogout()
    viewModel.loading.value = false
    if (viewModel.screenState.value == null) {
        viewModel.selectScreen(Introduction.INSTANCE)
    }
}
