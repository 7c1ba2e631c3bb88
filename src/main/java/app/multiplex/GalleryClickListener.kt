/*
 * Handles clicks in the previous-scan gallery by kind: 0 and 1 pass the index before the
 * activity's current one to the presenter's selectIndex or selectItem, and any other kind hides
 * currentStep.
 */
package app.multiplex

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity

class GalleryClickListener(val activity: PreviousScanGalleryActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.presenter.selectIndex(activity.currentIndex - 1)
            1 -> activity.presenter.selectItem(activity.currentIndex - 1)
            else -> {
                val compareScanBinding = activity.binding
                (compareScanBinding.currentStep as ConstraintLayout).visibility = View.GONE
            }
        }
    }
}
