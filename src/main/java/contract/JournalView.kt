package contract

import app.di.Controller
import screen.StateViewModel

/** The journal screen as its presenter's view: the presenter it runs and the state it shows. */
interface JournalView {
    var presenter: Controller

    fun getStateViewModel(): StateViewModel

    fun getScreenName(): String
}
