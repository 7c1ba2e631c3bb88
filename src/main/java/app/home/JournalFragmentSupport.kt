package app.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.args.BundleArgs
import app.di.KodeinViewModelFactory
import app.model.PatientIdentity
import com.github.salomonbrys.kodein.LazyKodein

/** The patient the journal is opened for, from the fragment's arguments. */
val JournalFragment.patientIdentity: PatientIdentity
    get() = BundleArgs.get(requireArguments())

/** The fragment's Kodein, resolved on first use through its injector. */
val JournalFragment.kodein: LazyKodein
    get() = LazyKodein(injector.kodein())

/**
 * A factory of view models bound under their class name with the [argument] (the patient), paired
 * with null as the connected-patient view model bindings read it (ViewModelFactoryLambda).
 */
fun Fragment.patientViewModelFactory(argument: () -> Any?): ViewModelProvider.Factory =
    KodeinViewModelFactory(requireActivity().application, Pair(argument(), null))

/** The activity the journal is shown in (the home screen), or null while detached. */
val JournalFragment.hostActivity: androidx.fragment.app.FragmentActivity?
    get() = activity
