package contract

import app.action2.ActionHandler

/** The view model a screen hands its events to: the project's ActionHandler under the name screens import. */
typealias ScreenViewModel = ActionHandler

/** A fragment's view model, as BaseFragment.createViewModel() returns it. */
typealias FragmentViewModel = ActionHandler
