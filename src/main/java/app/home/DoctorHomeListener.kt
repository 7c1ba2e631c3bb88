package app.home

/** Host of the doctor dashboard (HomeFragment): the profile button opens the account page. */
interface DoctorHomeListener {
    fun openProfile()
}
