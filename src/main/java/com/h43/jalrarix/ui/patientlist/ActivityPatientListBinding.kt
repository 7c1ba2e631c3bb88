/*
 * Binds the guardian patient list layout. inflate inflates it without a parent, casts the root to
 * ConstraintLayout and looks up every other view by id inside it, failing on the first id it
 * cannot find. The notice's container, image and text are grouped into a NoticeBinding from the
 * same view tree.
 */
package com.h43.jalrarix.ui.patientlist

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.R
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import com.h43.jalrarix.ui_kit.PatientCheckerCell

/** Views of layout/activity_guardian_patient_list: a guardian's list of patients. */
class ActivityPatientListBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val patientCell: PatientCheckerCell,
    @JvmField val divider1: View,
    @JvmField val divider2: View,
    @JvmField val banner: Banner,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val bannerBinding: NoticeBinding,
) {
    /** The full-screen notice shown instead of the list: an image above a text. */
    class NoticeBinding(@JvmField val root: View, @JvmField val imageView: ImageView, @JvmField val textView: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPatientListBinding {
            // No parent is given and attachToRoot is false, so the caller must attach root itself,
            // for example with setContentView(binding.root).
            val view = inflater.inflate(R.layout.activity_guardian_patient_list, null, false)
            // Searches only the inflated view's descendants. T comes from the constructor
            // parameter each call fills, and the lookup does not check it. A missing id throws
            // with its resource name, so the layout and these ids must change together.
            fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Arguments follow the constructor's order. The cast of view fails if the layout's
            // root is not a ConstraintLayout.
            return ActivityPatientListBinding(
                view as ConstraintLayout,
                required(R.id.guardian_list_app_bar),
                required(R.id.guardian_list_patient_cell),
                required(R.id.guardian_list_divider_1),
                required(R.id.guardian_list_divider_2),
                required(R.id.guardian_list_banner),
                required(R.id.guardian_list_refresh),
                required(R.id.guardian_list_recycler),
                required(R.id.guardian_list_progress),
                NoticeBinding(
                    required(R.id.guardian_list_notice),
                    required(R.id.guardian_list_notice_image),
                    required(R.id.guardian_list_notice_text),
                ),
            )
        }
    }
}
