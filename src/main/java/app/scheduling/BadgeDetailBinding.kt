package app.scheduling

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of the patient checker cell layout: back, action and edit buttons, avatar and
 * icon, the content layout, the name and the two subtitles, in layout order.
 */
class BadgeDetailBinding private constructor(private val views: Array<View>) {
    constructor(
        backButton: Button,
        buttonText: Button,
        editButton: Button,
        avatar: ImageView,
        icon: ImageView,
        layout: ConstraintLayout,
        name: TextView,
        subtitle1: TextView,
        subtitle2: TextView,
    ) : this(arrayOf<View>(backButton, buttonText, editButton, avatar, icon, layout, name, subtitle1, subtitle2))

    val backButton: Button get() = views[0] as Button
    val buttonText: Button get() = views[1] as Button
    val editButton: Button get() = views[2] as Button
    val avatar: ImageView get() = views[3] as ImageView
    val icon: ImageView get() = views[4] as ImageView
    val layout: ConstraintLayout get() = views[5] as ConstraintLayout
    val name: TextView get() = views[6] as TextView
    val subtitle1: TextView get() = views[7] as TextView
    val subtitle2: TextView get() = views[8] as TextView
}
