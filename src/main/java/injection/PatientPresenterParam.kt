package injection

/** The presenter lookup argument of the patient screens; app.presenter holds it. */
typealias PatientPresenterParam = app.presenter.PatientPresenterParam
