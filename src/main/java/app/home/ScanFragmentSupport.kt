package app.home

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.di.KodeinViewModelFactory
import app.dispatch6.BundleExtrasWriter

/**
 * The appointment card's view model from Kodein, bound under its class name with (account id,
 * patient id): the two ids the patient card writes into the fragment's [arguments]
 * (PatientIdArgumentMapper kind 2), as AppointmentViewModel takes them.
 */
fun ScanFragment.appointmentViewModelFactory(arguments: Bundle): ViewModelProvider.Factory =
    KodeinViewModelFactory(requireActivity().application,
        Pair(BundleExtrasWriter.argumentId(arguments), arguments.getInt("com.h43.jalrarix.ui.home.PATIENT_ID")))
