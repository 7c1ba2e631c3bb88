package creators

/** The view model argument suppliers of the screens' factories (answered: ResultWrapperLambda). */
typealias ViewModelCreator = app.message.ui.ResultWrapperLambda
