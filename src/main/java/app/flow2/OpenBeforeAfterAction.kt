/*
 * Opens the Before/After activity from the journal fragment, carrying the fragment's navigation
 * arguments, but only for a patient with before/after data.
 */
package app.flow2

import android.content.Intent
import app.home.JournalFragment
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.ui.beforeafter.BeforeAfterActivity
import app.args.BundleArgs
import kotlinx.coroutines.CoroutineScope

/** Opens the Before/After screen when the loaded patient has before/after data. */
internal class OpenBeforeAfterAction(private val viewModel: JournalPresenter) :
  suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(coroutineScope: CoroutineScope) {
    val patient = viewModel.loadPatient()
    // The safe call makes a missing patient and a patient without before/after info both return
    // early.
    if (patient?.beforeAfterInfo == null) return
    val fragment = viewModel.view as JournalFragment
    val intentArgs = fragment.intentArgs()
    // The fragment's context both builds the intent and starts it.
    val context = fragment.requireContext()
    val extras = IntentExtrasAction(false, null, 1)
    val intent = Intent(context, BeforeAfterActivity::class.java)
    // Attach the navigation arguments to the intent.
    BundleArgs.put(intent, intentArgs)
    extras.invoke(intent)
    context.startActivity(intent)
  }
}
