package app.home

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.dispatch6.ThemeColors
import app.events.StartScan
import app.message.ui.DialogClickListener
import app.prescan.PrescanLauncher
import app.task.TaskHandles
import events.NotEnoughSpace

/**
 * SummaryFragment's observers. Kind 0 shows each card state of the view model; kind 1 answers its
 * one-time events (start a scan, or tell that there is not enough space for one).
 */
class SummaryObserverLambda(private val fragment: SummaryFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> showCard(value)
            1 -> onEvent(value)
            else -> throw IllegalArgumentException("SummaryObserverLambda kind $kind")
        }
    }

    private fun showCard(state: Any?) {
        val binding = fragment.binding ?: return
        // A new state ends the progress subscription of the uploading card shown before.
        fragment.taskHandle?.let { TaskHandles.release(it) }
        fragment.taskHandle = null
        // The shimmer stands in for the card until its first state.
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.isVisible = false
        when (state) {
            is ScanCard -> {
                binding.firstLayout.isVisible = true
                binding.secondLayout.isVisible = false
                val theme = binding.rootView.context.theme
                binding.imageView.setImageResource(ThemeColors.resolveResourceId(theme, state.imageAttrResId))
                binding.firstText.isVisible = state.title != null
                binding.firstText.text = state.title
                TextViewCompat.setTextAppearance(binding.firstText, state.titleTextAppearance)
                binding.secondText.text = state.subtitle
                TextViewCompat.setTextAppearance(binding.secondText, state.subtitleTextAppearance)
                // A card without a button label shows no button.
                val button = state.button
                binding.actionButton.isVisible = button != null
                if (button != null) binding.actionButton.setText(button)
                binding.actionButton.isEnabled = state.isButtonEnabled
            }
            is UploadingCard -> {
                binding.firstLayout.isVisible = false
                binding.secondLayout.isVisible = true
                binding.fourthText.setText(state.label)
                // A failed upload draws its bar in the error tint.
                binding.progressBar.progressTintList = if (state.isError) fragment.tintStateList else fragment.colorStateList
                val progressBar = binding.progressBar
                fragment.taskHandle = state.progressObservable.subscribe { progressBar.progress = it }
            }
            else -> {
                binding.firstLayout.visibility = View.GONE
                binding.secondLayout.visibility = View.GONE
            }
        }
    }

    private fun onEvent(event: Any?) {
        val context = fragment.context ?: return
        when (event) {
            is StartScan -> {
                // Without the pre-scan workflow the prescan screen hides its options and
                // equipment steps.
                val viewModel = fragment.getViewModel()
                PrescanLauncher.start(
                    context,
                    viewModel.params,
                    false,
                    !event.showPreScanWorkflow,
                    !event.showPreScanWorkflow,
                    false,
                    event.showFirstScanVideo,
                )
            }
            NotEnoughSpace ->
                AlertDialog.Builder(context).setTitle(2132017835).setMessage(2132017831)
                    .setPositiveButton(2132017834, DialogClickListener(3)).show()
        }
    }
}
