package app.home

/**
 * Host of the practice home's pages: the dashboard's (HomeFragment) profile button opens the
 * account page; the inbox page (cell.PatientListFragment) opens a tapped patient through it.
 */
interface DoctorHomeListener : cell.PatientListHost {
    fun openProfile()
}
