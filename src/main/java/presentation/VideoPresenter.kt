package presentation

import app.di.Toggleable
import app.flow2.VideoStartup

/**
 * Presenter of the video screen: VideoStartup, bound in the presentation module for the screen
 * (a Toggleable). Once started it opens the screen's video (ShowVideoAction, when the screen is
 * started).
 */
typealias VideoPresenter = VideoStartup

/** The screen the presenter serves: the component it was built for. */
val VideoStartup.view: Toggleable
    get() = scope as Toggleable
