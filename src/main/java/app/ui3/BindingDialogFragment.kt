package app.ui3

import app.model.PatientIdentity
import io.sentry.android.sqlite.a_2

abstract class BindingDialogFragment : ScreenFragment() {

    /**
     * Built on the first read of binding, then cached for the fragment's lifetime.
     */
    private val bindingLazy = lazy(a_2(15, this))

    val binding: PatientIdentity get() = bindingLazy.value as PatientIdentity
}
