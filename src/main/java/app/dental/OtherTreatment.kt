package app.dental

import kotlinx.parcelize.Parcelize

/** The treatment of a patient who wears neither aligners nor other appliances. */
@Parcelize
object OtherTreatment : Treatment()
