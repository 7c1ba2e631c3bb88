package app.events

import app.model.ImageInfo

/**
 * What the settings screen's patient cell and app bar show for the account or patient whose
 * settings are open: ScreenState (a patient) and TextFieldState (an account) both carry it, in
 * the same order as their constructors (flag, name, image, flag, flag).
 */
interface PatientItem {
    /** The texts name the patient (several patients or accounts are known). */
    val hasValue: Boolean

    val name: String

    val image: ImageInfo?

    /** The app bar offers logout rather than messages. */
    val logoutMode: Boolean

    /** The MFA cell shows its locked badge. */
    val locked: Boolean
}
