package widget

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** View binding of the attachment row of the attachment send screen: its name and type icon. */
class AttachmentInfoBinding(
    val root: LinearLayout,
    val name: TextView,
    val icon: ImageView,
)
