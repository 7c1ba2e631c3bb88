/*
 * Holds the force-update layout's views, each assigned by hand after inflation; reading a lateinit
 * field before it is set throws.
 */
package bindings

import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group

/** Views of layout/activity_force_update, set one by one after the layout is inflated. */
class ActivityForceupdateBinding {
    /**
     * Each field is assigned on its own, so one left unset stays unreadable.
     */
    lateinit var btnDownloadBeforeBlock: Button
    lateinit var tvBadge: TextView
    lateinit var viewsGroup: Group
    lateinit var tvInProgress: TextView
    lateinit var progressBar: ProgressBar
    lateinit var btnLaterAfterBlock: Button
    lateinit var btnLaterBeforeBlock: Button
    lateinit var btnDownloadAfterBlock: Button
    lateinit var tvSubTitle: TextView
    lateinit var tvMsg: TextView
}
