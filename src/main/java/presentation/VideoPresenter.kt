package presentation

import app.di.BasePresenter
import app.di.Toggleable

/**
 * Presenter of the video screen; the screen reaches itself back through [view].
 */
class VideoPresenter(@JvmField val view: Toggleable) : BasePresenter(view)
