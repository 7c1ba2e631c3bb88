/*
 * Builds a geo URI whose query is the URL-encoded practice address and lets the user pick a map
 * app through a chooser. With no patient or no address, nothing happens.
 */
package app.flow2

import android.content.Intent
import android.net.Uri
import app.model.Patient3
import com.h43.jalrarix.ui.practice.PracticeActivity

/** Opens the practice's address in a map application. */
class PracticeOpenMapContinuation(private val presenter: PracticeScreen) {
        suspend fun run() {
            val patient = presenter.fetchPatient()
            if (patient == null) {
                return
            }
            val address = patient.practice?.address ?: return
            val activity = presenter.view as PracticeActivity
            val intent = Uri.parse("geo:0,0?q=" + Uri.encode(address)).let { Intent(Intent.ACTION_VIEW, it) }
            activity.startActivity(Intent.createChooser(intent, null))
        }
    }
