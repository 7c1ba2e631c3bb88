package app.model

/**
 * Wraps a DSOEmployeeAccount2, returned as the Patient3, with an optional image.
 */
data class DSOEmployeeAccount(
        val account: app.model.DSOEmployeeAccount2,
        val image: ImageInfo?
) : app.model.PatientWrapper() {
    public override fun getPatient(): app.model.Patient3 {
        return account
    }

    public override fun getSource(): ImageInfo? {
        return image
    }
}
