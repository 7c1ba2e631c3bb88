package app.message.ui

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import com.h43.jalrarix.ui_kit.ComposeText

/**
 * View binding of the message thread screen (MessageDoctorActivity and MessageFragment): the views
 * that the two screens look up by id. The activity fills it through the constructor, the fragment
 * field by field; errorBanner and progressBar are set by the fragment only, emptyIcon by the
 * activity only.
 */
class MessageScreenBinding() : ViewBinding {
    lateinit var rootView: ConstraintLayout
    /** The root under the name the screen collectors read. */
    val rootLayout: ConstraintLayout get() = rootView
    lateinit var appBar: AppBar
    lateinit var banner: Banner
    lateinit var composeText: ComposeText
    lateinit var errorBanner: Banner
    lateinit var progressBar: ProgressBar
    lateinit var emptyGroup: Group
    lateinit var emptyIcon: ImageView
    lateinit var emptyText: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var fab: FloatingActionButton

    constructor(
        root: ConstraintLayout,
        appBar: AppBar,
        banner: Banner,
        composeText: ComposeText,
        emptyGroup: Group,
        emptyIcon: ImageView,
        emptyText: TextView,
        recyclerView: RecyclerView,
        fab: FloatingActionButton,
    ) : this() {
        this.rootView = root
        this.appBar = appBar
        this.banner = banner
        this.composeText = composeText
        this.emptyGroup = emptyGroup
        this.emptyIcon = emptyIcon
        this.emptyText = emptyText
        this.recyclerView = recyclerView
        this.fab = fab
    }

    override fun getRoot(): ConstraintLayout = rootView
}
