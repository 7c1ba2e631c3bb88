/*
 * Collects flow values for a ConfirmationFragment, with the id choosing how each value is read.
 * With id 0 a value is taken as a ScanState and turned into a ViewConfig, which fills the dialog
 * texts, message gravity and two button listeners. With any other id a value is taken as a Boolean
 * that enables or disables the view cast as the primary button. Both paths do nothing while the
 * fragment's binding is null, and a value of the wrong type throws a cast exception.
 */
package app.scan

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.scanstate.IdleState
import app.scanstate.NoConnectionState
import app.scanstate.ScanDoneState
import app.scanstate.ScanState
import app.scanstate.ScanningState
import app.scanstate.StandbyWarningState
import app.scanstate.TwoStepsFailedState
import com.google.firebase.messaging.u_2
import kotlinx.coroutines.flow.FlowCollector
import resources.cache.UnreachableBranchException

class ViewStateCollector(
    val fragment: ConfirmationFragment,
    val id: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                // A non-ScanState value throws ClassCastException here.
                val state: ScanState = value as ScanState
                val dialogBinding: u_2? = fragment.binding
                if (dialogBinding != null) {
                    val config: ViewConfig?
                    if (state == StandbyWarningState) {
                        // Both failure dialogs centre the message horizontally and wire the view
                        // model's confirm and cancel handlers.
                        config = ViewConfig(
                            fragment.getString(R.string.scan_failed_standbywarning_title),
                            fragment.getString(R.string.scan_failed_standbywarning_message),
                            fragment.getString(R.string.scan_failed_standbywarning_retry),
                            fragment.getString(R.string.common_cancel),
                            Gravity.CENTER_HORIZONTAL,
                            fragment.viewModel::onActionConfirmClicked,
                            fragment.viewModel::onCancelClicked
                        )
                    } else if (state == TwoStepsFailedState) {
                        config = ViewConfig(
                            fragment.getString(R.string.scan_failed_twosteps_title),
                            fragment.getString(R.string.scan_failed_twosteps_message),
                            fragment.getString(R.string.scan_failed_twosteps_retry),
                            fragment.getString(R.string.common_cancel),
                            Gravity.CENTER_HORIZONTAL,
                            fragment.viewModel::onActionConfirmClicked,
                            fragment.viewModel::onCancelClicked
                        )
                    } else {
                        if (state is NoConnectionState) {
                            // Only this dialog formats its message with the model name and leaves
                            // the message at NO_GRAVITY.
                            config = ViewConfig(
                                fragment.getString(R.string.scan_no_connexion_supplied),
                                String.format(
                                    fragment.getString(R.string.scan_no_connexion_message),
                                    fragment.getString(R.string.model_name)
                                ),
                                fragment.getString(R.string.scan_no_connexion_retry),
                                fragment.getString(R.string.common_cancel),
                                Gravity.NO_GRAVITY,
                                fragment.viewModel::onActionConfirmClicked,
                                fragment.viewModel::onCancelClicked
                            )
                        } else {
                            // The remaining states show no dialog content.
                            if (!(state is ScanningState || state is ScanDoneState || state == IdleState)) {
                                // Any ScanState not handled above throws, so a new state must be
                                // added to one of these branches.
                                throw UnreachableBranchException(false)
                            }

                            // A null config leaves the dialog's current texts and click listeners
                            // as they were.
                            config = null
                        }
                    }

                    if (config != null) {
                        (dialogBinding.t0 as TextView).text = config.actionTitle
                        val message: TextView = dialogBinding.Z as TextView
                        message.text = config.actionMessage
                        val primaryButton: Button = dialogBinding.X as Button
                        primaryButton.text = config.primaryButtonText
                        // Gravity is applied to the message view only, not to the title or the
                        // buttons.
                        message.gravity = config.gravity
                        val secondaryButton: Button = dialogBinding.Y as Button
                        secondaryButton.text = config.secondaryButtonText
                        // Each ClickListener gets the whole config plus an id, 0 for the secondary
                        // button and 1 for the primary.
                        secondaryButton
                            .setOnClickListener(ClickListener(config, 0))
                        primaryButton
                            .setOnClickListener(ClickListener(config, 1))
                    }
                }
            }

            else -> {
                // In this branch a non-Boolean value throws ClassCastException.
                val enabled: Boolean = value as Boolean
                val dialogBinding: u_2? = fragment.binding
                // A null binding or a null view means the enabled state is dropped for this value.
                val view: View? = if (dialogBinding != null) dialogBinding.X as Button? else null
                if (view != null) {
                    view.isEnabled = enabled
                }
            }
        }
    }
}
