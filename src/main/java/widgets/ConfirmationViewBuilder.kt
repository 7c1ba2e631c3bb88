package widgets

/** The message composer builds its confirmation view with the dialog builder of ui.widgets. */
typealias ConfirmationViewBuilder = ui.widgets.DialogBuilder
