package cell

/** The activity that holds a [PatientListFragment]: it opens a tapped patient and handles the app bar image. */
interface PatientListHost {
    fun openPatient(patientId: Int)

    fun onAppBarImageClicked()
}
