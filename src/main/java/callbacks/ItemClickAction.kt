package callbacks

/** The item actions of a list screen by kind (ItemAdapter's listener): app.dispatch holds them. */
typealias ItemClickAction = app.dispatch.CallbackAdapter
