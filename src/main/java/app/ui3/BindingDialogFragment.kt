package app.ui3

import app.model.PatientIdentity
import app.args.BundleArgs

abstract class BindingDialogFragment : ScreenFragment() {

    /**
     * The connected patient of the screen, read from the arguments on the first call, then cached for the fragment's lifetime.
     */
    private val bindingLazy = lazy { BundleArgs.get(requireArguments()) }

    fun connectedPatient(): PatientIdentity = bindingLazy.value as PatientIdentity
}
