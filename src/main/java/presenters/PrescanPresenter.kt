package presenters

/** The pre-scan screen's presenter, as PrescanActivity and its Kodein entries name it. */
typealias PrescanPresenter = app.flow2.PrescanPresenterImpl
