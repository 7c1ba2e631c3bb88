package app.dispatch4

import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.EventLocalRepository
import app.multiplex.SheetLayoutListener
import app.scan4.Event
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity
import kotlin.jvm.internal.Ref

/**
 * A single Runnable that switches on type. target, payload and extra are cast differently in each
 * branch, so each type code fixes which classes the three fields must hold. A mismatch fails with
 * ClassCastException only when run() executes, not when the task is built. The library types that
 * R8 merged in were moved out; any other type throws.
 */
class TaskRunnable(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val type: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            3 -> {
                val sheetRef = target as Ref.ObjectRef<*>
                val behavior = sheetRef.element as BottomSheetBehavior<*>?
                if (behavior != null) {
                    var state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    val hasScans = (payload as List<*>).isNotEmpty()
                    val activity = extra as PreviousScanGalleryActivity
                    if (hasScans) {
                        (activity.binding.expandButton as ImageButton).rotation = 90f
                        val sheet = sheetRef.element as BottomSheetBehavior<*>?
                        if (sheet != null) {
                            (activity.binding.rootLayout as ConstraintLayout).viewTreeObserver.addOnGlobalLayoutListener(
                                SheetLayoutListener(activity, 0, sheet)
                            )
                        }
                    } else {
                        (activity.binding.expandButton as ImageButton).rotation = -90f
                        state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    // The sheet state is applied once, after the branch has picked it.
                    behavior.state = state
                }
            }
            7 -> {
                val count = target as Int?
                val repo = extra as EventLocalRepository
                // The stored events of the account (target) are deleted first; a null account keeps
                // them. Events are saved one at a time in list order either way, and an empty list
                // saves nothing.
                if (count != null) {
                    repo.eventStore.deleteEvent(count)
                }
                val eventsToSave = payload as List<Event>
                for (event in eventsToSave) {
                    repo.saveEvent(event)
                }
            }
            else -> throw IllegalArgumentException("No type $type")
        }
    }

}
