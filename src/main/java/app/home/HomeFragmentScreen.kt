package app.home

/** Where an analytics event of a screen comes from: [label] is the origin it reports. */
enum class ScreenContext(val label: String) {
    DOCTOR_HOME("DoctorHome"),
}

/** The account whose dashboard this is: the id the tab put in the fragment's arguments. */
internal fun HomeFragment.accountId(): Int = layoutId

/** The doctor dashboard reports its analytics events as DoctorHome. */
internal fun HomeFragment.screenContext(): ScreenContext = ScreenContext.DOCTOR_HOME
