package viewmodel

/** The view model a screen provides to its base (BaseConnectedActivity.provideViewModel). */
typealias FeatureViewModel = app.action2.ActionHandler
