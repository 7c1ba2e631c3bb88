package app.message.ui

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import com.h43.jalrarix.ui.message.MessageFragment

/**
 * mode picks the type target is cast to: 0 is MessageDoctorActivity, 1 is MessageFragment (the
 * fast scroller kind is FastScrollerScrollListener). A target of the wrong type throws
 * ClassCastException on the first scroll event.
 */
class ScrollDispatchListener(val mode: Int, val target: Any) : RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                // This reads the list from the activity binding, not from view, so it only works
                // when that binding holds the list this listener is attached to.
                if (((target as MessageDoctorActivity).binding.recyclerView as RecyclerView).canScrollVertically(1)) {
                    (target as MessageDoctorActivity).binding.fab.show()
                } else {
                    (target as MessageDoctorActivity).binding.fab.hide()
                }
            }

            1 -> {
                // If binding is null, both safe calls give null and nothing runs. If only
                // recyclerView is null, the comparison is false and show() still runs. Like mode
                // 0, show follows "can still scroll down" and hide follows "cannot".
                if (((target as MessageFragment).binding?.recyclerView as RecyclerView?)?.canScrollVertically(1) == false) {
                    (target as MessageFragment).binding?.fab?.hide()
                } else {
                    (target as MessageFragment).binding?.fab?.show()
                }
            }

        }
    }
}
