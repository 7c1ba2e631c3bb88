package app.home

import android.os.Bundle
import app.args.BundleArgs
import app.model.PatientIdentity

/** The arguments of a child screen opened for this patient (read back with BundleArgs.get). */
fun PatientIdentity.scope(): Bundle = Bundle().also { BundleArgs.put(it, this) }
