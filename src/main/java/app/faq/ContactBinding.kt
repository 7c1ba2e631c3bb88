package app.faq

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.h43.jalrarix.ui_kit.AppBar

/**
 * View binding of the contact screen (ContactActivity): the app bar and its two contact rows, in
 * the order the screen looks them up.
 */
class ContactBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val firstRow: ContactRowBinding,
    @JvmField val secondRow: ContactRowBinding,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
