package app.faq

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.h43.jalrarix.R

/**
 * View binding of one contact row (an included layout: a clickable LinearLayout with its label),
 * as the contact and regulatory label screens show them for call and email.
 */
class ContactRowBinding(
    @JvmField val row: LinearLayout,
    @JvmField val label: TextView,
) : ViewBinding {
    override fun getRoot(): View = row

    companion object {
        @JvmStatic
        fun bind(view: View): ContactRowBinding {
            val label = ViewBindings.findChildViewById<TextView>(view, R.id.contact_row_label)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.contact_row_label)
                )
            return ContactRowBinding(view as LinearLayout, label)
        }
    }
}
