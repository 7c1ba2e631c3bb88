package home

/** The doctor home's dashboard page (tab 1): the counters fragment over the doctor's account. */
typealias DashboardFragment = app.home.HomeFragment
