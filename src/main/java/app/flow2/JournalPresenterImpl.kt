package app.flow2

import app.home.JournalFragment

/**
 * The journal presenter under the name the journal's list callbacks (ListBindingLambda kind 0)
 * cast their owner to: app.flow2.JournalPresenter, built for JournalFragment.
 */
typealias JournalPresenterImpl = JournalPresenter

/** The fragment the journal presenter drives (its scope). */
val JournalPresenter.owner: JournalFragment
    get() = scope
