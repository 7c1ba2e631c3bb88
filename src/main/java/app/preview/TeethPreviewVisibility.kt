package app.preview

/**
 * The teeth preview setting as the patient row stores it: Auto 1, Always 2, Never 3.
 */
object TeethPreviewVisibility {
    /** Auto, for a patient who has not chosen. */
    const val DEFAULT = 1
}
