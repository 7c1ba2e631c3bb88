package app.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.TypedHolder
import com.h43.jalrarix.R

/**
 * The attachment menu dialog of the message screen, as Dialogs.showActionListDialog fills it:
 * target the root, primary the button list, secondary the close button, tertiary the title rows,
 * extra the banner container.
 */
object DialogBirthdayBinding {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): TypedHolder {
        val root = inflater.inflate(R.layout.dialog_attachment_menu, null, false) as ConstraintLayout
        return TypedHolder(
            root, root,
            root.findViewById<View>(R.id.attachment_menu_buttons),
            root.findViewById(R.id.attachment_menu_close),
            root.findViewById(R.id.attachment_menu_titles),
            root.findViewById(R.id.attachment_menu_banner),
            0
        )
    }
}
