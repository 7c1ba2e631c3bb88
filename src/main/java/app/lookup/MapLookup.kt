package app.lookup

import android.app.Application
import app.model.PatientIdentity
import app.viewmodel.PatientProfileViewModel
import kotlin.jvm.internal.Lambda

/**
 * Builds the patient profile view model for a patient, handing it the map the presentation
 * module was given.
 */
class MapLookup(private val map: LinkedHashMap<Any?, Any?>) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        PatientProfileViewModel(p1 as Application, p2 as PatientIdentity, map as LinkedHashMap<String, Any?>, false)
}
