package doctor

/** The doctor home screen as the dashboard's host. */
typealias DoctorNavigationHost = app.home.DoctorHomeListener
