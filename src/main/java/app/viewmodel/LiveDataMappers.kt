package app.viewmodel

import app.model.Patient3

/** The LiveData maps the view models pass to Transformations.map. */
object LiveDataMappers {

    /** DashboardViewModel's summary: the signed-in account's name, as the dashboard's app bar shows it. */
    @JvmField
    val DASHBOARD_SUMMARY: (Patient3) -> String = { it.name }
}
