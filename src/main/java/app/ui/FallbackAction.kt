package app.ui

/**
 * What a screen does when a call of its view model answers Failure
 * (AccountProfileViewModel.handleAction's second action).
 */
fun interface FallbackAction : () -> Unit
