package app.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.common.addOnBackPressedCallback
import app.data.flow.PlayerViewModel
import app.milestone.TransferEvent
import com.h43.jalrarix.R

/**
 * The scan pause menu's teeth preview mode picker (TaggedActionScreen, opened by the controls'
 * options button). Checking a mode makes it the view model's chosen page; OK hands it on
 * (PresenterClickListener kind 1: PageSync emits PlayerEvent.Transfer when it differs from the
 * shown one and goes back to the controls), Cancel and back go back without it (kind 0 /
 * PlayerViewModel.c).
 */
class TaggedActionFragment : Fragment() {
    /** Scoped to the parent fragment, so the picker shares state with its sibling screens. */
    val viewModel: PlayerViewModel by viewModels({ requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tagged_action, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addOnBackPressedCallback { viewModel.c() }
        val group = view.requireViewById<RadioGroup>(R.id.preview_mode_choices)
        // The mode shown now is checked first.
        when (viewModel.pageFlow.value) {
            TransferEvent.Auto -> group.check(R.id.preview_mode_auto)
            TransferEvent.Always -> group.check(R.id.preview_mode_always)
            TransferEvent.Never -> group.check(R.id.preview_mode_never)
            null -> {}
        }
        group.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.preview_mode_auto -> viewModel.currentPage = TransferEvent.Auto
                R.id.preview_mode_always -> viewModel.currentPage = TransferEvent.Always
                R.id.preview_mode_never -> viewModel.currentPage = TransferEvent.Never
            }
        }
        view.requireViewById<Button>(R.id.preview_mode_cancel).setOnClickListener(PresenterClickListener(this, 0))
        view.requireViewById<Button>(R.id.preview_mode_ok).setOnClickListener(PresenterClickListener(this, 1))
    }
}
